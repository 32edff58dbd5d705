// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.components;

/**
 * A y axis.
 */
public class YAxis extends AxisBase {
    protected boolean mUseAutoScaleRestrictionMax;

    /** Keeps the set maximum when the chart scales to its data. */
    public void setUseAutoScaleMaxRestriction(boolean enabled) {
        mUseAutoScaleRestrictionMax = enabled;
    }
}
