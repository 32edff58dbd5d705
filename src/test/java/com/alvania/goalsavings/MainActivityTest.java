/*
 * Checks MainActivity's start-up and navigation. The first launch starts goal setup and a later
 * one opens Save money under its title. The drawer swaps the content frame between five screens
 * and checks the matching menu item, and Back closes an open drawer rather than finishing. The
 * rate dialog waits for five launches and an install date more than five days old. screen reads
 * whichever fragment currently fills content_frame.
 */
package com.alvania.goalsavings;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.alvania.goalsavings.activities.GoalSetupActivity;
import com.alvania.goalsavings.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.goal.ui.GoalProgressFragment;
import app.goal.ui.SaveMoneyFragment;
import app.goal.ui.SavingsReportFragment;
import app.goal.ui.SettingsFragment;
import app.goal.ui.WealthBalanceFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void firstStartOpensGoalSetupAndLaterStartsOpenSaveMoney() throws Exception {
        MainActivity first = this.<MainActivity>launch().get();
        Intent setup = shadowOf(first).getNextStartedActivity();
        assertEquals(GoalSetupActivity.class.getName(), setup.getComponent().getClassName());

        // The second launch starts no activity, so the first-start state is kept between launches.
        MainActivity again = this.<MainActivity>launch().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(screen(again) instanceof SaveMoneyFragment);
        assertEquals(context.getString(R.string.nav_save_money), again.getTitle());
    }

    @Test
    public void drawerMovesBetweenTheFiveScreensAndBackClosesIt() throws Exception {
        MainActivity activity = this.<MainActivity>launch().get();
        int[] items = {R.id.nav_savings_report, R.id.nav_wealth_balance, R.id.nav_goal_progress,
                R.id.nav_settings, R.id.nav_save_money};
        Class<?>[] screens = {SavingsReportFragment.class, WealthBalanceFragment.class,
                GoalProgressFragment.class, SettingsFragment.class, SaveMoneyFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigate(activity, items[i]);
            assertEquals(screens[i], screen(activity).getClass());
            // Each item replaces the fragment in content_frame and becomes the checked item in the
            // drawer menu.
            assertTrue(activity.navigationView.getMenu().findItem(items[i]).isChecked());
        }
        activity.drawerLayout.openDrawer(GravityCompat.START);
        slide(activity.drawerLayout);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open closes it and leaves the activity running.
        activity.onBackPressed();
        slide(activity.drawerLayout);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateDialogShowsOnlyAfterFiveLaunchesAndFiveDays() throws Exception {
        for (int i = 0; i < 5; i++) {
            launch();
        }
        // Five launches alone show no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Moves the install date in the rating preferences back 6 × 86,400,000 ms, six days, which
        // is past the five-day mark, so the sixth launch shows the dialog.
        context.getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 6 * 86400000L).apply();
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
