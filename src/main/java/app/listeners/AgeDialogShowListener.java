/*
 * Disables the positive button of the age dialog each time the dialog is shown.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Starts the dialog with its confirm button disabled until a change listener enables it.
 */
public final class AgeDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public AgeDialogShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Read from the stored AlertDialog because DialogInterface has no getButton, and buttons
        // exist only once the dialog is showing.
        final Button b = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setEnabled(false); // Disable initially
    }
}
