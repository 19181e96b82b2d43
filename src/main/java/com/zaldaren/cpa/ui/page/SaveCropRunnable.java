/*
 * Started on a new thread by AlohaActivity.complete, it works on the owner's pickedImages and
 * imageViews lists. Each new crop path is written back into the ImageItem, so CloseRunnable hands
 * the updated items to the picker callback.
 */
package com.zaldaren.cpa.ui.page;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.utils.PBitmapUtils;
import com.ypx.imagepicker.widget.cropimage.CropImageView;

import java.util.Iterator;

// Crops and saves every picked image that has no crop yet, then finishes on the UI thread.
public final class SaveCropRunnable implements Runnable {
   public final AlohaActivity owner;
   public final ProgressDialog dialog;

   public SaveCropRunnable(AlohaActivity activity, ProgressDialog dialog) {
      this.owner = activity;
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      AlohaActivity act = this.owner;
      Iterator<ImageItem> it = act.pickedImages.iterator();

      while(it.hasNext()) {
         ImageItem item = it.next();
         if (item.getCropUrl() == null || item.getCropUrl().length() == 0) {
            // The card is found by the item's index in pickedImages, which works because
            // imageViews was built in the same order, and the CropImageView is taken as the card's
            // child 0.
            Bitmap bm = ((CropImageView) ((ViewGroup) act.imageViews.get(act.pickedImages.indexOf(item))).getChildAt(0)).generateCropBitmap();
            // The JPEG file is named after the current time in milliseconds, and its saved path
            // becomes the item's crop URL.
            item.setCropUrl(PBitmapUtils.saveBitmapToFile(act, bm, System.currentTimeMillis() + "", Bitmap.CompressFormat.JPEG));
         }
      }

      // Dismissing the dialog and finishing the activity must happen on the main thread, so the
      // end of the job is posted there.
      act.runOnUiThread(new CloseRunnable(this));
   }
}
