package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import viewbinding.ViewBindingHolder;

/**
 * Stores only the root and the nested toolbar binding.
 */
public final class StatusBinding2 implements ViewBindingHolder {
    public final LinearLayout rootView;

    public final ToolbarBinding toolbarBinding;

    public StatusBinding2(LinearLayout rootView, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
