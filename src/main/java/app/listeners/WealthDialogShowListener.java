/*
 * Prepares the wealth dialog each time it opens by switching off its save button and opening the
 * keyboard on the amount field. Turning the button back on is left to whatever code watches that
 * field.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

/**
 * A listener which is called when the wealth dialog triggered from the goal is displayed.
 */
public final class WealthDialogShowListener implements DialogInterface.OnShowListener {

    /**
     * Stored as an AlertDialog because the callback's DialogInterface argument has no getButton
     * method.
     */
    private final AlertDialog dialog;
    /**
     * The field that receives focus and the keyboard when the dialog appears.
     */
    private final EditText amountInput;

    /**
     * @param dialog the wealth dialog
     * @param amountInput the editable text for the amount input
     */
    public WealthDialogShowListener(
            final AlertDialog dialog,
            final EditText amountInput
    ) {
        this.dialog = dialog;
        this.amountInput = amountInput;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // AlertDialog only creates its buttons once the dialog is shown, so the save button is
        // disabled here. It starts disabled on every show.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        // Opens the keyboard on the amount field.
        KeyboardUtils.showKeyboard(this.amountInput);
    }
}
