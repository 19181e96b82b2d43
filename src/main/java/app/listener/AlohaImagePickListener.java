/*
 * Crop-result callback that replaces the cropped image with the first returned item, redisplays
 * the picked list and moves the pager back to the page saved before cropping.
 */
package app.listener;

import com.zaldaren.cpa.ui.page.AlohaActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;

public final class AlohaImagePickListener implements OnImagePickCompleteListener {
    public final AlohaActivity activity;
    public final ImageItem item;

    public AlohaImagePickListener(AlohaActivity alohaActivity, ImageItem imageItem) {
        this.activity = alohaActivity;
        this.item = imageItem;
    }

    @Override // com.ypx.imagepicker.data.OnImagePickCompleteListener
    public final void onImagePickComplete(ArrayList<ImageItem> list) {
        // An empty result list throws here.
        ImageItem cropped = list.get(0);
        AlohaActivity activity = this.activity;
        ArrayList<ImageItem> images = activity.pickedImages;
        // The original item must still be in pickedImages, or indexOf gives -1 and set throws.
        images.set(images.indexOf(this.item), cropped);
        activity.showPickedImages(activity.pickedImages);
        activity.viewPager.setCurrentItem(activity.currentPosition);
    }
}
