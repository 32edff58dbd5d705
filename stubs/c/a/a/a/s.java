// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's receiver of the store's purchase updates: hands the result and the
 * purchases of the broadcast to the purchases-updated listener. b is whether it is registered.
 */
public final class s extends BroadcastReceiver {

    public boolean b;
    public final r c_4;

    private final f_2 purchasesListener;

    public s(r manager, f_2 purchasesListener) {
        this.c_4 = manager;
        this.purchasesListener = purchasesListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        e_2.a_2 result = e_2.a();
        result.a = c.c.b.b.g.h.a_2.a(extras, "BillingBroadcastManager");
        result.b = c.c.b.b.g.h.a_2.e(extras, "BillingBroadcastManager");
        List<Purchase> purchases = null;
        ArrayList<String> purchaseData = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (purchaseData != null) {
            purchases = new ArrayList<>();
            for (String json : purchaseData) {
                try {
                    purchases.add(new Purchase(json));
                } catch (JSONException e) {
                    c.c.b.b.g.h.a_2.f("BillingBroadcastManager", "Got an exception trying to decode the purchase: " + e);
                }
            }
        }
        purchasesListener.handlePurchases(result.a(), purchases);
    }
}
