// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.c.b.b.g.h;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play Billing's log helper: reads the response code (a) and debug message (e) of a
 * store answer, and logs warnings (f) and information (c).
 */
public final class a_2 {

    /**
     * 6 (error) when there is no answer; a missing code means OK.
     */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }
}
