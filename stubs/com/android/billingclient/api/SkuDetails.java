// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's SKU details: a is the store's JSON for the SKU; c() its package name,
 * d() its details token.
 */
public class SkuDetails {

    public final String a;

    private final JSONObject json;

    public SkuDetails(String a) throws JSONException {
        this.a = a;
        this.json = new JSONObject(a);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String c() {
        return json.optString("packageName");
    }

    public String d() {
        return json.optString("skuDetailsToken");
    }
}
