// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.PurchaseHistoryRecord;

import app.listeners.PurchaseHistoryHandler;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's purchase-history query: the stand-in store holds no purchases, so
 * the handler gets an empty history.
 */
public final class w implements Callable<Void> {

    private final PurchaseHistoryHandler handler;

    /**
     * The type is ignored; the library reads the history from the billing service.
     */
    public w(b_2 client, String skuType, PurchaseHistoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public Void call() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.recordPurchaseHistory(o.k, new ArrayList<PurchaseHistoryRecord>());
            }
        });
        return null;
    }
}
