/*
 * Base of every app test. Before each test it nulls the singleton fields of the database helper,
 * the settings and the rating library, so each test begins as a fresh install. It also gives
 * helpers that start the launcher activity, operate the navigation drawer and build whatever
 * activity another activity started. Everything runs on the test thread, so the helpers idle the
 * main looper themselves to run posted work.
 */
package com.alvania.goalsavings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvania.goalsavings.activities.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import app.database.GoalDatabaseHelper;
import app.util.AppSettings;
import hotchemi.android.rate.AppRate;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh install for each test, and the app started as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The test application, fetched anew before each test.
     */
    protected Context context;

    @Before
    public void freshInstall() throws Exception {
        // the app's singletons outlive a test inside one Robolectric sandbox
        for (Class<?> type : new Class<?>[] {GoalDatabaseHelper.class, AppSettings.class, AppRate.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only static fields of the class's own type are reset, which reaches the held
                // instance and leaves constants alone.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    // Once the field is null, a later test cannot reach an earlier test's instance
                    // through it.
                    field.set(null, null);
                }
            }
        }
        context = RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity with the launcher's intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        // The launcher intent comes from the manifest; without a launcher activity it is null and
        // the next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist and are
        // shown.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Picks a screen in the drawer, as a person does: opens it, taps the item, lets it close. */
    protected static void navigate(MainActivity activity, int itemId) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
        // The drawer must be fully open before the item is tapped.
        slide(activity.drawerLayout);
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        // The second slide runs the closing that selecting the item starts.
        slide(activity.drawerLayout);
    }

    /** Runs the drawer's slide: no frames are drawn here to move it on. */
    protected static void slide(DrawerLayout drawerLayout) {
        for (int i = 0; i < 10; i++) {
            // Ten steps of 100 ms give one second of looper time, and computeScroll after each
            // step moves the drawer as a drawn frame would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawerLayout.computeScroll();
        }
    }

    /** Starts the activity that {@code from} asked for last, with its intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Each call takes one started intent off the recorded list; when none are left the intent
        // is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The new activity is built with the started intent and set up the same way launch does
        // it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
