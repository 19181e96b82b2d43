/*
 * Binds a lesson screen whose LinearLayout root holds a FloatingTip, a MyJzvdStd player, four
 * LinearLayouts, four RecyclerViews and a MyHorizontalRefreshLayout. There is no inflate method:
 * bind takes a tree built elsewhere, looks up the eleven children one after another and either
 * returns a binding holding all of them or throws a NullPointerException naming the first absent
 * view. The fields are final, so a binding refers to one view tree for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldaren.cpa.ui.view.FloatingTip;
import com.zaldaren.cpa.ui.view.MyJzvdStd;
import com.zaldaren.cpa.widget.MyHorizontalRefreshLayout;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;

public final class VideoLessonBinding implements ViewBinding{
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
     * Arguments are positional and several share a type, four LinearLayouts and four
     * RecyclerViews, so swapping two of the same type still compiles and silently binds the wrong
     * views; keep the order matching the call in bind.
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
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static VideoLessonBinding bind(View rootView) {
        // id is set right before each lookup and left unchanged by the break, so after the block
        // it names the view that was not found.
        int id;
        missingId:
        {
            // Lookups go in field order; with floatingTip present but videoPlayer absent, the
            // check at videoPlayer breaks out and no later view is looked up, even if several
            // others are also missing.
            id = R.id.floatingTip;
            FloatingTip floatingTip = ViewBindings.findChildViewById(rootView, id);
            if (floatingTip == null) {
                break missingId;
            }
            id = R.id.videoPlayer;
            MyJzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }
            id = R.id.filterLayout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }
            id = R.id.courseLayout;
            LinearLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
            if (courseLayout == null) {
                break missingId;
            }
            id = R.id.noticeLayout;
            LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayout == null) {
                break missingId;
            }
            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.courseList;
            RecyclerView courseList = ViewBindings.findChildViewById(rootView, id);
            if (courseList == null) {
                break missingId;
            }
            // refreshLayout sits between courseList and chapterList in the order, so a missing one
            // is reported before any of the last three lists are checked.
            id = R.id.refreshLayout;
            MyHorizontalRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.chapterList;
            RecyclerView chapterList = ViewBindings.findChildViewById(rootView, id);
            if (chapterList == null) {
                break missingId;
            }
            id = R.id.noteList;
            RecyclerView noteList = ViewBindings.findChildViewById(rootView, id);
            if (noteList == null) {
                break missingId;
            }
            id = R.id.questionList;
            RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
            if (questionList == null) {
                break missingId;
            }
            // Reached only after all eleven lookups succeed; the cast requires the root passed to
            // bind to be a LinearLayout.
            return new VideoLessonBinding((LinearLayout) rootView, floatingTip, videoPlayer, filterLayout, courseLayout, noticeLayout, emptyLayout, courseList, refreshLayout, chapterList, noteList, questionList);
        }
        // getResourceName turns the stored numeric id into its readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
