/*
 * Handles a scheduled program reminder. It shows a notification titled with the program title from
 * the intent; tapping it opens EntryActivity with a view intent whose URI is the share URL plus
 * the program id. It then erases the stored schedule for that id through NotificationUtils. The
 * broadcast must carry the PROGRAM_TITLE and PROGRAM_ID extras.
 */
package cz.garrolix.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.util.NotificationUtils;

public class ScheduleWatchingReceiver extends BroadcastReceiver {

    /**
     * Extra keys the broadcast sender must fill: the title becomes the notification title, and the
     * id goes into the share URL and the erase call.
     */
    public static final String NOTIFICATION_TITLE = "PROGRAM_TITLE";
    public static final String NOTIFICATION_PROGRAM_ID = "PROGRAM_ID";

    /**
     * A fixed id of 0 means each new reminder replaces any reminder notification still shown.
     */
    private static final int NOTIFICATION_ID = 0;
    private static final String SHARE_URL = "http://tvservice.example/share/event/";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.WearableExtender wearableExtender =
                new NotificationCompat.WearableExtender()
                        .setHintHideIcon(true);

        // The id is appended as text, so an id of 42 gives a URI ending in /share/event/42;
        // EntryActivity receives it as the intent data.
        final String eventId = intent.getStringExtra(ScheduleWatchingReceiver.NOTIFICATION_PROGRAM_ID);
        Intent urlIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(SHARE_URL + eventId),
                context, EntryActivity.class);

        // Build the notification
        PendingIntent urlPendingIntent = PendingIntent.getActivity(context, 0, urlIntent, 0);
        // setLights takes an ARGB colour, then the LED on and off times in milliseconds (500 on,
        // 5000 off). setAutoCancel dismisses the notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(intent.getStringExtra(ScheduleWatchingReceiver.NOTIFICATION_TITLE))
                .setContentText(context.getString(R.string.notification_starting))
                .setContentIntent(urlPendingIntent)
                .setLights(0xFF409CFF, 500, 5000)
                .setAutoCancel(true)
                .extend(wearableExtender);

        // Posting with the same id updates an existing reminder notification instead of adding a
        // second one.
        notificationManager.notify(NOTIFICATION_ID, builder.build());

        // The stored schedule entry is erased only after the notification has been posted.
        NotificationUtils.eraseScheduledNotification(context, eventId);
    }

}
