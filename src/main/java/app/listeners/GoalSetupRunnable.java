package app.listeners;

import com.alvania.goalsavings.activities.GoalSetupActivity;

/**
 * Runs the view setup of the goal setup activity.
 */
public final class GoalSetupRunnable implements Runnable {

    private final GoalSetupActivity activity;

    /**
     * @param activity the goal setup activity
     */
    public GoalSetupRunnable(final GoalSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs setUpView on whatever thread executes this Runnable. No thread switch happens here.
        this.activity.setUpView();
    }
}
