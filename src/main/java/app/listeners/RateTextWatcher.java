/*
 * Reacts to each edit of the rate field by reading the trimmed text and toggling the dialog's
 * positive button. The before and after callbacks do nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.alvania.goalsavings.activities.GoalSetupActivity;

import app.util.DateUtils;

/**
 * Keeps confirm enabled only while the trimmed text is non-empty and a rate of zero or more. Unlike
 * the amount watchers, "0" is accepted, since a goal may earn no interest.
 */
public class RateTextWatcher implements TextWatcher {
    public final AlertDialog dialog;

    public RateTextWatcher(GoalSetupActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        String input = s.toString().trim();
        // Example: " 2.5 " trims to "2.5" and enables the button, while a value that parses below
        // zero disables it.
        double rate = DateUtils.parseAmount(input);
        // The dialog must already be showing, since getButton returns the button only after that.
        final Button b = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setEnabled(!input.isEmpty() && rate >= 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int pos, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
