/*
 * Enables the dialog's positive button only when the pair of picker values differs from the pair
 * it started with. Confirming an unchanged selection therefore stays blocked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.NumberPicker;

public final class PeriodValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final AlertDialog dialog;
    public final NumberPicker firstPicker;
    public final NumberPicker secondPicker;
    public final int initialFirst;
    public final int initialSecond;

    public PeriodValueChangeListener(AlertDialog dialog,
                              int initialFirst,
                              NumberPicker firstPicker,
                              int initialSecond,
                              NumberPicker secondPicker) {
        this.dialog = dialog;
        this.initialFirst = initialFirst;
        this.firstPicker = firstPicker;
        this.initialSecond = initialSecond;
        this.secondPicker = secondPicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int old, int val) {
        final Button b = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Both pickers are read rather than just the one that fired, so one instance can serve
        // both. Example: with initial 3 and 5, pickers at 3 and 6 enable the button; turning the
        // second back to 5 disables it again.
        if (this.initialFirst == this.firstPicker.getValue()
                && this.initialSecond == this.secondPicker.getValue()) {
            b.setEnabled(false); // Nothing changed
        } else {
            b.setEnabled(true);
        }
    }
}
