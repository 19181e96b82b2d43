/*
 * Opens the image picker's cropper for one picked image, using the aspect ratio for the activity's
 * selectedIndex and restoring that image's earlier crop state. The result comes back through
 * AlohaImagePickListener, which swaps the image in and returns the pager to the page saved here.
 */
package app.listener;

import android.view.View;

import app.data.ImageCropEngine;
import com.zaldaren.cpa.ui.page.AlohaActivity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;

public final class AlohaCropClickListener implements View.OnClickListener {
    public final AlohaActivity activity;
    public final ImageItem item;

    public AlohaCropClickListener(AlohaActivity alohaActivity, ImageItem imageItem) {
        this.activity = alohaActivity;
        this.item = imageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlohaActivity activity = this.activity;
        activity.getClass();
        CropConfig config = new CropConfig();
        int cropMode = activity.selectedIndex;
        // This uses the same mapping as AlohaCropAnimateListener: 0 is 3:4, 1 is 1:1, 2 is 4:3 and
        // 3 is 16:9. Any other index sets no ratio.
        if (cropMode == 0) {
            config.setCropRatio(3, 4);
        } else if (cropMode == 1) {
            config.setCropRatio(1, 1);
        } else if (cropMode == 2) {
            config.setCropRatio(4, 3);
        } else if (cropMode == 3) {
            config.setCropRatio(16, 9);
        }
        config.setCropRectMargin(100);
        config.saveInDCIM(false);
        config.setCircle(false);
        config.setCropStyle(2);
        // -1 is the color int 0xFFFFFFFF, which is opaque white.
        config.setCropGapBackgroundColor(-1);
        ImageItem item = this.item;
        config.setCropRestoreInfo(item.getCropRestoreInfo());
        String path = item.getPath();
        // The page is saved before launching so the pick listener can reselect it after the pager
        // is refilled.
        activity.currentPosition = activity.viewPager.getCurrentItem();
        ImagePicker.crop(activity, new ImageCropEngine(), config, path, new AlohaImagePickListener(activity, item));
    }
}
