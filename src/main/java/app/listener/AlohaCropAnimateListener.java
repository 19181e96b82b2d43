/*
 * Click handler for a crop-ratio choice. It drops saved crop state on all picked images, stores
 * the mode as the activity's selectedIndex, and animates the pager height over 300 ms toward a
 * height matching that ratio through AlohaSizeAnimatorListener.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.zaldaren.cpa.ui.page.AlohaActivity;
import com.ypx.imagepicker.bean.ImageItem;

public final class AlohaCropAnimateListener implements View.OnClickListener {
    public final AlohaActivity activity;
    public final int mode;

    public AlohaCropAnimateListener(AlohaActivity alohaActivity, int mode) {
        this.activity = alohaActivity;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlohaActivity activity = this.activity;
        // With restore info cleared, the next crop, which reads it in AlohaCropClickListener,
        // starts without an earlier rectangle.
        for (ImageItem item : activity.pickedImages) {
            item.setCropRestoreInfo(null);
        }
        int width = activity.viewPager.getWidth();
        int mode = this.mode;
        activity.selectedIndex = mode;
        int targetHeight;
        // Target height is width divided by the width-to-height ratio: width 1080 in mode 0 gives
        // 1080 / 0.75 = 1440. Modes outside 0 to 3 keep the current height.
        if (mode == 0) {
            targetHeight = (int) (width * 1.0F / 0.75F);
        } else if (mode == 1) {
            targetHeight = (int) (width * 1.0F / 1.0F);
        } else if (mode == 2) {
            targetHeight = (int) (width * 1.0F / 1.3333334F);
        } else if (mode != 3) {
            targetHeight = activity.viewPager.getHeight();
        } else {
            targetHeight = (int) (width * 1.0F / 1.7777778F);
        }
        int height = activity.viewPager.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(300L);
        animator.addUpdateListener(new AlohaSizeAnimatorListener(activity, targetHeight, height));
        animator.start();
    }
}
