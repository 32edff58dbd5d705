/*
 * Shows or hides a banner AdView through two overridden superclass callbacks, reading a purchase
 * flag from SharedPreferences.
 */
package app.util;

import android.content.SharedPreferences;
import android.view.View;

import c.c.b.b.a.c_2;

import com.google.android.gms.ads.AdView;

public final class AdVisibilityController extends c_2 {

    public final AdView adView;

    public final SharedPreferences preferences;

    public AdVisibilityController(SharedPreferences preferences, AdView adView) {
        this.preferences = preferences;
        this.adView = adView;
    }

    @Override
    public void A() {
        // The flag defaults to false, so the ad is shown unless "ISPURCHASE" is stored as true.
        final boolean isPurchase = preferences.getBoolean("ISPURCHASE", false);

        if (!isPurchase) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void n(int errorCode) {
        // Any error code hides the view, whatever the purchase flag is.
        adView.setVisibility(View.GONE);
    }
}
