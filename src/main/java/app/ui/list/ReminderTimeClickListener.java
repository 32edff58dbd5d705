/*
 * Opens a time picker when a reminder's time label is tapped, preset to the reminder's current
 * hour and minute, and sends the chosen time to a ReminderTimeSetListener for the same adapter,
 * Reminder and label.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import app.model.Reminder;
import app.widget.TimePickerDialogWrapper;

public final class ReminderTimeClickListener implements View.OnClickListener {
    public final ReminderAdapter adapter;

    public final Reminder item;

    public final TextView view;

    public ReminderTimeClickListener(final ReminderAdapter adapter, final Reminder reminder, final TextView view) {
        this.adapter = adapter;
        this.item = reminder;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        TimePickerDialogWrapper timePickerDialog = new TimePickerDialogWrapper(
                this.adapter.getContext(),
                new ReminderTimeSetListener(this.adapter, this.item, this.view),
                this.item.hour,
                this.item.minute,
                false
        );
        timePickerDialog.show();
    }
}
