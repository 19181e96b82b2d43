/*
 * A CardView whose onDraw clips the canvas, before drawing, to a path built from its drawing
 * rectangle and the per-corner radii array.
 */
package com.zaldaren.cpa.widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.cardview.widget.CardView;

public class RadiusCardView extends CardView {

    protected RadiusCardView() {
        super(null, null);
    }

    private RectF getRectF() {
        // getDrawingRect includes the current scroll offset, so the clip follows the visible area.
        Rect rect = new Rect();
        this.getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        Path path = new Path();
        path.addRoundRect(getRectF(), new float[]{0, 0, 0, 0, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.clipPath(path);

        super.onDraw(canvas);
    }

}
