/*
 * Hides the soft keyboard from the amount field whenever the wealth dialog closes, whether from a
 * button, a cancel or a dismiss call, so every way of leaving ends with the keyboard hidden.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

/**
 * A listener which is called when the wealth dialog triggered from the goal has been dismissed.
 */
public final class WealthDialogDismissListener implements DialogInterface.OnDismissListener {

    private final EditText amountInput;

    /**
     * @param amountInput the editable text for the amount input
     */
    public WealthDialogDismissListener(final EditText amountInput) {
        this.amountInput = amountInput;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(this.amountInput);
    }
}
