package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingHolder;

/**
 * Plain holder: the root and its list are stored as passed, with no lookup or null check.
 */
public final class ChapterPracticeBinding implements ViewBindingHolder {
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;

    public ChapterPracticeBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
