// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, JitPack-only, not served by the
// registry): the x axis; its labels go above or below the plot.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
