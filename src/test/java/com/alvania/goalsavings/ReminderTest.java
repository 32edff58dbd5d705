/*
 * Drives the reminder screen through its UI, opened from Settings, and checks three effects
 * together: the alarms held by Robolectric's shadow AlarmManager, the stored Reminder row for
 * Monday, and the notification posted when an alarm fires. The Monday test follows one row through
 * three steps, so each assertion depends on the steps before it: tick the day, change the hour,
 * untick the day. Tests get `context`, `launch`, `next` and `navigate` from AppTest. The two
 * assert helpers read the live state each time, so they can be called again after every step.
 */
package com.alvania.goalsavings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alvania.goalsavings.activities.MainActivity;
import com.alvania.goalsavings.activities.ReminderActivity;
import com.alvania.goalsavings.models.ReminderManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import app.database.GoalDatabaseHelper;
import app.model.Reminder;

/** Job 9: weekday reminders from Settings, their weekly alarms and the notification. */
public class ReminderTest extends AppTest {
    /**
     * Reads the shadow of the app's AlarmManager on each call, so the assertions see the schedule
     * as it stands at that moment.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void mondayReminderIsScheduledMovedCancelledAndStored() throws Exception {
        // Taken before the screen opens, so it is a lower bound for any trigger time the screen
        // can schedule.
        long start = System.currentTimeMillis();
        ReminderActivity activity = openReminders();
        // Rows are indexed by Calendar day minus one, so Sunday (1) is row 0 and Monday (2) is row
        // 1. This assumes the list shows the days in Calendar order and has laid out its rows by
        // now.
        View monday = ((ListView) activity.findViewById(R.id.lViewReminders)).getChildAt(Calendar.MONDAY - 1);
        CheckBox day = monday.findViewById(R.id.cBoxDayOfWeek);
        TextView time = monday.findViewById(R.id.tViewHour);

        // Ticking Monday before any time is chosen must schedule one weekly alarm at 20:00 and
        // store the row as enabled at that hour.
        day.performClick();
        assertAlarm(start, 20, 0, time);
        assertStored(true, 20, 0);

        // Tapping the hour opens a TimePickerDialog. Setting 7:30 and pressing the positive button
        // must replace the 20:00 alarm, because assertAlarm accepts exactly one.
        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertAlarm(start, 7, 30, time);
        assertStored(true, 7, 30);

        // Unticking must remove every alarm. The row stays stored at 7:30 with enabled false, so
        // the chosen time survives being switched off.
        day.performClick();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertStored(false, 7, 30);

        // Leaving with back must report RESULT_OK to the activity that opened the screen.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void rowReusedForAnotherDayLeavesTheFormerDaysReminderOn() throws Exception {
        ListView list = openReminders().findViewById(R.id.lViewReminders);
        View monday = list.getChildAt(Calendar.MONDAY - 1);
        monday.findViewById(R.id.cBoxDayOfWeek).performClick();
        // the list binds Monday's row to Tuesday, which is off, as it does on a scroll
        list.getAdapter().getView(Calendar.TUESDAY - 1, monday, list);
        // Binding Tuesday's unticked state into the reused checkbox must not cancel Monday: one
        // alarm is still scheduled, and Monday is still stored as on at 20:00.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertStored(true, 20, 0);
    }

    @Test
    public void alarmPostsNotificationOpeningTheApp() throws Exception {
        // Triggers now and repeats every 7 days; the test only needs the PendingIntent, which it
        // fires itself below.
        ReminderManager.addReminder(Calendar.FRIDAY,
                System.currentTimeMillis(), AlarmManager.INTERVAL_DAY * 7, context);
        // Sending the PendingIntent plays the part of the alarm going off. Idling the main looper
        // runs whatever work that posts before the notifications are read.
        alarms().getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // getSavedIntent unwraps the Intent held by the notification's content PendingIntent; that
        // Intent must target MainActivity.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** Opens Reminders from Settings, as a person does. */
    private ReminderActivity openReminders() throws Exception {
        MainActivity main = this.<MainActivity>launch().get();
        // Drops activities already started by the launch, so the one started by the Reminders tap
        // is the only one left for next().
        shadowOf(main).clearNextStartedActivities();
        navigate(main, R.id.nav_settings);
        main.findViewById(R.id.tViewReminder).performClick();
        ReminderActivity activity = next(main);
        // Runs pending main-looper work before the caller reads the list's rows.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The only alarm is the weekly one at the next Monday hour:minute after now, as shown. */
    private void assertAlarm(long start, int hour, int minute, TextView shown) {
        // Example: a run on a Monday at 21:00 with a 20:00 reminder must give next Monday at
        // 20:00, 6 days 23 hours later. That is inside the window from start to now plus 7 days. A
        // run at 19:00 must give today at 20:00.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
        assertTrue(alarm.triggerAtTime >= start
                && alarm.triggerAtTime <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY * 7);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // The trigger must fall exactly on the minute, with seconds zeroed.
        assertEquals(0, at.get(Calendar.SECOND));
        // The row's label must be the same instant formatted with format_short_time, so the text
        // shown always matches the alarm.
        assertEquals(new SimpleDateFormat(context.getString(R.string.format_short_time))
                .format(at.getTime()), shown.getText().toString());
    }

    private void assertStored(boolean enabled, int hour, int minute) {
        // Picks row Monday minus one, which assumes getAllReminders returns the seven days in
        // Calendar order; the dayOfWeek check confirms the row really is Monday.
        Reminder stored = GoalDatabaseHelper.getInstance(context).getAllReminders().get(Calendar.MONDAY - 1);
        assertEquals(Calendar.MONDAY, stored.dayOfWeek);
        assertEquals(enabled, stored.enabled);
        assertEquals(hour, stored.hour);
        assertEquals(minute, stored.minute);
    }
}
