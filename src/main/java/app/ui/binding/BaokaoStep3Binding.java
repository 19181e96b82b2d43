package app.ui.binding;

import android.view.View;

import viewbinding.ViewBindingHolder;

/**
 * Holds the views of one screen. The constructor only stores them, and getRoot returns the scroll
 * view root.
 */
public final class BaokaoStep3Binding implements ViewBindingHolder {
    public final android.widget.ImageView imageView;
    public final androidx.core.widget.NestedScrollView rootView;

    public final View contentView;

    public BaokaoStep3Binding(
            androidx.core.widget.NestedScrollView rootView,
            android.widget.ImageView imageView,
            View contentView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentView = contentView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
