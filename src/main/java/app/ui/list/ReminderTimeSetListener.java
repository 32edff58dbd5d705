/*
 * Receives the time picked for a reminder and writes the hour and minute onto the Reminder. It
 * then calls applyReminder, which refreshes the label, registers the alarm again if the day is
 * enabled, and saves the change.
 */
package app.ui.list;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.model.Reminder;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ReminderAdapter adapter;

    public final Reminder item;

    public final TextView view;

    public ReminderTimeSetListener(final ReminderAdapter adapter, final Reminder item, final TextView view) {
        this.adapter = adapter;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        this.item.hour = hour;
        this.item.minute = minute;
        this.adapter.applyReminder(this.view, this.item);
    }
}
