// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's buy-intent call that replaces a SKU: the stand-in store answers that
 * billing is unavailable (response code 3), so no purchase starts.
 */
public final class a0 implements Callable<Bundle> {

    /**
     * The arguments are ignored; the library's call builds its request from them.
     */
    public a0(b_2 client, d_2 params, SkuDetails sku) {
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        return answer;
    }
}
