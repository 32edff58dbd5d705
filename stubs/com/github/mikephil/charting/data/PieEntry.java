// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.data;

/**
 * A pie slice's value.
 */
public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0, value);
    }
}
