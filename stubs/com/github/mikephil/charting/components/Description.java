// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.components;

/**
 * The chart's description text, which the app only switches off.
 */
public class Description extends ComponentBase {
}
