// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's purchase history record: c is the store's JSON for it.
 */
public class PurchaseHistoryRecord {

    public final JSONObject c;

    /**
     * No signature argument, unlike the library's constructor.
     */
    public PurchaseHistoryRecord(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
