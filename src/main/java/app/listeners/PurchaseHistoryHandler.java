/*
 * Turns a purchase-history query result into a stored ISPURCHASE flag. On a successful result with
 * a list, it reads the main activity's HIDE preferences. If the flag there is not yet true, it
 * checks every record's productId for get_gs_pro and writes the outcome back. On any other result
 * it writes false through the editor given to the constructor.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.alvania.goalsavings.activities.MainActivity;

import java.util.List;

import org.json.JSONObject;

import c.a.a.a.e_2;

public final class PurchaseHistoryHandler {
    /**
     * The billing listener of the main activity.
     */
    private final MainActivity.BillingListener owner;
    private final SharedPreferences.Editor editor;

    /**
     * Constructs a PurchaseHistoryHandler from a range of inputs.
     *
     * @param owner The billing listener of the main activity.
     * @param editor The editor used when the purchase history can't be read.
     */
    public PurchaseHistoryHandler(final MainActivity.BillingListener owner, final SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    public final void recordPurchaseHistory(
            e_2 billingResult,
            List purchases) {
        // The success path writes through an editor on the HIDE file, while the else branch writes
        // through the constructor's editor, so the two paths may target different preference
        // files.
        if (billingResult.a == 0 && purchases != null) {
            final SharedPreferences hidePreferences = owner.activity.getSharedPreferences("HIDE", Context.MODE_PRIVATE);
            final SharedPreferences.Editor hideEditor = hidePreferences.edit();
            boolean hidden = hidePreferences.getBoolean("ISPURCHASE", false);

            // Once ISPURCHASE is true in HIDE, later successful queries leave it untouched, so
            // this branch never clears a true value.
            if (!hidden) {
                boolean purchase = false;
                // The list is cast unchecked, so an element that is not a PurchaseHistoryRecord
                // throws ClassCastException. optString returns an empty string for a missing
                // productId, so equals never sees null. Records with ids "x" and "get_gs_pro" give
                // true; an empty list gives false.
                for (PurchaseHistoryRecord purchaseHistoryRecord : (List<PurchaseHistoryRecord>) purchases) {
                    JSONObject json = purchaseHistoryRecord.c;
                    String productId = json.optString("productId");
                    if (productId.equals("get_gs_pro")) {
                        purchase = true;
                    }
                }
                Log.i("TAG", "purchased " + purchase);
                hideEditor.putBoolean("ISPURCHASE", purchase);
                hideEditor.apply();

            }
        } else {
            Log.i("TAG", "purchased " + false);
            editor.putBoolean("ISPURCHASE", false);
            editor.apply();
        }
    }
}
