/*
 * Holds an outer ConstraintLayout, an inner ConstraintLayout and a title TextView, all passed in
 * ready-made through the constructor; getRoot returns the outer layout so it can be added to a
 * parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding{
    public final ConstraintLayout root;
    public final ConstraintLayout detailLayout;
    public final TextView titleText;

    public CardPairBinding(
            ConstraintLayout root, ConstraintLayout detailLayout, TextView titleText) {
        this.root = root;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
