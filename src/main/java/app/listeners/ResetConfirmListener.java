/*
 * Ties the reset dialog's confirm action to the activity's resetGoals. It ignores which button
 * fired and holds no state besides the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.alvania.goalsavings.activities.GoalSetupActivity;

/**
 * Delete button of the reset dialog. It resets the activity's goals through resetGoals.
 */
public final class ResetConfirmListener implements DialogInterface.OnClickListener {

    public final GoalSetupActivity activity;

    public ResetConfirmListener(GoalSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetGoals();
    }
}
