// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): how ImagePicker.crop crops: the aspect ratio. The crop is a rectangle from the middle of
// the picture, saved in the app's pictures folder; there is no crop frame to drag, so the frame's
// shape, style, margin and colours are only accepted.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.widget.cropimage.Info;

public class CropConfig extends BaseSelectConfig {
    private int cropRatioX = 1, cropRatioY = 1;

    public void setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
    }

    public int getCropRatioX() {
        return cropRatioX;
    }

    public int getCropRatioY() {
        return cropRatioY;
    }

    public void setCircle(boolean circle) {
    }

    /**
     * Ignored in this stub; in the library, true saves the crop under DCIM.
     */
    public void saveInDCIM(boolean saveInDCIM) {
    }

    public void setCropRectMargin(int margin) {
    }

    public void setCropStyle(int style) {
    }

    public void setCropGapBackgroundColor(int color) {
    }

    /** A centred crop is the same every time, so there is no earlier position to restore. */
    public void setCropRestoreInfo(Info info) {
    }
}
