/*
 * Holds a NestedScrollView root and one ImageView, both handed to the constructor with no lookup;
 * getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollImageBinding implements ViewBinding{
    public final NestedScrollView root;
    public final ImageView image;

    public ScrollImageBinding(NestedScrollView root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
