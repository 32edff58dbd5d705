// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for Play Billing's purchases-updated listener, told the result of a purchase flow.
 */
public interface f_2 {
    void handlePurchases(e_2 billingResult, List<Purchase> purchases);
}
