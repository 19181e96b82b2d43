// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, JitPack-only, not served by the
// registry): the view drawn at the selected point.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Called before each draw with the selected entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker at the point (posX, posY), moved by its offset and kept inside the chart. */
    void draw(Canvas canvas, float posX, float posY);
}
