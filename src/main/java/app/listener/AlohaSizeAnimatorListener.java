/*
 * Animator update listener that sets the activity's pager height on each frame and keeps its width
 * unchanged.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.zaldaren.cpa.ui.page.AlohaActivity;
import com.ypx.imagepicker.utils.PViewSizeUtils;

public final class AlohaSizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlohaActivity activity;
    public final int startSize;
    public final int endSize;

    public AlohaSizeAnimatorListener(AlohaActivity alohaActivity, int startSize, int endSize) {
        this.activity = alohaActivity;
        this.startSize = startSize;
        this.endSize = endSize;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes a float animator such as ValueAnimator.ofFloat.
        float fraction = (Float) valueAnimator.getAnimatedValue();
        int startSize = this.startSize;
        int endSize = this.endSize;
        View pager = this.activity.viewPager;
        // This is a linear blend: fraction 0 gives endSize and 1 gives startSize.
        // AlohaCropAnimateListener passes the target as startSize and the current height as
        // endSize, so with 1440 and 1080 a fraction of 0.5 gives 1260.
        PViewSizeUtils.setViewSize(pager, pager.getWidth(), (int) ((startSize - endSize) * fraction + endSize));
    }
}
