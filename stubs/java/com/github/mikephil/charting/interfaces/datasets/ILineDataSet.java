// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, JitPack-only, not served by the
// registry): a line data set as LineData hands it out.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface ILineDataSet {
    void setValueTextColor(int color);

    void setDrawValues(boolean enabled);

    void setValueFormatter(ValueFormatter f);
}
