/*
 * Shared constants: a fixed start Date and the single CosineInterpolator instance, typed as a
 * chart easing function.
 */
package app.util;

import com.github.mikephil.charting.animation.Easing.EasingFunction;

import java.util.Date;

public final class AppConstants {

    public static final Date startDate = new Date(894024000000L);

    public static final EasingFunction interpolator = CosineInterpolator.INSTANCE;
}
