/*
 * Paints a rounded-rectangle drop shadow into a bitmap and uses it as the background of a frame
 * layout. The constructor reads the shadow settings from XML attributes. It then reserves padding
 * on each enabled side, so children sit inside the shadow. onSizeChanged calls
 * createShadowBackground, which draws the shadow into a bitmap the size of the view and sets it as
 * the background. Changes to the public fields show only when that method runs again, either on a
 * later size change or through a direct call.
 */
package com.zaldaren.cpa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;


import com.zaldaren.cpa.R;

public class ShadowLayout extends FrameLayout {
    /**
     * When true, every size change with positive dimensions redraws the shadow bitmap. When false,
     * the bitmap is drawn only while the view has no background yet.
     */
    public boolean invalidateShadowOnSizeChanged = true;
    public float shadowAlpha;
    public int shadowColor;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public float cornerRadius;
    /**
     * 是否需要阴影位置，默认都有
     */
    public boolean shadowLeft, shadowTop, shadowRight, shadowBottom;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, 0, 0);
        // Attributes are read by index, with defaults of full alpha, every side enabled, and zero
        // corner radius, blur radius and offsets. The finally block recycles the array even if a
        // read throws.
        try {
            if (a != null) {
                this.shadowAlpha = a.getFloat(0, 1.0f);
                shadowLeft = a.getBoolean(5, true);
                shadowRight = a.getBoolean(6, true);
                shadowBottom = a.getBoolean(1, true);
                shadowTop = a.getBoolean(9, true);
                this.cornerRadius = a.getDimension(2, 0);
                this.shadowRadius = a.getDimension(8, 0.0F);
                this.shadowDx = a.getDimension(3, 0.0F);
                this.shadowDy = a.getDimension(4, 0.0F);
                this.shadowColor = a.getColor(7, this.getResources().getColor(R.color.c_D8D8D8_));
            }
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        // Each side's padding is the blur radius plus the absolute offset on that axis, truncated
        // to int; for example, radius 8 and dx -3 give 11 pixels on the left and right. These
        // locals hide the boolean fields, so the side flags are reached through this.
        int shadowLeft = (int) (this.shadowRadius + Math.abs(this.shadowDx));
        int shadowTop = (int) (this.shadowRadius + Math.abs(this.shadowDy));
        int shadowRight = (int) (this.shadowRadius + Math.abs(this.shadowDx));
        int shadowBottom = (int) (this.shadowRadius + Math.abs(this.shadowDy));
        setPadding(this.shadowLeft ? shadowLeft : 0, this.shadowTop ? shadowTop : 0,
                this.shadowRight ? shadowRight : 0, this.shadowBottom ? shadowBottom : 0);
    }

    public final void createShadowBackground(int width, int height) {
        float px = this.shadowDx;
        float py = this.shadowDy;
        // The shape starts inset by the blur radius on every side, then shrinks by |dy| at top and
        // bottom and by |dx| at left and right, so the offset blur stays inside the bitmap. For
        // width 200, radius 8 and dx 4, the rect runs from 12 to 188.
        RectF rect = new RectF(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);

        if (py > 0) {
            rect.top += py;
            rect.bottom -= py;
        } else if (py < 0) {
            rect.top += Math.abs(py);
            rect.bottom -= Math.abs(py);
        }

        if (px > 0) {
            rect.left += px;
            rect.right -= px;
        } else if (px < 0) {
            rect.left += Math.abs(px);
            rect.right -= Math.abs(px);
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha((int) this.shadowAlpha * 255);
        // The fill itself is transparent, so only the shadow layer set below is visible.
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        // In the layout editor preview no shadow layer is set, so the bitmap stays empty there.
        if (!this.isInEditMode()) {
            paint.setShadowLayer(shadowRadius, px, py, shadowColor);
        }

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        Drawable drawable = new BitmapDrawable(getResources(), output);
        setBackground(drawable);
    }


    /**
     * Returning 0 stops the background bitmap from imposing its own minimum size on the layout.
     */
    @Override
    public int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Zero sizes are skipped because Bitmap.createBitmap rejects a width or height of zero.
        if (width > 0 && height > 0) {
            Drawable background = this.getBackground();
            if (background == null || this.invalidateShadowOnSizeChanged) {
                createShadowBackground(width, height);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.invalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }
}
