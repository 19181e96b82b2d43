package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import viewbinding.ViewBindingHolder;

/**
 * Holder for the notes fragment's root and list, stored as passed, unchecked.
 */
public final class FragmentMyNotesBinding implements ViewBindingHolder {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final LinearLayout rootView;

    public FragmentMyNotesBinding(
            LinearLayout rootView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
