// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.components;

/**
 * The chart's legend: its entries, where it goes and the space between entries.
 */
public class Legend extends ComponentBase {
    protected LegendEntry[] mEntries;
    protected boolean mIsLegendCustom;
    protected LegendHorizontalAlignment mHorizontalAlignment;
    protected float mXEntrySpace;
    protected float mYEntrySpace;

    public enum LegendForm { SQUARE }

    public enum LegendHorizontalAlignment { CENTER }

    /** Shows these entries instead of ones made from the data sets. */
    public void setCustom(LegendEntry[] entries) {
        mEntries = entries;
        mIsLegendCustom = true;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
