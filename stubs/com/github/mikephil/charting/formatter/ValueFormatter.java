// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.formatter;

/**
 * Formats the values drawn on the data; the app switches value drawing off.
 */
public abstract class ValueFormatter {
}
