// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, JitPack-only, not served by the
// registry): the chart's description label (the stand-in chart does not draw it).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
