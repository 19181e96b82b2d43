package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.zaldaren.cpa.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

/**
 * Plain holder: the root and its list are stored as passed; bind looks them up.
 */
public final class ChapterPracticeBinding implements ViewBinding {
    public final RecyclerView rvChapter;
    public final LinearLayout rootView;

    public ChapterPracticeBinding(LinearLayout rootView, RecyclerView rvChapter) {
        this.rootView = rootView;
        this.rvChapter = rvChapter;
    }

    public static ChapterPracticeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_chapter_practice, null, false));
    }

    /**
     * Each required view is looked up in turn; the first missing one throws a NullPointerException
     * naming its resource.
     */
    public static ChapterPracticeBinding bind(View rootView) {
        // Holds the ID of the last lookup, so the error names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.rvChapter;
            RecyclerView rvChapter = ViewBindings.findChildViewById(rootView, id);
            if (rvChapter == null) {
                break missingId;
            }
            return new ChapterPracticeBinding((LinearLayout) rootView, rvChapter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
