/*
 * Robolectric tests that drive the app through AppDriver from sign-in into the account and service
 * flows around playback. They check the results in Data, the AccountManager, the intents the main
 * screen starts, the cast session state and the request bodies collected by
 * TestBaseApplication.sServer. Each test signs in or starts the main screen itself, and closeApp
 * runs after every test to call AppDriver.closeAll. The helpers count the app's accounts, follow a
 * logout back to sign-in, filter the collected bodies by a JSON key and throw a crash on a
 * separate thread.
 */
package cz.garrolix.android;

import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.User;
import cz.garrolix.android.fragment.DemoDialogFragment;
import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Channel;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account and the service around playback: logging out, the demo, the "service not
 * allowed" answer, Chromecast, and the crash and log reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * JUnit runs this after every test, whether the test passed or failed.
     */
    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    /**
     * Counts only accounts of the app's own account_type, so accounts of other types never change
     * the result; after a logout it must be 0.
     */
    private static int accounts() {
        return AccountManager.get(RuntimeEnvironment.getApplication())
                .getAccountsByType(RuntimeEnvironment.getApplication().getString(R.string.account_type)).length;
    }

    /**
     * Asserts that the main screen handed over to the launcher, follows it to the sign-in screen,
     * signs in there again as the user, without a restart of the app, and returns the main screen.
     */
    private static ActivityController<MainActivity> assertBackAtSignIn(ActivityController<MainActivity> main, Intent next, String user) {
        assertTrue(main.get().isFinishing());
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        // Zero accounts shows that logging out also removed the account from AccountManager, not
        // only the user from Data.
        assertEquals(0, accounts());
        // Builds EntryActivity from the very intent that main started, so sign-in runs again in
        // the same process, and returns the MainActivity that AppDriver.signInAgain yields.
        return AppDriver.signInAgain(Robolectric.buildActivity(EntryActivity.class, next).setup(), user);
    }

    @Test
    public void logOutUnpairsTheDeviceAndReturnsToSignIn() {
        // The user is read right after sign-in because logging out sets Data's user to null, as
        // the assert below checks.
        ActivityController<MainActivity> main = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        User user = Data.getInstance().getUser();
        // The channel list is kept to compare against the list after signing in again: equal lists
        // show the same account came back.
        List<Channel> channels = AppDriver.tvChannels(main.get());
        shadowOf(main.get()).clickMenuItem(R.id.action_logout);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertNull(Data.getInstance().getUser());
        // the stand-in server no longer knows the device
        AppDriver.waitUntil(() -> !ApiCalls.getInstance().deviceLogin(user.deviceId, user.password, "1")
                .toBlocking().first().isSuccess());

        ActivityController<MainActivity> again = assertBackAtSignIn(main, next, AppDriver.USER);
        // The list is empty right after sign-in, so the comparison waits until it fills.
        AppDriver.waitUntil(() -> !AppDriver.tvChannels(again.get()).isEmpty());
        assertEquals(channels, AppDriver.tvChannels(again.get()));
    }

    @Test
    public void aDemoUserGetsTheDemoDialogOnALockedChannel() {
        // startMain takes a lambda that acts on the login screen; here it presses the demo button
        // instead of entering credentials.
        ActivityController<MainActivity> main = AppDriver.startMain(
                login -> login.findViewById(R.id.login_demo_button).performClick());
        AppDriver.waitUntil(() -> !AppDriver.tvChannels(main.get()).isEmpty());
        AppDriver.clickTvChannel(main.get(), "kino");
        // The demo dialog is looked up in the framework fragment manager under
        // DemoDialogFragment.TAG.
        assertNotNull(main.get().getFragmentManager().findFragmentByTag(DemoDialogFragment.TAG));
    }

    @Test
    public void serviceNotAllowedOpensTheServicePageAndLogsOut() {
        // A browser activity is registered for the service page's VIEW intent, so the package
        // manager can resolve it when the app opens the page.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tvservice.example/service"));
        ResolveInfo browserInfo = new ResolveInfo();
        browserInfo.activityInfo = new android.content.pm.ActivityInfo();
        browserInfo.activityInfo.packageName = "browser";
        browserInfo.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browser, browserInfo);

        ActivityController<MainActivity> main = AppDriver.startMain(
                login -> AppDriver.enter(login, "blokovany", AppDriver.PASSWORD));
        AppDriver.waitUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("not_allowed_dialog") != null);
        // This dialog lives in the support fragment manager, unlike the demo dialog above.
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                main.get().getSupportFragmentManager().findFragmentByTag("not_allowed_dialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, before the started intents are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // the dialog goes, and with it the user: the service's page opens, and the app returns to sign-in
        List<Intent> started = new ArrayList<>();
        // Every started intent is drained in order, because both the page intent and the sign-in
        // intent are queued.
        for (Intent intent; (intent = shadowOf(main.get()).peekNextStartedActivity()) != null; ) {
            started.add(shadowOf(main.get()).getNextStartedActivity());
        }
        assertTrue(started.stream().anyMatch(intent -> browser.getData().equals(intent.getData())));
        // With the page intent removed, the first one left must be the handover to EntryActivity.
        started.removeIf(intent -> browser.getData().equals(intent.getData()));
        ActivityController<MainActivity> again = assertBackAtSignIn(main, started.get(0), "blokovany");
        // Signing in again as the same user brings the dialog back, so the answer follows the user
        // on every sign-in.
        AppDriver.waitUntil(() -> again.get().getSupportFragmentManager().findFragmentByTag("not_allowed_dialog") != null);
    }

    @Test
    public void aCastSessionMovesTheChannelToTheCastDeviceAndItsEndBack() {
        AppDriver.useWifi();
        ActivityController<MainActivity> main = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        // the cast button is in the menu, hidden while there is no cast device
        assertFalse(shadowOf(main.get()).getOptionsMenu().findItem(R.id.media_route_menu_item).isVisible());
        AppDriver.clickTvChannel(main.get(), "tv1");
        // Playback must be running before a session starts, so that the session has a channel to
        // take over.
        AppDriver.playing(main.get());
        VideoFragment video = GuideDriver.video(main.get());

        SessionManager sessions = CastContext.getSharedInstance(main.get()).getSessionManager();
        RemoteMediaClient client = sessions.startSession().getRemoteMediaClient();
        try {
            AppDriver.waitUntil(() -> client.getMediaInfo() != null);
            // The remote client gets the channel's stream with quality 20 and the cast parameter.
            assertTrue(client.getMediaInfo().toString().contains("/stream/tv1.m3u8?quality=20&cast=chromecast"));
            AppDriver.waitUntil(client::isPlaying);
        } finally {
            // Ending the session in finally means a failed wait still ends it; true asks the
            // receiver to stop as well.
            sessions.endCurrentSession(true);
        }
        // the device's player takes over the programme where the cast device left it, paused
        assertFalse(Data.getInstance().isCast());
        // The handler is read by reflection from the activity's mChromecastHandler field.
        ChromecastHandler handler = ReflectionHelpers.getField(main.get(), "mChromecastHandler");
        assertEquals(0, handler.getChromecastPlayer().getPosition());
        View loading = main.get().findViewById(R.id.loading_progress);
        // After the session ends the loading view shows first and then goes; the error overlay
        // must stay hidden and the local video stays paused.
        assertEquals(View.VISIBLE, loading.getVisibility());
        AppDriver.waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.get().findViewById(R.id.video_overlay_error).getVisibility());
        assertFalse(video.isCurrentlyPlaying());

        // a session started on the home screen takes the next channel; Home while casting ends it
        shadowOf(main.get()).clickMenuItem(R.id.action_home);
        // Waiting until video_fragment is gone makes sure the home screen is showing before the
        // next session starts.
        AppDriver.waitUntil(() -> main.get().getFragmentManager().findFragmentByTag("video_fragment") == null);
        RemoteMediaClient next = sessions.startSession().getRemoteMediaClient();
        AppDriver.clickTvChannel(main.get(), "tv2");
        AppDriver.waitUntil(() -> next.getMediaInfo() != null);
        assertTrue(next.getMediaInfo().toString().contains("/stream/tv2.m3u8?quality=20&cast=chromecast"));
        shadowOf(main.get()).clickMenuItem(R.id.action_home);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper lets the Home click end the session; the cast state then reads
        // NOT_CONNECTED.
        assertEquals(CastState.NOT_CONNECTED, CastContext.getSharedInstance(main.get()).getCastState());
    }

    /**
     * Parses each collected body as JSON and keeps, in collection order, those that have the key
     * at the top level; a body that is not JSON throws JSONException.
     */
    private static List<JSONObject> collected(String key) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (String body : TestBaseApplication.sServer.getCollected()) {
            JSONObject json = new JSONObject(body);
            if (json.has(key)) {
                found.add(json);
            }
        }
        return found;
    }

    /**
     * The exception is thrown on a new thread so that it reaches the uncaught-exception handler
     * instead of failing the test thread; join returns once that thread has died.
     */
    private static void crash(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
    }

    @Test
    public void aCrashIsReportedWithItsStackTraceUntilTheServerAsksToStop() throws Exception {
        AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        String deviceId = Data.getInstance().getUser().deviceId;
        crash("crash 1");
        // The wait matches raw text first, so no body needs to be parsed before the report
        // arrives.
        AppDriver.waitUntil(() -> TestBaseApplication.sServer.getCollected().stream().anyMatch(body -> body.contains("problemReport")));
        JSONObject report = collected("problemReport").get(0);
        assertEquals("crash", report.getString("problemReport"));
        assertEquals(deviceId, report.getString("deviceId"));
        assertEquals("2.2.5.1.1", report.getString("version"));
        // The log starts with the exception's toString, then a newline, a tab and the first stack
        // frame.
        assertTrue(report.getString("log").startsWith("java.lang.IllegalStateException: crash 1\n\tat "));

        // the stand-in server answers the tenth report with "continue": 0
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The counts are cumulative: after crash n there must be exactly n report bodies, for
        // example 2 after "crash 2" and 10 after "crash 10".
        for (int crash = 2; crash <= 10; crash++) {
            crash("crash " + crash);
            int reports = crash;
            AppDriver.waitUntil(() -> TestBaseApplication.sServer.getCollected().stream().filter(body -> body.contains("problemReport")).count() == reports);
        }
        // The server's stop answer is saved as CONTINUE_LOGGING = false; the default of true means
        // the wait ends only once it has been written.
        AppDriver.waitUntil(() -> !preferences.getBoolean("CONTINUE_LOGGING", true));
        crash("crash 11");
        // the crash still goes to the log collector, but is no longer reported
        AppDriver.waitUntil(() -> TestBaseApplication.sServer.getCollected().stream().anyMatch(body -> body.contains("crash 11")));
        // The count stays at 10, so the eleventh crash was not sent as a report.
        assertEquals(10, collected("problemReport").size());
    }

    @Test
    public void warningsWaitForTheCollectorThenGoThereSignedAndToCrashlytics() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Moving the default zone two hours off UTC lets the time check below tell epoch time from
        // local time; finally restores the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        try {
            Timber.w("a warning before sign-in");
            shadowOf(Looper.getMainLooper()).idle();
            // Before sign-in no collector is known, so even after idling nothing with a "message"
            // key has been sent.
            assertTrue(collected("message").isEmpty());
            AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
            Timber.e("an error after sign-in");
            // both go to the collector that the user info named, each signed with its secret
            Map<String, JSONObject> flows = new HashMap<>();
            AppDriver.waitUntil(() -> {
                for (String body : TestBaseApplication.sServer.getCollected()) {
                    // The signed text is cut out of the raw body between {"message": and the last
                    // ,"signature":, so the HMAC is checked over the exact bytes sent and not over
                    // JSON written again.
                    String message = body.substring("{\"message\":".length(), body.lastIndexOf(",\"signature\":"));
                    try {
                        // The signature must be the hex HMAC-SHA256 of that text, keyed with the
                        // UTF-8 bytes of "collector-secret".
                        assertEquals(ByteString.encodeUtf8(message).hmacSha256(ByteString.encodeUtf8("collector-secret")).hex(),
                                new JSONObject(body).getString("signature"));
                        assertEquals(Data.getInstance().getUser().deviceId,
                                new JSONObject(message).getJSONObject("source").getString("client"));
                        JSONObject flow = new JSONObject(message).getJSONArray("data").getJSONObject(0);
                        // Flows are keyed by their trimmed error text, so a later body with the
                        // same text replaces an earlier one.
                        flows.put(flow.getJSONObject("data").getString("error").trim(), flow);
                    } catch (JSONException e) {
                        throw new AssertionError(e);
                    }
                }
                return flows.containsKey("a warning before sign-in") && flows.containsKey("an error after sign-in");
            });
            assertEquals("warn", flows.get("a warning before sign-in").getJSONObject("data").getString("level"));
            assertEquals("error", flows.get("an error after sign-in").getJSONObject("data").getString("level"));
            // once the true time is known: epoch time, whatever the time zone (two hours ahead here)
            assertEquals(System.currentTimeMillis(), flows.get("an error after sign-in").getLong("time"), 60 * 1000);
            assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.WARN && log.msg.equals("a warning before sign-in")));
            assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR && log.msg.equals("an error after sign-in")));

            // a collector that can't be reached: the post fails and says so
            List<String> debugLines = new ArrayList<>();
            // This planted tree records every Timber message, which makes the collector's failure
            // message visible to the test.
            Timber.plant(new Timber.Tree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    debugLines.add(message);
                }
            });
            // Once the server is stopped, the next post to the collector fails.
            TestBaseApplication.sServer.stop();
            Timber.w("a warning nobody hears");
            AppDriver.waitUntil(() -> debugLines.stream().anyMatch(line -> line.startsWith("Exception in post to collector")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
