/*
 * Prepares the add-record dialog each time it appears by switching off its confirm button and
 * raising the soft keyboard on the amount field, so typing starts there.
 */
package app.goal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

/**
 * AlertDialog.getButton returns a button only once the dialog exists, so it is disabled here. Each
 * show starts with the positive button off until something enables it.
 */
public final class AddDialogShowListener implements DialogInterface.OnShowListener {
    
    /**
     * Kept as an AlertDialog because the callback's DialogInterface argument has no getButton
     * method.
     */
    public final AlertDialog dialog;
    
    public final EditText amountField;
    
    public AddDialogShowListener(AlertDialog dialog, EditText amountField) {
        
        this.dialog = dialog;
        this.amountField = amountField;
    }
    
    @Override
    public void onShow(DialogInterface dialog2) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        KeyboardUtils.showKeyboard(amountField);
    }
}
