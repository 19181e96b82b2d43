package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import viewbinding.ViewBindingHolder;

/**
 * Binding that keeps only a LinearLayout root and has no child views.
 */
public final class SimpleRootBinding implements ViewBindingHolder{
    public final LinearLayout root;

    public SimpleRootBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
