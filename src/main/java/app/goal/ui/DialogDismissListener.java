/*
 * Hides the soft keyboard through the amount field whenever the dialog this listener is registered
 * on is dismissed, whatever closed it.
 */
package app.goal.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    
    public final EditText amountField;
    
    public DialogDismissListener(EditText amountField) {
        this.amountField = amountField;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(amountField);
    }
}
