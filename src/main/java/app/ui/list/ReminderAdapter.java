/*
 * Lists weekly reminders, one row per day, each with a checkbox for the day and a time label.
 * Toggling the checkbox goes through ReminderCheckedListener, and tapping the time goes through
 * ReminderTimeClickListener and ReminderTimeSetListener. All three end in applyReminder, which
 * schedules or cancels the day's alarm and then saves the reminder through the shared
 * GoalDatabaseHelper.
 */
package app.ui.list;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alvania.goalsavings.R;
import com.alvania.goalsavings.models.ReminderManager;

import app.util.DateUtils;

import app.database.GoalDatabaseHelper;
import app.model.Reminder;

public class ReminderAdapter extends ArrayAdapter<Reminder> {
    /**
     * Singleton helper; applyReminder writes each changed reminder through it.
     */
    public GoalDatabaseHelper database;

    public ReminderAdapter(Context context) {
        super(context, 0);
        this.database = GoalDatabaseHelper.getInstance(context);
    }

    /**
     * Expects the reminder to be already changed by the caller. It refreshes the time label. When
     * the reminder is enabled, it shows a toast naming the next day and time and registers an
     * alarm that starts at the next occurrence and repeats every seven days; when disabled, it
     * cancels that day's alarm. Either way the reminder is stored afterwards, so the database
     * follows the checkbox and the picked time.
     */
    public final void applyReminder(TextView view, Reminder item) {
        String time = DateUtils.formatDate(item.nextOccurrence(), R.string.format_short_time, getContext());
        view.setText(time);

        if(item.enabled) {
            String dayOfWeek = DateUtils.formatDate(item.nextOccurrence(), R.string.format_long_day_of_week, getContext());
            String hour = DateUtils.formatDate(item.nextOccurrence(), R.string.format_short_time, getContext());
            Toast.makeText(getContext(), getContext().getString(R.string.toast_reminder_set, dayOfWeek, hour), Toast.LENGTH_SHORT).show();

            ReminderManager.addReminder(
                    item.dayOfWeek,
                    item.nextOccurrence().getTime(),
                    AlarmManager.INTERVAL_DAY * 7,
                    getContext()
            );
        } else {
            int dayOfWeek = item.dayOfWeek;
            Context context = getContext();
            // Cancel the weekly alarm only when one is registered for this day.
            if (ReminderManager.isReminderSet(dayOfWeek, context)) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The PendingIntent uses the day of week as its request code, which keeps each
                // day's intent distinct from the other days'.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, dayOfWeek,
                        new Intent(context, ReminderManager.class), PendingIntent.FLAG_CANCEL_CURRENT);
                if (alarmManager != null) {
                    alarmManager.cancel(pendingIntent);
                }
            }
        }

        this.database.insertReminder(item, database.database);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseArray<View> viewHolder;
        View result = convertView;

        if(convertView == null) {
            int layoutResource = R.layout.view_reminder;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            result = inflater.inflate(layoutResource, parent, false);

            viewHolder = new SparseArray<>();
            viewHolder.put(R.id.cBoxDayOfWeek, result.findViewById(R.id.cBoxDayOfWeek));
            viewHolder.put(R.id.tViewHour, result.findViewById(R.id.tViewHour));

            result.setTag(viewHolder);
        } else {
            viewHolder = (SparseArray<View>)convertView.getTag();
        }

        Reminder item = getItem(position);
        if(item != null) {
            CheckBox cBoxDayOfWeek = (CheckBox) viewHolder.get(R.id.cBoxDayOfWeek);
            TextView tViewHour = (TextView) viewHolder.get(R.id.tViewHour);

            String time = DateUtils.formatDate(item.nextOccurrence(), R.string.format_short_time, getContext());
            String dayOfWeek = DateUtils.formatDate(item.nextOccurrence(), R.string.format_long_day_of_week, getContext());

            // The time label is hidden, not removed, for disabled days, so every row keeps the
            // same layout; ReminderCheckedListener applies the same rule when the box is toggled.
            tViewHour.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);
            tViewHour.setText(time);
            cBoxDayOfWeek.setText(dayOfWeek);
            // A reused row still carries its former item's listener, which setChecked would run
            // for that item, so it is taken off first.
            cBoxDayOfWeek.setOnCheckedChangeListener(null);
            cBoxDayOfWeek.setChecked(item.enabled);
            cBoxDayOfWeek.setOnCheckedChangeListener(new ReminderCheckedListener(this, tViewHour, item));
            // Fresh listeners on each bind make them act on this position's Reminder and this
            // row's label.
            tViewHour.setOnClickListener(new ReminderTimeClickListener(this, item, tViewHour));
        }

        return result;
    }
}
