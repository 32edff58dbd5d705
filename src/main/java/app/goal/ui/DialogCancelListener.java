/*
 * Hides the soft keyboard through the amount field when the dialog this listener is registered on
 * is cancelled.
 */
package app.goal.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    
    public final EditText amountField;
    
    public DialogCancelListener(EditText amountField) {
        this.amountField = amountField;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(amountField);
    }
}
