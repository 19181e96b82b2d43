// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, JitPack-only, not served by the
// registry): an axis: its range, label count, label formatter, grid and axis line.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private int labelCount = 6;
    private boolean customMin, customMax;
    private float axisMinimum, axisMaximum;
    private boolean drawGridLines = true, drawAxisLine = true, drawLabels = true, centerAxisLabels;
    private DashPathEffect gridDashPathEffect;
    private ValueFormatter valueFormatter;

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    /** The label formatter; without one set, numbers print with as few decimals as they need. */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            // The library's default formatter instead prints a fixed number of decimals that it
            // works out from the axis range, so the same value can read differently.
            valueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
                }
            };
        }
        return valueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    /** Labels sit between grid lines instead of on them. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        gridDashPathEffect = effect;
    }

    public int getLabelCount() { return labelCount; }
    public boolean isAxisMinCustom() { return customMin; }
    public boolean isAxisMaxCustom() { return customMax; }
    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }
    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }
}
