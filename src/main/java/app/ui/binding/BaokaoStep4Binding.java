package app.ui.binding;

import android.view.View;

import viewbinding.ViewBindingHolder;

/**
 * Stores the root scroll view and the image as given. No view lookup or null check happens here.
 */
public final class BaokaoStep4Binding implements ViewBindingHolder {
    public final android.widget.ImageView imageView;
    public final androidx.core.widget.NestedScrollView rootView;

    public BaokaoStep4Binding(
            androidx.core.widget.NestedScrollView rootView,
            android.widget.ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
