/*
 * On a click, passes the number picker and the Goal to GoalSetupActivity.saveAge. The button id is
 * ignored, and the picker itself is passed, so saveAge sees its value at click time.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.alvania.goalsavings.activities.GoalSetupActivity;

import app.model.Goal;

public final class PickerConfirmListener implements DialogInterface.OnClickListener {

    public final NumberPicker picker;
    public final Goal goal;
    public final GoalSetupActivity activity;

    public PickerConfirmListener(GoalSetupActivity activity,
                          NumberPicker picker,
                          Goal goal) {
        this.activity = activity;
        this.picker = picker;
        this.goal = goal;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        activity.saveAge(picker, goal);
    }
}
