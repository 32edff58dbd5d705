/*
 * Weekly reminders are alarms whose PendingIntent broadcasts to this receiver. addReminder sets
 * one alarm per weekday, isReminderSet checks whether that alarm's PendingIntent exists, and
 * onReceive turns each firing into a notification that opens MainActivity. Every alarm carries the
 * same Intent, so the weekday's request code is the only thing that tells them apart.
 */
package com.alvania.goalsavings.models;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alvania.goalsavings.R;
import com.alvania.goalsavings.activities.MainActivity;

/**
 * Schedules the weekly reminder alarms and, as their receiver, posts the notification that opens
 * the app. The alarm of a weekday uses request code dayOfWeek, as ReminderAdapter cancels it.
 */
public class ReminderManager extends BroadcastReceiver {
    /**
     * The same id names the channel and the notification; on Android 8 and later they must match
     * for the notification to be posted.
     */
    private static final String CHANNEL_ID = "reminder";

    public static void addReminder(int dayOfWeek, long triggerAtMillis, long intervalMillis, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses the weekday's existing PendingIntent, so calling again
        // replaces that day's alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, dayOfWeek,
                new Intent(context, ReminderManager.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // When the AlarmManager service is missing, no alarm is set and no error is raised.
        if (alarmManager != null) {
            // RTC_WAKEUP measures triggerAtMillis in wall-clock time and wakes the device;
            // intervalMillis sets the repeat, such as a week in milliseconds.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pendingIntent);
        }
    }

    public static boolean isReminderSet(int dayOfWeek, Context context) {
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so the result is true
        // only while one with this request code exists.
        return PendingIntent.getBroadcast(context, dayOfWeek,
                new Intent(context, ReminderManager.class), PendingIntent.FLAG_NO_CREATE) != null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating the channel on every alarm makes sure it
        // exists before the first notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for opening
        // MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_reminder))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Every reminder uses id 0, so a new one replaces any still shown instead of stacking;
        // setAutoCancel removes it when tapped.
        notificationManager.notify(0, builder.build());
    }
}
