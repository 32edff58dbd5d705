/*
 * Keeps the dialog's positive button enabled only while the trimmed text parses to an amount above
 * zero. The check runs again on every text change, and the other two TextWatcher callbacks do
 * nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.alvania.goalsavings.activities.GoalSetupActivity;

public class AmountTextWatcher implements TextWatcher {
    public final AlertDialog dialog;

    public AmountTextWatcher(GoalSetupActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        String input = s.toString().trim();
        double userInput = app.util.DateUtils.parseAmount(input);
        // The button is looked up on each change and used without a null check, so text must only
        // change once the dialog has been shown.
        final Button b = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setEnabled(!input.isEmpty() && userInput > 0); // Enable only when user input text which is > 0
    }

    @Override
    public void beforeTextChanged(CharSequence s, int pos, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
