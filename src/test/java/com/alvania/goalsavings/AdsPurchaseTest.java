/*
 * Runs MainActivity and the screens it opens under Robolectric on a fresh install. It checks that
 * the ad banners and the Premium menu item follow the purchase flag in shared preferences.
 * Purchase results are fed straight into MainActivity's handlePurchases, so no store is involved,
 * while launch, navigate and next come from AppTest.
 */
package com.alvania.goalsavings;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.alvania.goalsavings.activities.MainActivity;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import c.a.a.a.e_2;
import c.a.a.a.f_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the banner shows unless purchased; Premium goes through the Play-services check and billing. */
public class AdsPurchaseTest extends AppTest {

    @Test
    public void freshStartShowsTheBannerOnEveryScreen() throws Exception {
        // A fresh install has bought nothing, so every banner should be shown.
        assertBannersShown(true);
    }

    @Test
    public void premiumEndsInTheUnavailableMessageAndLeavesTheFlagUnset() throws Exception {
        MainActivity main = this.<MainActivity>launch().get();
        MenuItem premium = openSettings(main);
        // Premium appears in Settings as long as no purchase is recorded.
        assertTrue(premium.isVisible());
        shadowOf(main).clickMenuItem(R.id.action_premium);
        // The toast text is compared exactly, so any wording change breaks this test.
        assertEquals("In-App not available. check if Google Play Services is installed (Error 1)",
                ShadowToast.getTextOfLatestToast());
        assertFalse(flag());
        // A new MainActivity still offers Premium, which shows that the flag stayed unset across
        // launches.
        assertTrue(openSettings(this.<MainActivity>launch().get()).isVisible());
    }

    @Test
    public void aReportedPurchaseHidesTheBannersAndPremium() throws Exception {
        // Code 0 with purchaseState 0 counts as an owned purchase: the toast shows and the flag is
        // stored.
        report(this.<MainActivity>launch().get(), 0, "{\"productId\":\"get_gs_pro\",\"purchaseState\":0}");
        assertEquals("Purchased :)", ShadowToast.getTextOfLatestToast());
        assertTrue(flag());
        // The banners are checked on newly started screens, which read the stored flag.
        assertBannersShown(false);
        assertFalse(openSettings(this.<MainActivity>launch().get()).isVisible());
    }

    @Test
    public void onlyOwnedPurchasesSetTheFlag() throws Exception {
        MainActivity main = this.<MainActivity>launch().get();
        // The same result code with purchaseState 4 does not set the flag.
        report(main, 0, "{\"productId\":\"get_gs_pro\",\"purchaseState\":4}");
        assertFalse(flag());
        // A result of 7 with no purchases sets the flag, and a later 1 leaves it false, so the
        // flag follows each result and does not only ever turn on.
        report(main, 7, null);
        assertTrue(flag());
        report(main, 1, null);
        assertFalse(flag());
    }

    /** The purchases-updated listener MainActivity implements, told a result as the store would. */
    private static void report(MainActivity main, int code, String purchase) throws Exception {
        e_2.a_2 result = e_2.a();
        // The code is set on the builder before the result is built; a null purchase text sends a
        // null list instead of a one-item list.
        result.a = code;
        ((f_2) main).handlePurchases(result.a(),
                purchase == null ? null : Collections.singletonList(new Purchase(purchase)));
    }

    private boolean flag() {
        // A missing ISPURCHASE entry reads as false, that is, not purchased.
        return context.getSharedPreferences("HIDE", 0).getBoolean("ISPURCHASE", false);
    }

    /** Save money, Goal setup from its menu, then Currency and Date format from Settings. */
    private void assertBannersShown(boolean shown) throws Exception {
        MainActivity main = this.<MainActivity>launch().get();
        // Clearing first makes the next call to next(main) return the screen that this menu click
        // starts.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(R.id.action_set_goal);
        Activity setup = next(main);
        // Idling runs the work posted to the main thread before the banners are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertBanner(shown, main, R.id.adViewMain1);
        assertBanner(shown, setup, R.id.adViewGoalSetup);
        openSettings(main);
        // The currency and date-format rows belong to the Settings screen now shown in main, and
        // each click starts its own screen.
        main.findViewById(R.id.tViewCurrency).performClick();
        assertBanner(shown, next(main), R.id.adViewCurrency);
        main.findViewById(R.id.tViewDateFormat).performClick();
        assertBanner(shown, next(main), R.id.adViewDateFormat);
    }

    private static void assertBanner(boolean shown, Activity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        // Both the container and its first child must be visible; a container with no child makes
        // getChildAt(0) return null and the check throw.
        assertEquals(shown, container.isShown() && container.getChildAt(0).isShown());
    }

    /** Opens Settings from the drawer and gives its Premium menu item. */
    private static MenuItem openSettings(MainActivity main) {
        navigate(main, R.id.nav_settings);
        // The Premium item is looked up on MainActivity's toolbar menu once Settings is open.
        return ((Toolbar) main.findViewById(R.id.toolbarMain)).getMenu().findItem(R.id.action_premium);
    }
}
