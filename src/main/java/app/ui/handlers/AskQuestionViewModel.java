/*
 * An image span that draws its bitmap centred on the text line rather than resting on the
 * baseline. getSize reshapes the line's font metrics so the line reserves the drawable's height
 * around the text's midpoint, and draw translates the canvas to that same midpoint before
 * painting, so the two methods must agree on the centring arithmetic.
 */
package app.ui.handlers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class AskQuestionViewModel extends ImageSpan{

    public AskQuestionViewModel(BitmapDrawable bitmapDrawable) {
        super(bitmapDrawable);
    }

    @Override  // android.text.style.DynamicDrawableSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // The save and restore pair keeps the translation below from carrying over to anything
        // drawn later on the same canvas.
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int descent = fontMetricsInt.descent;
        int lineHeight = descent - fontMetricsInt.ascent;
        // With y as the baseline, y + descent - lineHeight/2 is the text's vertical midpoint; e.g.
        // baseline 100, descent 6, ascent -20 gives a line of 26 and midpoint 93, so a 20 px image
        // starts at 83.
        int height = drawable.getBounds().bottom - drawable.getBounds().top;
        // Centre the drawable vertically on the text line
        canvas.translate(x, (descent + y) - (lineHeight / 2) - (height / 2));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override  // android.text.style.DynamicDrawableSpan
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds = getDrawable().getBounds();
        // Metrics are only adjusted when a holder is passed; with null, only the width is
        // returned.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            int descent = paintMetrics.descent;
            int ascent = paintMetrics.ascent;
            int halfLine = (descent - ascent) / 2;
            int height = bounds.bottom - bounds.top;
            // Centre is the midpoint between ascent and descent relative to the baseline: ascent
            // -20, descent 6 gives halfLine 13 and centre -7, so a 30 px image sets ascent -22 and
            // descent 8.
            int center = ascent + halfLine;
            int newAscent = center - (height / 2);
            int newDescent = center + (height / 2);
            fontMetricsInt.ascent = newAscent;
            // Top and bottom are given the same values as ascent and descent, so the line's full
            // extent matches the image height centred on the text.
            fontMetricsInt.top = newAscent;
            fontMetricsInt.descent = newDescent;
            fontMetricsInt.bottom = newDescent;
        }
        // bounds.right equals the image width only when the bounds start at left 0.
        return bounds.right;
    }
}
