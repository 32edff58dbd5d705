// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Holds no ready curves, unlike MPAndroidChart's Easing.
 */
public class Easing {

    /** An easing curve for the chart animations. */
    public interface EasingFunction extends TimeInterpolator {
    }
}
