// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's buy-intent call with extras: the stand-in store answers that
 * billing is unavailable (response code 3), so no purchase starts.
 */
public final class b0 implements Callable<Bundle> {

    /**
     * The arguments are ignored; the library's call builds its request from them.
     */
    public b0(b_2 client, int apiVersion, SkuDetails sku, String skuType, d_2 params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        return answer;
    }
}
