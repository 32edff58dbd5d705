// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package c.c.b.b.g.a;

import android.content.Context;

import java.util.ArrayList;

import c.c.b.b.a.p;
import c.c.b.b.a.w.b_2;
import c.c.b.b.a.w.c_2;

/**
 * Stand-in for AdMob's mobile-ads singleton: initialization only records the context and reports
 * completion; g is the request configuration, b the lock around it.
 */
public final class zl2 {

    private static zl2 instance;

    public final Object b = new Object();

    public p g = new p(-1, -1, null, new ArrayList<String>(), null);

    public Context c_4;

    public static synchronized zl2 f() {
        if (instance == null) {
            instance = new zl2();
        }
        return instance;
    }

    public void c(Context context, String applicationCode, c_2 listener) {
        synchronized (b) {
            c_4 = context.getApplicationContext();
        }
        if (listener != null) {
            listener.a(new b_2());
        }
    }
}
