// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import app.listeners.PurchaseHistoryHandler;

/**
 * Stand-in for Play Billing's purchase-history timeout: the handler gets a timeout result.
 */
public final class x implements Runnable {

    private final PurchaseHistoryHandler handler;

    public x(PurchaseHistoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.recordPurchaseHistory(o.m, null);
    }
}
