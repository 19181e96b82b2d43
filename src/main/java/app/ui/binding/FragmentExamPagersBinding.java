package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import viewbinding.ViewBindingHolder;

/**
 * Holder for a fragment's root and its RecyclerView. Both are stored as passed, unchecked.
 */
public final class FragmentExamPagersBinding implements ViewBindingHolder {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final LinearLayout rootView;

    public FragmentExamPagersBinding(
            LinearLayout rootView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
