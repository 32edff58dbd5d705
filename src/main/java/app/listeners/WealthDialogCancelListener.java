/*
 * Hides the soft keyboard from the wealth amount field when the wealth dialog is cancelled, such
 * as by the back key or a tap outside. A cancel is followed by a dismiss, so dismiss-time handling
 * still runs afterwards.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

/**
 * A listener which is called when the wealth dialog triggered from the goal has been canceled.
 */
public final class WealthDialogCancelListener implements DialogInterface.OnCancelListener {

    private final EditText amountInput;

    /**
     * @param amountInput the editable text for the amount input
     */
    public WealthDialogCancelListener(final EditText amountInput) {
        this.amountInput = amountInput;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // A cancelled dialog is also dismissed, so WealthDialogDismissListener may hide the keyboard
        // again afterwards.
        KeyboardUtils.hideKeyboard(this.amountInput);
    }
}
