// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {
}
