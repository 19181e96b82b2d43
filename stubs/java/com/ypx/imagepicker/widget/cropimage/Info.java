// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): what a crop did (its aspect ratio).
package com.ypx.imagepicker.widget.cropimage;

import java.io.Serializable;

public class Info implements Serializable {
    final float ratioX, ratioY;

    public Info(float ratioX, float ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }
}
