/*
 * Keeps a reference to the goal setup activity and forwards every tap to showGoalDialog without
 * reading the tapped view.
 */
package app.listeners;

import android.view.View;

import com.alvania.goalsavings.activities.GoalSetupActivity;

/**
 * Opens the goal dialog through showGoalDialog when the row is tapped.
 */
public final class GoalRowClickListener implements View.OnClickListener {

    public final GoalSetupActivity activity;

    public GoalRowClickListener(GoalSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGoalDialog();
    }
}
