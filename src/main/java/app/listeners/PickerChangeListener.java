/*
 * Enables the dialog's positive button only while the stored picker's value differs from the
 * Goal's ageToTarget.
 */
package app.listeners;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.NumberPicker;

import app.model.Goal;

public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final AlertDialog dialog;
    public final Goal goal;
    public final NumberPicker picker;

    public PickerChangeListener(AlertDialog dialog, Goal goal, NumberPicker picker) {
        this.dialog = dialog;
        this.goal = goal;
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int old, int val) {
        final Button b = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Reads the stored picker, not val. Example: with ageToTarget 60, a picker at 60 disables
        // the button and 61 enables it.
        b.setEnabled(goal.ageToTarget != this.picker.getValue());
    }
}
