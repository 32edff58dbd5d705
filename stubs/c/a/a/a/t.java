// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import app.listeners.BillingPurchaseFlow;

/**
 * Stand-in for Play Billing's SKU details timeout: the listener gets a timeout result.
 */
public final class t implements Runnable {

    private final BillingPurchaseFlow listener;

    public t(BillingPurchaseFlow listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.launchPurchase(o.m, null);
    }
}
