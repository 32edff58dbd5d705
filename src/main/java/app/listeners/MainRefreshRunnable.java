/*
 * When run, calls navigateTo with true and the activity's currentNavId, which is read at run time
 * rather than when the runnable was made.
 */
package app.listeners;

import com.alvania.goalsavings.activities.MainActivity;

public final class MainRefreshRunnable implements Runnable {

    public final MainActivity activity;

    public MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateTo(activity.currentNavId, true);
    }
}
