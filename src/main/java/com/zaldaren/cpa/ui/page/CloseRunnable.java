/*
 * Runs on the UI thread after SaveCropRunnable finishes: it dismisses the progress dialog, hands
 * the owner's picked images to the picker callback and finishes the activity.
 */
package com.zaldaren.cpa.ui.page;

import com.ypx.imagepicker.ImagePicker;

public final class CloseRunnable implements Runnable {
   public final SaveCropRunnable saveCropRunnable;

   public CloseRunnable(SaveCropRunnable saveCropRunnable) {
      this.saveCropRunnable = saveCropRunnable;
   }

   @Override
   public final void run() {
      SaveCropRunnable runnable = this.saveCropRunnable;
      runnable.dialog.dismiss();
      ImagePicker.closePickerWithCallback(runnable.owner.pickedImages);
      runnable.owner.finish();
   }
}
