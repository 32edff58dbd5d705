/*
 * Confirm handler for the add-record dialog that hands the amount field to the owning fragment's
 * addRecord, leaving parsing and saving to the fragment.
 */
package app.goal.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Passes the amount field itself to addRecord, so the value is read at click time.
 */
public final class AddRecordConfirmListener implements DialogInterface.OnClickListener {
    
    public final SaveMoneyFragment fragment;
    public final EditText amountField;
    
    public AddRecordConfirmListener(SaveMoneyFragment fragment, EditText amountField){
        this.fragment = fragment;
        this.amountField = amountField;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index which is not checked, so any button wired to this listener adds a
        // record.
        this.fragment.addRecord(amountField);
    }
    
}
