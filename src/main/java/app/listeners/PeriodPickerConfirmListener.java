/*
 * On a click of a dialog button, hands the calendar, both number pickers and the Goal to
 * GoalSetupActivity.saveBirthday. The button id is ignored. The pickers themselves are passed
 * rather than their values, so saveBirthday sees what they show at click time, not at
 * construction.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.alvania.goalsavings.activities.GoalSetupActivity;

import java.util.Calendar;

import app.model.Goal;

public final class PeriodPickerConfirmListener implements DialogInterface.OnClickListener {

    public final NumberPicker firstPicker;
    public final NumberPicker secondPicker;
    public final Calendar calendar;
    public final Goal goal;
    public final GoalSetupActivity activity;

    public PeriodPickerConfirmListener(GoalSetupActivity activity,
                                Calendar calendar,
                                NumberPicker firstPicker,
                                NumberPicker secondPicker,
                                Goal goal) {
        this.activity = activity;
        this.calendar = calendar;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.goal = goal;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        activity.saveBirthday(calendar, firstPicker, secondPicker, goal);
    }
}
