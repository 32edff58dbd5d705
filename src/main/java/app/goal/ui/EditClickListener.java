package app.goal.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import app.model.Transaction;

/**
 * Hands the amount field, the date view and the entry being edited to updateRecord when the
 * button is clicked.
 */
public final class EditClickListener implements DialogInterface.OnClickListener {
    
    public final SaveMoneyFragment fragment;
    public final EditText amountField;
    public final TextView dateText;
    public final Transaction entry;
    
    public EditClickListener(SaveMoneyFragment fragment, EditText amountField, TextView dateText, Transaction entry){
        this.fragment = fragment;
        this.amountField = amountField;
        this.dateText = dateText;
        this.entry = entry;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.updateRecord(amountField, dateText, entry);
    }
    
}
