/*
 * Watches the amount field of the edit dialog and toggles the dialog's positive button on every
 * text change. Only onTextChanged does any work; the other two callbacks are empty.
 */
package app.goal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import app.util.DateUtils;

/**
 * Same rule as AmountInputWatcher: the positive button is enabled only for a non-empty amount that
 * parses to more than zero.
 */
public class EditAmountInputWatcher implements TextWatcher {
    
    public final AlertDialog dialog;
    
    public EditAmountInputWatcher(SaveMoneyFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming first makes whitespace-only input count as empty, so the button stays off.
        String amount = s.toString().trim();
        // Example: " 0.5" trims to "0.5", which is non-empty and above zero, so confirm is
        // enabled, while "0" keeps it off.
        double value = DateUtils.parseAmount(amount);
        
        // Requires the dialog to be shown; zero or negative amounts keep the button off.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!amount.isEmpty() && value > 0);
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }
}
