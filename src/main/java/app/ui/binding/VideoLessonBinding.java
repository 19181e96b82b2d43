package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldaren.cpa.ui.view.FloatingTip;
import com.zaldaren.cpa.ui.view.MyJzvdStd;
import com.zaldaren.cpa.widget.MyHorizontalRefreshLayout;

import viewbinding.ViewBindingHolder;

/**
 * Holds the views of a video lesson screen; every field is set once in the constructor and never
 * reassigned, so the binding always hands back the same instances.
 */
public final class VideoLessonBinding implements ViewBindingHolder{
    public final LinearLayout root;
    public final FloatingTip floatingTip;
    public final MyJzvdStd videoPlayer;
    public final LinearLayout filterLayout;
    public final LinearLayout courseLayout;
    public final LinearLayout noticeLayout;
    public final LinearLayout emptyLayout;
    public final RecyclerView courseList;
    public final MyHorizontalRefreshLayout refreshLayout;
    public final RecyclerView chapterList;
    public final RecyclerView noteList;
    public final RecyclerView questionList;

    /**
     * Arguments are stored as given with no null checks, so any checking for missing views has to
     * happen before this constructor is called.
     */
    public VideoLessonBinding(
            LinearLayout root,
            FloatingTip floatingTip,
            MyJzvdStd videoPlayer,
            LinearLayout filterLayout,
            LinearLayout courseLayout,
            LinearLayout noticeLayout,
            LinearLayout emptyLayout,
            RecyclerView courseList,
            MyHorizontalRefreshLayout refreshLayout,
            RecyclerView chapterList,
            RecyclerView noteList,
            RecyclerView questionList) {
        this.root = root;
        this.floatingTip = floatingTip;
        this.videoPlayer = videoPlayer;
        this.filterLayout = filterLayout;
        this.courseLayout = courseLayout;
        this.noticeLayout = noticeLayout;
        this.emptyLayout = emptyLayout;
        this.courseList = courseList;
        this.refreshLayout = refreshLayout;
        this.chapterList = chapterList;
        this.noteList = noteList;
        this.questionList = questionList;
    }

    /**
     * Returns the outer LinearLayout that was passed in as root.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
