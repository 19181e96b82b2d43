// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): rounded-rectangle drawables.
package com.ypx.imagepicker.utils;

import android.graphics.drawable.GradientDrawable;

public class PCornerUtils {
    public static GradientDrawable cornerDrawableAndStroke(int color, float radius, float stroke, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setStroke((int) stroke, strokeColor);
        return drawable;
    }
}
