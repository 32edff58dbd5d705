/*
 * On a click, passes the dialog's EditText and the Goal to GoalSetupActivity.saveGoal. The which
 * argument is ignored, so every button this listener is set on saves.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alvania.goalsavings.activities.GoalSetupActivity;

import app.model.Goal;

public final class GoalSetupConfirmListener implements DialogInterface.OnClickListener {

    public final EditText editText;
    public final Goal goal;
    public final GoalSetupActivity activity;

    public GoalSetupConfirmListener(GoalSetupActivity activity,
                             EditText editText,
                             Goal goal) {
        this.activity = activity;
        this.editText = editText;
        this.goal = goal;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveGoal(editText, goal);
    }
}
