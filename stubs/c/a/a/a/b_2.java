// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Play Billing's client. It is connected only once the store's billing service is
 * bound; with no store on the device the connection code finds none and it stays disconnected.
 * The fields i, j, l, m, p are the store features it knows of (none), q whether pending purchases
 * are enabled.
 */
public class b_2 extends c.a.a.a.a_2 {

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "stand-in";
    public final r d;
    public final Context e;
    public final Context f;
    public a_2 h;
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean p;
    public final boolean q;

    private final f_2 purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public b_2(boolean enablePendingPurchases, Context context, f_2 purchasesListener) {
        this.q = enablePendingPurchases;
        this.e = context;
        this.f = context.getApplicationContext();
        this.purchasesListener = purchasesListener;
        this.d = new r(f);
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    /**
     * Reports a failed purchase flow to the purchases-updated listener.
     */
    public void b(e_2 billingResult) {
        purchasesListener.handlePurchases(billingResult, null);
    }

    /**
     * Runs a call to the billing service off the main thread; after the timeout it is cancelled
     * and onTimeout runs. Null when the call cannot be started.
     */
    public Future c(Callable callable, long timeout, final Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        final Future future;
        try {
            future = executor.submit(callable);
        } catch (Exception ex) {
            return null;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeout);
        return future;
    }

    /**
     * The result of a call that could not be started.
     */
    public e_2 e() {
        return o.l;
    }

    /**
     * The connection to the store's billing service.
     */
    public final class a_2 implements ServiceConnection {

        private final c_2 stateListener;

        public a_2(c_2 stateListener, Object unused) {
            this.stateListener = stateListener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Marks the client connected and reports OK at once without any feature checks, so i,
            // j, l, m and p stay false. The library first asks the service what it supports.
            a = 2;
            stateListener.a(o.k);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only resets the state; the library's connection also tells the state listener that
            // the service disconnected.
            a = 0;
        }
    }
}
