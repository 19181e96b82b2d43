package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import viewbinding.ViewBindingHolder;

/**
 * Stores only the root and the nested toolbar binding, as passed.
 */
public final class PastRecordsBinding implements ViewBindingHolder {
    public final LinearLayout rootView;

    public final ToolbarBinding toolbarBinding;

    public PastRecordsBinding(LinearLayout rootView, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
