/*
 * Reacts to a day's checkbox being toggled. It shows or hides the time label to match, records the
 * new state on the Reminder, and lets applyReminder schedule or cancel the alarm and save the
 * change.
 */
package app.ui.list;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.model.Reminder;

public final class ReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ReminderAdapter adapter;
    public final TextView view;
    public final Reminder item;

    public ReminderCheckedListener(ReminderAdapter adapter, TextView view, Reminder reminder) {
        this.adapter = adapter;
        this.view = view;
        this.item = reminder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.view.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        // Must be set before applyReminder, which reads item.enabled to choose between scheduling
        // and cancelling.
        this.item.enabled = isChecked;
        this.adapter.applyReminder(this.view, this.item);
    }
}
