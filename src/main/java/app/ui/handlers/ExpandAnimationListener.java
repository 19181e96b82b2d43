/*
 * Brackets an expand animation on an ExpandTextView: at the start it prepares the view and swaps
 * in the full text, and at the end it sets the layout height to the stored expanded height and
 * clears the animating flag.
 */
package app.ui.handlers;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.zaldaren.cpa.widget.ExpandTextView;

public final class ExpandAnimationListener implements Animation.AnimationListener{

    public final ExpandTextView textView;

    public ExpandAnimationListener(ExpandTextView view) {
        this.textView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ExpandTextView view = this.textView;
        ExpandTextView.prepareExpand(view);
        // The text is switched at the start, so the full content is already in place while the
        // height grows.
        view.setText(view.expandedText);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewGroup.LayoutParams layoutParams = this.textView.getLayoutParams();
        ExpandTextView view = this.textView;
        layoutParams.height = view.expandedHeight;
        view.requestLayout();
        // Unlike the collapse listener, the flag here is cleared only after the height is applied.
        this.textView.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
