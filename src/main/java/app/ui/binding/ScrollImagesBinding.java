/*
 * Holds a NestedScrollView root with two ImageView children, imageFirst and imageSecond, all
 * passed to the constructor in that order without any lookup; getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollImagesBinding implements ViewBinding{
    public final NestedScrollView root;
    public final ImageView imageFirst;
    public final ImageView imageSecond;

    public ScrollImagesBinding(
            NestedScrollView root, ImageView imageFirst, ImageView imageSecond) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
