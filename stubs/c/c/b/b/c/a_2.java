// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package c.c.b.b.c;

import android.util.Log;

/**
 * Stand-in for Play-services' argument check (e) and ads error log (e3).
 */
public final class a_2 {

    public static void e(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void e3(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
