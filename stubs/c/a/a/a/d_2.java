// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's purchase-flow parameters: a extra params wanted, b account id,
 * c SKU to replace, d its purchase token, e profile id, f proration mode, g the SKUs, h VR.
 */
public final class d_2 {

    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;

    public d_2(Object unused) {
    }
}
