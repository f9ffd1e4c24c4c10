/*
 * Robolectric tests for sharing: the share link of the playing channel, links opened from outside
 * the app, and programme reminders. Incoming links and reminder taps both reach the app through
 * EntryActivity. Each then ends on a new main screen where ShareDialogFragment offers the channel
 * or programme. The open and shareDialog helpers carry that path, and GuideDriver supplies the
 * signed-in main screens and event ids.
 */
package cz.garrolix.android;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.fragment.ShareDialogFragment;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.util.NotificationUtils;
import cz.garrolix.androidapi.model.Program;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing what plays, opening a shared link, and the watching reminder whose notification opens
 * the programme the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @After
    public void closeApp() {
        // Runs after every test and leaves the closing of what the test opened to
        // AppDriver.closeAll.
        AppDriver.closeAll();
    }

    @Test
    public void shareOffersTheLinkOfThePlayingChannel() throws ReflectiveOperationException {
        MainActivity main = GuideDriver.signInOnWifi().get();
        // The share entry is absent from the menu until something plays.
        assertNull(shadowOf(main).getOptionsMenu().findItem(R.id.action_share));
        AppDriver.clickTvChannel(main, "tv2");
        AppDriver.playing(main);
        assertEquals("http://tvservice.example/share/channel/tv2", AppDriver.sharedText(main));
    }

    /** Opens a link as the system does: to the activity whose filter takes it, on a new main screen. */
    private static ActivityController<MainActivity> open(Intent link) {
        // Resolving through the package manager checks the manifest's intent filters: exactly one
        // activity, EntryActivity, must accept the link.
        List<ResolveInfo> takers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, takers.size());
        assertEquals(EntryActivity.class.getName(), takers.get(0).activityInfo.name);
        // EntryActivity is started with the link itself, and AppDriver.openMain supplies the main
        // screen it leads to.
        return AppDriver.openMain(Robolectric.buildActivity(EntryActivity.class, link).setup());
    }

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** The view of the dialog that a shared link opens, once it shows. */
    private static View shareDialog(MainActivity main) {
        // The fragment can be added before its view exists, so the wait requires both before the
        // view is returned.
        AppDriver.waitUntil(() -> main.getFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null
                && main.getFragmentManager().findFragmentByTag(ShareDialogFragment.TAG).getView() != null);
        return main.getFragmentManager().findFragmentByTag(ShareDialogFragment.TAG).getView();
    }

    private static String message(View dialog) {
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void aSharedChannelLinkOpensTheAppWhichOffersToPlayIt() {
        // The first main screen is destroyed after sign-in, so the link opens a new one, as it
        // would from outside the app.
        GuideDriver.signInOnWifi().pause().stop().destroy();
        MainActivity main = open(link("http://tvservice.example/share/channel/tv2")).get();
        View dialog = shareDialog(main);
        // The dialog names the channel from the link and offers Play.
        assertEquals("Stanice Dva", message(dialog));
        assertEquals("Play", ((TextView) dialog.findViewById(R.id.positive)).getText().toString());
        dialog.findViewById(R.id.positive).performClick();
        AppDriver.waitUntil(() -> GuideDriver.video(main) != null && GuideDriver.video(main).isPlaying());
        // A channel link plays the live stream of that channel.
        assertEquals(MediaPlayback.Type.LIVE_VIDEO, GuideDriver.video(main).getPlaybackType());
        assertEquals("tv2", GuideDriver.video(main).getChannel().id);
    }

    @Test
    public void aSharedEventLinkOfAProgrammeThatCannotPlayIsRefused() {
        GuideDriver.signInOnWifi().pause().stop().destroy();
        // Stanice Jedna's night loop is never available
        MainActivity main = open(link("http://tvservice.example/share/event/" + GuideDriver.firstChannelEventId(-1, 23))).get();
        View dialog = shareDialog(main);
        // The refusal takes the same dialog, with the error as its message and only OK as its
        // button.
        assertEquals(main.getString(R.string.err_cannot_play), message(dialog));
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.positive)).getText().toString());
    }

    @Test
    public void aReminderFromTheProgrammeDialogNotifiesAtTheStartAndItsTapOffersTheProgramme()
            throws PendingIntent.CanceledException {
        ActivityController<MainActivity> controller = GuideDriver.signInOnWifi();
        View dialog = GuideDriver.openProgramDialog(controller.get(), 1, 9);
        View reminder = dialog.findViewById(R.id.button_schedule);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        reminder.performClick();
        // The first tap sets the reminder and names the programme in a toast; the second removes
        // the alarm, and the third sets it again.
        assertEquals("Reminder set: Nemocnice na kraji lesa", ShadowToast.getTextOfLatestToast());
        // a second tap takes the reminder back
        reminder.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        reminder.performClick();
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        DateTime start = Data.getInstance().getNow().withTimeAtStartOfDay().plusDays(1).withHourOfDay(9);
        // The wait is measured on the app's clock, Data.getNow, which need not match the system
        // clock. The alarm is therefore expected at system time plus that wait, within a 60-second
        // tolerance.
        long untilStart = start.getMillis() - Data.getInstance().getNow().getMillis();
        assertEquals(System.currentTimeMillis() + untilStart, alarm.triggerAtTime, 60000);

        // the programme starts while the app is in the background
        controller.pause().stop().destroy();
        // The server clock moves past the start by a minute (the wait in seconds plus 60), so the
        // programme has begun when the alarm fires.
        TestBaseApplication.sServer.moveClockAhead(untilStart / 1000 + 60);
        alarms.fireAlarm(alarm);
        // Idling the main looper lets the fired alarm's work post the notification before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Nemocnice na kraji lesa", shadowOf(shown.get(0)).getContentTitle().toString());
        // the reminder is done with
        Program programme = new Program();
        // A Program holding only the event id is enough for isNotificationScheduled here; after
        // firing, no reminder is left for it.
        programme.eventId = GuideDriver.firstChannelEventId(1, 9);
        assertFalse(NotificationUtils.isNotificationScheduled(RuntimeEnvironment.getApplication(), programme));

        // Sending the notification's intent starts EntryActivity, which the shadow application
        // records as the next started activity.
        shown.get(0).contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity main = AppDriver.openMain(Robolectric.buildActivity(EntryActivity.class, opened).setup()).get();
        View share = shareDialog(main);
        assertEquals("Nemocnice na kraji lesa", message(share));
        share.findViewById(R.id.positive).performClick();
        // A programme that has already begun is played as TS rather than the live stream, so the
        // wait is for that playback type.
        AppDriver.waitUntil(() -> GuideDriver.video(main) != null
                && GuideDriver.video(main).getPlaybackType() == MediaPlayback.Type.TS);
        assertEquals("Nemocnice na kraji lesa", GuideDriver.video(main).getProgram().title);
    }
}
