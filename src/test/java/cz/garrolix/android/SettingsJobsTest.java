/*
 * Robolectric tests for the settings screen and the screens around it, each driven through
 * AppDriver from a signed-in main screen. The settings tests change a preference on the
 * SettingsFragment, return to the main screen with closeAndReturnTo, and check the effect there.
 * The mMain and mSettings fields carry the two controllers between the helpers and the test
 * bodies, so openSettings, or a direct signIn, must run before settings() or confirmRestart.
 * Restarts are counted through ProcessPhoenixShadow.sRebirths. That count is expected to be 0 when
 * a test starts, and the API URL tests assert its absolute values.
 */
package cz.garrolix.android;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cz.garrolix.android.activity.AboutActivity;
import cz.garrolix.android.activity.ApiUrlActivity;
import cz.garrolix.android.activity.DebugActivity;
import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.activity.SettingsActivity;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.fragment.ApiDialogFragment;
import cz.garrolix.android.fragment.MobileDataDialogFragment;
import cz.garrolix.android.fragment.SettingsFragment;
import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.media.player.exo.SurfaceRenderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens of the app's own settings: each setting of the settings screen and what it
 * changes back on the main screen, the About and debug screens, and the API URL screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Runs after every test, passed or failed, and leaves the closing of what the test opened to
     * AppDriver.closeAll.
     */
    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    /**
     * Set by every sign-in in this class; settings() and the closeAndReturnTo calls read it, so it
     * must be assigned first.
     */
    private ActivityController<MainActivity> mMain;
    /**
     * Replaced on each call to settings(); confirmRestart looks for its dialog on this activity,
     * so it must be the screen that just changed a preference.
     */
    private ActivityController<SettingsActivity> mSettings;

    /**
     * Signs in with the shared test account and opens settings from the main screen's menu in one
     * step, leaving both controllers in the fields.
     */
    private SettingsFragment openSettings() {
        mMain = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        return settings();
    }

    private SettingsFragment settings() {
        // Reuses mMain, so reopening settings after closeAndReturnTo gives a new SettingsActivity
        // on the same main screen.
        mSettings = AppDriver.openFromMenu(mMain, R.id.action_preferences, SettingsActivity.class);
        // The fragment is found through the framework fragment manager by its layout id; a
        // different fragment there would throw ClassCastException here rather than failing an
        // assertion.
        return (SettingsFragment) mSettings.get().getFragmentManager().findFragmentById(R.id.settings_fragment);
    }

    private void confirmRestart() {
        // Idles the main looper first so the restart dialog, shown after the preference change, is
        // in the support fragment manager before the lookup; without it, dialog would be null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) mSettings.get().getSupportFragmentManager().findFragmentByTag("restart");
        // Reads the count before the click, so this helper works however many restarts the test
        // has already caused.
        int before = ProcessPhoenixShadow.sRebirths;
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, so the restart has happened by the time the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, ProcessPhoenixShadow.sRebirths);
    }

    /** Gives the device an H.265 decoder: the first start then chooses ExoPlayer with H.265 on. */
    private static void addH265Decoder() {
        // The decoder claims HEVC Main profile at Main tier level 5.1 for 1920x1080 video in
        // flexible YUV 4:2:0. It must be registered before the first sign-in, because that first
        // start is when the player and H.265 choice are made.
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
        level.level = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("hevc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/hevc", 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
    }

    @Test
    public void onADeviceWithAnH265DecoderAChannelPlaysOnExoPlayer() {
        addH265Decoder();
        // On Wi-Fi the channel starts without the mobile data question, so playing() can be
        // reached directly.
        AppDriver.useWifi();
        mMain = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        AppDriver.clickTvChannel(mMain.get(), "tv1");
        // The first child of the playing view being a SurfaceRenderView is taken as the sign that
        // ExoPlayer renders the channel.
        assertTrue(AppDriver.playing(mMain.get()).getChildAt(0) instanceof SurfaceRenderView);
    }

    @Test
    public void playerTypeAndH265EachAskForARestart() {
        addH265Decoder();
        SettingsFragment settings = openSettings();
        CheckBoxPreference h265 = (CheckBoxPreference) settings.findPreference(settings.getString(R.string.prefs_h265_enabled_key));
        // Both must hold: the decoder makes H.265 selectable, and the first start has switched it
        // on.
        assertTrue(h265.isEnabled() && h265.isChecked());
        h265.setChecked(false);
        confirmRestart();

        ((ListPreference) settings.findPreference(settings.getString(R.string.prefs_player_type_key))).setValue("0");
        confirmRestart();
        // under the IJK player H.265 can't be chosen
        AppDriver.closeAndReturnTo(mMain, mSettings);
        // The check runs on a settings screen opened again after the player change, not on the one
        // that made it.
        settings = settings();
        h265 = (CheckBoxPreference) settings.findPreference(settings.getString(R.string.prefs_h265_enabled_key));
        assertFalse(h265.isEnabled());
        assertEquals(settings.getString(R.string.prefs_h265_enabled_summary_ijk_unsupported), h265.getSummary());
    }

    @Test
    public void turningMobileDataWarningsOffLetsAChannelPlayWithoutTheQuestion() {
        // Sign-in here skips useWifi, unlike the ExoPlayer test, so playing the channel would
        // ordinarily meet the mobile data question.
        SettingsFragment settings = openSettings();
        ((CheckBoxPreference) settings.findPreference(settings.getString(R.string.prefs_mobile_data_warnings))).setChecked(false);
        // Turning the warnings off is itself answered with a toast of the mobile data warning
        // text.
        assertEquals(settings.getString(R.string.mobile_data_warning), ShadowToast.getTextOfLatestToast());
        AppDriver.closeAndReturnTo(mMain, mSettings);
        AppDriver.clickTvChannel(mMain.get(), "tv1");
        assertEquals("tv1", GuideDriver.video(mMain.get()).getChannel().id);
        // No question dialog was added, and the channel already plays, as the previous line shows.
        assertNull(mMain.get().getFragmentManager().findFragmentByTag(MobileDataDialogFragment.TAG));
    }

    @Test
    public void wifiOnlyBlocksPlayingOverMobileData() {
        SettingsFragment settings = openSettings();
        ((CheckBoxPreference) settings.findPreference(SettingsFragment.KEY_PREF_WIFI_ONLY)).setChecked(true);
        AppDriver.closeAndReturnTo(mMain, mSettings);
        AppDriver.clickTvChannel(mMain.get(), "tv1");
        // No video fragment exists, so the click was refused before any playback began, and the
        // toast gives the reason.
        assertNull(GuideDriver.video(mMain.get()));
        assertEquals(mMain.get().getString(R.string.err_no_wifi), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hidingUnavailableChannelsDropsThemFromTheNextPlaylist() {
        SettingsFragment settings = openSettings();
        ((CheckBoxPreference) settings.findPreference(SettingsFragment.KEY_PREF_SHOW_DISABLED_CHANNELS)).setChecked(false);
        AppDriver.closeAndReturnTo(mMain, mSettings);
        // The playlist reloads in the background after the change, so the test polls until the
        // kino channel is gone rather than checking once.
        AppDriver.waitUntil(() -> AppDriver.tvChannels(mMain.get()).stream().noneMatch(channel -> channel.id.equals("kino")));
    }

    @Test
    public void streamQualitiesComeFromTheServerAndTheChoiceReachesTheNextPlaylist() {
        SettingsFragment settings = openSettings();
        ListPreference quality = (ListPreference) settings.findPreference(SettingsFragment.KEY_PREF_STREAM_QUALITIES);
        // The entries arrive from the server after the screen opens; polling for three avoids
        // reading an empty or stale list.
        AppDriver.waitUntil(() -> quality.getEntries().length == 3);
        assertEquals(Arrays.asList("SD", "HD", "Full HD"), Arrays.asList(quality.getEntries()));
        // 40 is the value behind one of the three entries, and the next playlist is expected to
        // carry it as quality=40 in each stream URL.
        quality.setValue("40");
        AppDriver.closeAndReturnTo(mMain, mSettings);
        AppDriver.waitUntil(() -> Data.getInstance().getChannelById("tv1").stream.contains("quality=40"));
    }

    @Test
    public void screenOrientationAppliesOnReturn() {
        SettingsFragment settings = openSettings();
        ((ListPreference) settings.findPreference(settings.getString(R.string.prefs_screen_orientation))).setValue("2");
        AppDriver.closeAndReturnTo(mMain, mSettings);
        // The main screen reads the setting when it comes back to the front; the settings screen
        // itself does not change the orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mMain.get().getRequestedOrientation());
    }

    private static void idle() {
        // Runs everything posted to the main looper, so a click's toasts and fragment changes are
        // visible to the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutShowsVersionAndUserAndTenTapsOnTheVersionTurnDebugModeOn() {
        mMain = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        // Debug mode is off at the start, so its menu entry is hidden.
        assertFalse(shadowOf(mMain.get()).getOptionsMenu().findItem(R.id.action_debug_screen).isVisible());
        ActivityController<AboutActivity> about = AppDriver.openFromMenu(mMain, R.id.action_about, AboutActivity.class);
        TextView version = (TextView) about.get().findViewById(R.id.about_version);
        assertEquals("2.2.5.1.1", version.getText().toString());
        // The About screen shows the account that signed in.
        assertEquals(AppDriver.USER, ((TextView) about.get().findViewById(R.id.about_user)).getText().toString());
        List<String> toasts = new ArrayList<>();
        // Eleven taps record the latest toast after each one. The list holds null for taps one to
        // four, because no toast has been shown yet in this test. Taps five to nine count down
        // from 5 to 1. Tap ten enables debug mode, and tap eleven finds it already on.
        for (int tap = 1; tap <= 11; tap++) {
            version.performClick();
            idle();
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(Arrays.asList(null, null, null, null,
                "5 more click(s) to enable debug mode.", "4 more click(s) to enable debug mode.",
                "3 more click(s) to enable debug mode.", "2 more click(s) to enable debug mode.",
                "1 more click(s) to enable debug mode.", "Debug mode has been enabled.",
                "Debug mode is already enabled."), toasts);
        // the About screen opened again knows it from the stored setting
        AppDriver.closeAndReturnTo(mMain, about);
        // A new About screen starts with no tap count, yet its first tap reports debug mode as
        // enabled.
        about = AppDriver.openFromMenu(mMain, R.id.action_about, AboutActivity.class);
        about.get().findViewById(R.id.about_version).performClick();
        idle();
        assertEquals("Debug mode is already enabled.", ShadowToast.getTextOfLatestToast());
    }

    /** Debug mode is on from the start, as the About screen's ten taps leave it for the next one. */
    private ActivityController<DebugActivity> openDebugScreen() {
        // commit writes the flag synchronously, so it is stored before the sign-in reads it; the
        // key matches the one the About screen's taps set.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("debug_mode_enabled", true).commit();
        mMain = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        // With the flag stored, the main screen's menu shows the debug entry, which the next line
        // opens.
        assertTrue(shadowOf(mMain.get()).getOptionsMenu().findItem(R.id.action_debug_screen).isVisible());
        return AppDriver.openFromMenu(mMain, R.id.action_debug_screen, DebugActivity.class);
    }

    private static String click(ActivityController<DebugActivity> debug, int id) {
        debug.get().findViewById(id).performClick();
        idle();
        // Returns the latest toast of the test, not necessarily one from this click; callers reset
        // ShadowToast where a stale "Done" could pass the assertion.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(ActivityController<DebugActivity> debug, int id) {
        return ((TextView) debug.get().findViewById(id)).getText().toString();
    }

    @Test
    public void debugScreenButtonsSetTheStartCountRateDialogCachesAndDrm() throws Exception {
        ActivityController<DebugActivity> debug = openDebugScreen();
        ((EditText) debug.get().findViewById(R.id.debug_start_count)).setText("seven");
        assertEquals("Invalid value", click(debug, R.id.debug_save_start_count));
        ((EditText) debug.get().findViewById(R.id.debug_start_count)).setText("7");
        click(debug, R.id.debug_save_start_count);
        assertEquals("7", text(debug, R.id.debug_start_count));
        click(debug, R.id.debug_reset_start_count);
        assertEquals("0", text(debug, R.id.debug_start_count));
        click(debug, R.id.debug_dont_display_rate_dialog_toggle);
        assertEquals("Don't display rate dialog: true", text(debug, R.id.debug_dont_display_rate_dialog_toggle));
        // Scheduling the rate dialog for the next start sets the start count to 10 and clears the
        // don't-display flag, as the two assertions check.
        click(debug, R.id.debug_show_rate_dialog_on_next_start);
        assertEquals("10", text(debug, R.id.debug_start_count));
        assertEquals("Don't display rate dialog: false", text(debug, R.id.debug_dont_display_rate_dialog_toggle));

        File cache = debug.get().getCacheDir();
        // One file is placed where each delete button acts: the picasso-cache and http subfolders
        // of the cache directory, and the cache directory itself.
        File[] files = {new File(cache, "picasso-cache/picture"), new File(cache, "http/answer"), new File(cache, "data")};
        for (File file : files) {
            // Parent folders are created first because createNewFile fails when its directory is
            // missing.
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
        int[] buttons = {R.id.debug_delete_picasso_cache, R.id.debug_delete_http_cache, R.id.debug_delete_cache};
        for (int i = 0; i < files.length; i++) {
            // Cleared before each click so the "Done" that is checked belongs to this button.
            ShadowToast.reset();
            assertEquals("Done", click(debug, buttons[i]));
            assertFalse(files[i].exists());
            // The next file must survive, which shows a button deletes only its own target; for
            // the last file, the i == files.length - 1 test stops the index from running past the
            // array.
            assertTrue(i == files.length - 1 || files[i + 1].exists());
        }

        click(debug, R.id.debug_register_to_drm);
        // Registration finishes asynchronously and is shown by a dialog fragment tagged "success",
        // so the test waits for it.
        AppDriver.waitUntil(() -> debug.get().getSupportFragmentManager().findFragmentByTag("success") != null);
        ShadowToast.reset();
        // The reset keeps the earlier "Done" toasts from satisfying the wait on the next line.
        click(debug, R.id.debug_unregister_from_drm);
        AppDriver.waitUntil(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));

        int restarts = ProcessPhoenixShadow.sRebirths;
        // The restart button restarts the process at once, without the confirmation dialog that
        // the settings use.
        click(debug, R.id.debug_restart);
        assertEquals(restarts + 1, ProcessPhoenixShadow.sRebirths);
    }

    @Test
    public void debugScreenSimulatesMobileDataShortensItsWarningAndShowsTheOverlays() {
        // The device is really on Wi-Fi, so any mobile data question that follows comes from the
        // simulation alone.
        AppDriver.useWifi();
        ActivityController<DebugActivity> debug = openDebugScreen();
        assertEquals("Done", click(debug, R.id.debug_simulate_mobile_data));
        ShadowToast.reset();
        assertEquals("Done", click(debug, R.id.debug_short_mobile_data_warning_interval));
        for (int toggle : new int[]{R.id.debug_resources_info_toggle, R.id.debug_memory_details_toggle, R.id.debug_video_info_toggle}) {
            click(debug, toggle);
            // Each toggle's label ends in ": true" once it is switched on.
            assertTrue(text(debug, toggle).endsWith(": true"));
        }
        AppDriver.closeAndReturnTo(mMain, debug);

        TextView resources = (TextView) mMain.get().findViewById(R.id.resources_info_text);
        assertEquals(View.VISIBLE, resources.getVisibility());
        // refreshed each second (Robolectric has no memory figures of a process: the code's error text)
        AppDriver.waitUntil(() -> resources.getText().length() > 0);

        // on Wi-Fi, the simulated mobile data asks before playing
        AppDriver.clickTvChannel(mMain.get(), "tv1");
        // The simulated mobile data holds playback back until the question is answered.
        assertNull(GuideDriver.video(mMain.get()));
        MobileDataDialogFragment question = (MobileDataDialogFragment) mMain.get().getFragmentManager()
                .findFragmentByTag(MobileDataDialogFragment.TAG);
        // Choosing the positive button in the question starts the channel, and the video info
        // overlay switched on above shows on it.
        question.getView().findViewById(R.id.positive).performClick();
        idle();
        VideoFragment video = GuideDriver.video(mMain.get());
        assertEquals(View.VISIBLE, video.getView().findViewById(R.id.video_info_text_layout).getVisibility());
        AppDriver.playing(mMain.get());
        // the check while playing comes after the short interval (a timer in real time), not 15 minutes
        AppDriver.waitUntil(() -> mMain.get().getFragmentManager().findFragmentByTag(MobileDataDialogFragment.TAG) != null);
        // While that question shows, playback is paused.
        assertFalse(video.isCurrentlyPlaying());
    }

    /** The sign-in screen after a start, and the API URL screen that a long press on its secret button opens. */
    private static ActivityController<ApiUrlActivity> openApiUrl(ActivityController<LoginActivity> login) {
        // The secret button opens the API URL screen only on a long press; the intent it starts is
        // read from the shadow and run through AppDriver.start.
        login.get().findViewById(R.id.login_secret_button).performLongClick();
        return AppDriver.start(ApiUrlActivity.class, shadowOf(login.get()).getNextStartedActivity());
    }

    private static String shownApiUrl(ActivityController<LoginActivity> login) {
        return ((TextView) login.get().findViewById(R.id.login_api_url)).getText().toString();
    }

    private static void save(ActivityController<ApiUrlActivity> apiUrl, String url) {
        ((TextView) apiUrl.get().findViewById(R.id.api_url_text_view)).setText(url);
        apiUrl.get().findViewById(R.id.api_save_button).performClick();
    }

    @Test
    public void anApiUrlThatAnswersIsSavedAndTheAppThenTalksToIt() throws Exception {
        // Port 0 lets the system choose a free port for a second stub server, so it cannot clash
        // with the one the app already uses.
        StubServer other = StubServer.start(0);
        try {
            ActivityController<LoginActivity> login = AppDriver.openSignIn(AppDriver.launch());
            // The sign-in screen shows the address the app talks to, which starts as the test
            // server's base URL.
            assertEquals(TestBaseApplication.sServer.getBaseUrl(), shownApiUrl(login));
            ActivityController<ApiUrlActivity> apiUrl = openApiUrl(login);
            save(apiUrl, other.getBaseUrl());
            // The new server answers, so the address is saved and the app restarts without asking;
            // the check runs in the background, hence the wait.
            AppDriver.waitUntil(() -> ProcessPhoenixShadow.sRebirths == 1);
            assertEquals(apiUrl.get().getString(R.string.url_saved), ShadowToast.getTextOfLatestToast());

            // the new start signs in with the other server, while the first one is gone
            TestBaseApplication.sServer.stop();
            AppDriver.restartApp();
            login = AppDriver.openSignIn(AppDriver.launch());
            assertEquals(other.getBaseUrl(), shownApiUrl(login));
            AppDriver.enter(login.get(), AppDriver.USER, AppDriver.PASSWORD);
            // The sign-in screen finishes only after a successful sign-in against the other
            // server.
            AppDriver.waitUntil(login.get()::isFinishing);
        } finally {
            // Stopped in finally so a failed assertion does not leave the second server running
            // for later tests.
            other.stop();
        }
    }

    @Test
    public void anApiUrlIsCheckedSavedAnywayAndReset() throws Exception {
        ActivityController<ApiUrlActivity> apiUrl = openApiUrl(AppDriver.openSignIn(AppDriver.launch()));
        TextView field = (TextView) apiUrl.get().findViewById(R.id.api_url_text_view);
        // An empty field is rejected with the enter_url error, before any check against a server.
        save(apiUrl, "");
        assertEquals(apiUrl.get().getString(R.string.enter_url), field.getError().toString());
        // A bare host with no port or scheme is rejected as an incorrect URL.
        save(apiUrl, "localhost");
        assertEquals(apiUrl.get().getString(R.string.enter_correct_url), field.getError().toString());

        String closed;
        // The socket binds a free loopback port and closes when the try block ends, which leaves
        // an address where nothing is expected to answer.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = "127.0.0.1:" + socket.getLocalPort();
        }
        // a secure address keeps its scheme
        save(apiUrl, "https://" + closed);
        // The check against the silent address fails asynchronously, and the result is an
        // ApiDialogFragment asking whether to save anyway.
        AppDriver.waitUntil(() -> apiUrl.get().getFragmentManager().findFragmentByTag(ApiDialogFragment.TAG) != null);
        android.app.DialogFragment secure = (android.app.DialogFragment) apiUrl.get().getFragmentManager().findFragmentByTag(ApiDialogFragment.TAG);
        // The address in the dialog's arguments keeps https and gains a trailing slash.
        assertEquals("https://" + closed + "/", secure.getArguments().getString("url"));
        secure.dismiss();
        // Running the pending dismissal removes the old dialog, so the next wait cannot find it
        // and return early.
        apiUrl.get().getFragmentManager().executePendingTransactions();

        save(apiUrl, closed);
        AppDriver.waitUntil(() -> apiUrl.get().getFragmentManager().findFragmentByTag(ApiDialogFragment.TAG) != null);
        // Nothing has been saved yet; the restart comes only from the dialog's positive button.
        assertEquals(0, ProcessPhoenixShadow.sRebirths);
        ((android.app.DialogFragment) apiUrl.get().getFragmentManager().findFragmentByTag(ApiDialogFragment.TAG))
                .getDialog().findViewById(R.id.positive).performClick();
        assertEquals(1, ProcessPhoenixShadow.sRebirths);
        AppDriver.restartApp();
        ActivityController<LoginActivity> login = AppDriver.openSignIn(AppDriver.launch());
        // An address given without a scheme is saved with http and a trailing slash.
        assertEquals("http://" + closed + "/", shownApiUrl(login));

        // reset: the default address, which the sign-in screen doesn't show
        openApiUrl(login).get().findViewById(R.id.api_default_button).performClick();
        assertEquals(login.get().getString(R.string.url_reset), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ProcessPhoenixShadow.sRebirths);
        AppDriver.restartApp();
        // After the reset, the sign-in screen's address field is empty.
        assertEquals("", shownApiUrl(AppDriver.openSignIn(AppDriver.launch())));
    }
}
