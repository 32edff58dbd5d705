/*
 * Eases along a half cosine: inputs 0, 0.5 and 1 give 0, 0.5 and 1, moving slowly near both ends.
 */
package app.util;

import com.github.mikephil.charting.animation.Easing.EasingFunction;

public final class CosineInterpolator implements EasingFunction {

    public static final EasingFunction INSTANCE = new CosineInterpolator();

    @Override
    public float getInterpolation(final float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
