// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.components;

/**
 * The x axis and where its labels go.
 */
public class XAxis extends AxisBase {
    protected XAxisPosition mPosition;

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }
}
