// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart, JitPack-only, not served by the
// registry): the base of the chart's parts (axes, legend, description).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
