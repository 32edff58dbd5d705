/*
 * Captures a transaction, its dialog, the date label and the settings when built. On a tap it
 * hands all four to SaveMoneyFragment.showDatePicker, which does the picking.
 */
package app.goal.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.model.Transaction;
import app.util.AppSettings;

/**
 * Opens the date picker for this entry, passing along the dialog, date view and settings captured
 * at creation.
 */
public final class RecordDateClickListener implements View.OnClickListener {
    
    public final SaveMoneyFragment fragment;
    public final Transaction entry;
    public final AlertDialog dialog;
    public final TextView dateText;
    public final AppSettings settings;
    
    public RecordDateClickListener(SaveMoneyFragment fragment, Transaction entry, AlertDialog dialog, TextView dateText, AppSettings settings){
        this.fragment = fragment;
        this.entry = entry;
        this.dialog = dialog;
        this.dateText = dateText;
        this.settings = settings;
    }
    
    @Override
    public void onClick(View v) {
        // All captured values are final, so every tap on this listener targets the same entry and
        // label; another record needs a new listener.
        this.fragment.showDatePicker(entry, dialog, dateText, settings);
    }
}
