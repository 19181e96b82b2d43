/*
 * Finishes a collapse animation on an ExpandTextView: clears its animating flag, restores the
 * collapsed line limit and collapsed text, then pins the layout height to the stored collapsed
 * height.
 */
package app.ui.handlers;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.zaldaren.cpa.widget.ExpandTextView;

public final class CollapseAnimationListener implements Animation.AnimationListener{

    public final ExpandTextView textView;

    public CollapseAnimationListener(ExpandTextView expandTextView) {
        this.textView = expandTextView;
    }

    @Override  // android.view.animation.Animation$AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared before the view is restored, and the collapsed fields read below
        // must already hold the values to return to.
        this.textView.animating = false;
        ExpandTextView expandTextView = this.textView;
        ExpandTextView.applyCollapsedLines(expandTextView, expandTextView.collapsedLines);
        this.textView.setText(this.textView.collapsedText);
        ViewGroup.LayoutParams layoutParams = this.textView.getLayoutParams();
        // The fixed height replaces whatever height the animation left behind, and requestLayout
        // applies it.
        layoutParams.height = this.textView.collapsedHeight;
        this.textView.requestLayout();
    }

    @Override  // android.view.animation.Animation$AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override  // android.view.animation.Animation$AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
