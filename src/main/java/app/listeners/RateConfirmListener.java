/*
 * Bundles the activity, the rate field and the goal at construction. On confirm, the field object
 * itself is handed to saveRate, not a string copied when the dialog opened.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alvania.goalsavings.activities.GoalSetupActivity;

import app.model.Goal;

/**
 * Confirm button of the rate dialog. It passes the text field and the goal to saveRate.
 */
public final class RateConfirmListener implements DialogInterface.OnClickListener {

    public final EditText editText;
    public final Goal goal;
    public final GoalSetupActivity activity;

    public RateConfirmListener(GoalSetupActivity activity,
                             EditText editText,
                             Goal goal) {
        this.activity = activity;
        this.editText = editText;
        this.goal = goal;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index which is not checked, so any button wired to this listener triggers a
        // save.
        activity.saveRate(editText, goal);
    }
}
