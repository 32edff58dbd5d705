package app.listeners;

import android.content.DialogInterface;

import com.alvania.goalsavings.activities.GoalSetupActivity;

/**
 * Negative button of the goal dialog. It resets the activity's goals through resetGoals.
 */
public final class GoalSetupCancelListener implements DialogInterface.OnClickListener {

    public final GoalSetupActivity activity;

    public GoalSetupCancelListener(GoalSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetGoals();
    }
}
