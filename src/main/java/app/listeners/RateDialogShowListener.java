/*
 * Runs each time the rate dialog appears and prepares it for input.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import app.util.KeyboardUtils;

/**
 * When the dialog appears, the confirm button starts disabled until a change listener enables it.
 * The keyboard opens on the field.
 */
public final class RateDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final EditText editText;

    public RateDialogShowListener(AlertDialog dialog, EditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Read from the stored AlertDialog because DialogInterface has no getButton, and the
        // buttons exist only once the dialog is showing.
        final Button b = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setEnabled(false); // Disable initially
        // The button is switched off before the keyboard opens, so confirm cannot be pressed
        // before any input.
        KeyboardUtils.showKeyboard(editText);
    }
}
