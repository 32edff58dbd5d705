package app.util;

import c.b.a.a.a.b_2;

import java.util.Date;

public final class AppConstants {

    /**
     * Fixed instant given as milliseconds since the epoch.
     */
    public static final Date startDate = new Date(894024000000L);

    /**
     * Shared easing curve for animations.
     */
    public static final b_2 interpolator = CosineInterpolator.INSTANCE;
}
