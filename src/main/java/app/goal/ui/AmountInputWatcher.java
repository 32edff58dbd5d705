/*
 * Enables the dialog's positive button only while the trimmed text is non-empty and
 * DateUtils.parseAmount turns it into a value above zero. The check runs again on every text
 * change.
 */
package app.goal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import app.util.DateUtils;

public class AmountInputWatcher implements TextWatcher {
    
    public final AlertDialog dialog;
    
    public AmountInputWatcher(SaveMoneyFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String amount = s.toString().trim();
        double value = DateUtils.parseAmount(amount);
        
        // Both tests must pass for the button to be enabled. Text that parses to 0 or below keeps
        // the button disabled, and so does blank or whitespace-only text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!amount.isEmpty() && value > 0);
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }
}
