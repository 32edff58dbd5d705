// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.SkuDetails;

import app.listeners.BillingPurchaseFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's SKU details query: the stand-in store sells nothing, so the listener
 * gets no SKU details.
 */
public final class i_2 implements Callable<Void> {

    private final BillingPurchaseFlow listener;

    /**
     * The type and SKUs are ignored; the library's query sends them to the billing service.
     */
    public i_2(b_2 client, String skuType, List<p> skus, Object unused, BillingPurchaseFlow listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.launchPurchase(o.k, new ArrayList<SkuDetails>());
            }
        });
        return null;
    }
}
