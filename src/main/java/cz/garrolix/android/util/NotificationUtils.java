/*
 * Schedules and cancels per-program reminder alarms that broadcast to ScheduleWatchingReceiver,
 * and records the event ids that have one as a string set in the default SharedPreferences.
 * Scheduling adds the id and then sets the alarm; cancelling removes the alarm and then the id.
 * isNotificationScheduled only reads that set, so it reflects this record rather than asking
 * AlarmManager.
 */
package cz.garrolix.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cz.garrolix.android.ScheduleWatchingReceiver;
import cz.garrolix.android.entity.Data;
import cz.garrolix.androidapi.model.Program;

import java.util.HashSet;
import java.util.Set;

public class NotificationUtils {
    private static final String SCHEDULED_NOTIFICATIONS = "SCHEDULED_NOTIFICATIONS";

    public static void createScheduledNotification(Context context, Program program) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The set returned by getStringSet must not be edited in place, so a copy is changed and
        // written back.
        Set<String> scheduledId = new HashSet<>(sharedPref.getStringSet(SCHEDULED_NOTIFICATIONS, new HashSet<>()));

        scheduledId.add(program.eventId);
        sharedPref.edit().putStringSet(SCHEDULED_NOTIFICATIONS, scheduledId).apply();

        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + (program.startTime.getMillis() - Data.getInstance()
                        .getNow()
                        .getMillis()),
                preparePendingIntent(context, program));
    }

    public static void cancelScheduledAlarm(Context context, Program program) {
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // Cancel finds the alarm only because preparePendingIntent rebuilds the same request code
        // and intent target that were used when scheduling.
        alarmManager.cancel(preparePendingIntent(context, program));
        eraseScheduledNotification(context, program.eventId);
    }

    public static void eraseScheduledNotification(Context context, String programId) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Set<String> scheduledId = new HashSet<>(sharedPref.getStringSet(SCHEDULED_NOTIFICATIONS, new HashSet<>()));
        scheduledId.remove(programId);
        sharedPref.edit().putStringSet(SCHEDULED_NOTIFICATIONS, scheduledId).apply();
    }

    public static boolean isNotificationScheduled(Context context, Program program) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Set<String> scheduledId = sharedPref.getStringSet(SCHEDULED_NOTIFICATIONS, new HashSet<>());
        return scheduledId.contains(program.eventId);
    }

    private static PendingIntent preparePendingIntent(Context context, Program program) {
        // Request code derived from the program so each program gets its own pending intent
        int uniqueID = program.hashCode();

        Intent notifyIntent = new Intent(context, ScheduleWatchingReceiver.class);
        notifyIntent.putExtra("PROGRAM_TITLE", program.title);
        notifyIntent.putExtra("PROGRAM_ID", program.eventId);

        // FLAG_UPDATE_CURRENT makes a repeated schedule for the same program reuse the pending
        // intent and replace its extras.
        return PendingIntent.getBroadcast(context.getApplicationContext(), uniqueID, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
