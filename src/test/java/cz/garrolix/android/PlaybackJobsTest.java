/*
 * Robolectric tests of playback, each from a fresh sign-in through AppDriver. signIn stores the
 * controller in mMain, which pinDialog, programPlayButton, watchTv2, playFromProgrammesDrawer and
 * leaveAndComeBack read, so those helpers work only after signIn. Most tests call
 * AppDriver.useWifi before signing in; the one that does not meets the mobile-data warning before
 * anything plays. Tests click channels in the drawer, then use AppDriver.playing or player to
 * reach the player and its current MediaPlayback, and compare it with the channels and programme
 * guide held in Data.
 */
package cz.garrolix.android;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;

import cz.garrolix.android.activity.AboutActivity;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.fragment.DemoDialogFragment;
import cz.garrolix.android.fragment.MobileDataDialogFragment;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.media.player.ijk.SurfaceRenderView;
import cz.garrolix.android.ui.FrameLockLayout;
import cz.garrolix.android.util.DeviceType;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live TV and radio from the channel drawer, PIN-locked channels, past programmes, the player's
 * controls, the screen lock and the mobile-data checks, each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    /**
     * Holds the signed-in screen's controller; the helpers below read its current activity from
     * here.
     */
    private ActivityController<MainActivity> mMain;

    @After
    public void closeApp() {
        AppDriver.closeAll();
    }

    /**
     * Signs in with the default test account and stores the controller for the helpers.
     */
    private MainActivity signIn() {
        mMain = AppDriver.signIn(AppDriver.USER, AppDriver.PASSWORD);
        return mMain.get();
    }

    @Test
    public void aTvChannelFromTheDrawerPlaysItsStreamUnderItsProgrammeAndName() {
        // Wi-Fi is set before sign-in, so no mobile-data warning stands between the click and
        // playback.
        AppDriver.useWifi();
        MainActivity main = signIn();
        Channel channel = Data.getInstance().getChannelById("tv2");

        AppDriver.clickTvChannel(main, "tv2");
        MediaPlayback playback = AppDriver.playing(main).getCurrentPlayback();

        assertEquals(MediaPlayback.Type.LIVE_VIDEO, playback.getType());
        assertEquals(channel, playback.getChannel());
        // The playback uses the channel's own stream URL, which points at the test server's HLS
        // playlist for tv2; the URL is the assert's message so a failure shows it.
        assertEquals(channel.stream, playback.getPlaybackUrl(DeviceType.MAIN));
        assertTrue(channel.stream, channel.stream.startsWith(TestBaseApplication.sServer.getBaseUrl() + "stream/tv2.m3u8"));
        VideoFragment video = (VideoFragment) main.getFragmentManager().findFragmentByTag("video_fragment");
        assertTrue(video.isVisible());
        // The action bar shows the programme on air as its title and the channel name as its
        // subtitle.
        Program now = Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(channel);
        assertEquals(now.title, main.getSupportActionBar().getTitle());
        assertEquals(channel.title, main.getSupportActionBar().getSubtitle());
    }

    @Test
    public void aRadioChannelFromTheRadioTabPlaysUnderTheChannelsLogo() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        ((ViewGroup) main.findViewById(R.id.left_drawer_tabs)).getChildAt(1).performClick();
        GridView radio = (GridView) main.findViewById(R.id.left_drawer_list_radio);
        assertEquals(View.VISIBLE, radio.getVisibility());

        // Clicks the first radio item, position 0 and row id 0, through the grid's item-click
        // path.
        radio.performItemClick(radio.getAdapter().getView(0, null, radio), 0, 0);
        MediaPlayback playback = AppDriver.playing(main).getCurrentPlayback();

        assertEquals(MediaPlayback.Type.LIVE_RADIO, playback.getType());
        assertEquals("radio1", playback.getChannel().id);
        // A radio channel shows a background image and the channel's logo over the player; the
        // logo loads later, hence the wait as time runs.
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_background).getVisibility());
        ImageView logo = (ImageView) main.findViewById(R.id.video_overlay_radio_logo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        AppDriver.waitUntilAsTimeRuns(() -> logo.getDrawable() != null);
    }

    /**
     * Returns null when no PIN dialog is shown, which the tests use to check that it closed.
     */
    private PinDialogFragment pinDialog() {
        return (PinDialogFragment) mMain.get().getFragmentManager().findFragmentByTag(PinDialogFragment.TAG);
    }

    /**
     * Types the PIN and presses the positive button; the dialog is looked up again for the click,
     * so the helper works on whatever dialog is showing at that moment.
     */
    private void enterPin(String pin) {
        View view = pinDialog().getDialog().findViewById(R.id.pin);
        ((EditText) view).setText(pin);
        pinDialog().getDialog().findViewById(R.id.positive).performClick();
    }

    @Test
    public void aPinLockedChannelPlaysAfterTheRightPinAndLocksAgainWhenLeft() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        assertEquals(Channel.Locked.PIN, Data.getInstance().getChannelById("night").locked);

        // A locked channel opens the PIN dialog instead of playing.
        AppDriver.clickTvChannel(main, "night");
        assertNotNull(pinDialog());
        // The right PIN closes the dialog, plays the channel, toasts pin_unlock_success and marks
        // the channel in Data as unlocked.
        enterPin("1234");
        MediaPlayback playback = AppDriver.playing(main).getCurrentPlayback();

        assertEquals("night", playback.getChannel().id);
        assertNull(pinDialog());
        assertEquals(main.getString(R.string.pin_unlock_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Channel.Locked.NONE, Data.getInstance().getChannelById("night").locked);

        // Leaving for another channel locks it again; the lock toast comes later, so the test
        // waits for its text.
        AppDriver.clickTvChannel(main, "tv1");
        String locked = main.getString(R.string.pin_lock_success);
        AppDriver.waitUntil(() -> locked.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Channel.Locked.PIN, Data.getInstance().getChannelById("night").locked);

        // the API's own unlock and lock answer the channels with their locks
        ApiCalls api = ApiCalls.getInstance();
        assertEquals(Channel.Locked.NONE, lockOf(api.pinUnlock("1234"), "night"));
        assertEquals(Channel.Locked.PIN, lockOf(api.pinLock(), "night"));
    }

    /**
     * toBlocking().first() waits for the first list the call emits; a missing id gives null, which
     * fails the asserts above.
     */
    private static Channel.Locked lockOf(Observable<List<Channel>> channels, String id) {
        for (Channel channel : channels.toBlocking().first()) {
            if (channel.id.equals(id)) {
                return channel.locked;
            }
        }
        return null;
    }

    @Test
    public void anEmptyOrWrongPinKeepsTheDialogWithItsError() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        AppDriver.clickTvChannel(main, "night2");

        // An empty PIN is refused at once with the short-PIN error on the field.
        enterPin("");
        EditText pin = (EditText) pinDialog().getDialog().findViewById(R.id.pin);
        assertEquals(main.getString(R.string.error_pin_short), String.valueOf(pin.getError()));

        // A wrong PIN gets its error only after the answer comes back, so the test waits; the
        // dialog stays, nothing plays and the channel stays locked.
        enterPin("12");
        String wrong = main.getString(R.string.wrong_pin);
        AppDriver.waitUntil(() -> wrong.equals(String.valueOf(pin.getError())));
        assertNotNull(pinDialog());
        assertNull(main.getFragmentManager().findFragmentByTag("video_fragment"));
        assertEquals(Channel.Locked.PIN, Data.getInstance().getChannelById("night2").locked);
    }

    @Test
    public void onMobileDataPlaybackWaitsForTheWarningsOk() {
        // Without useWifi, clicking a channel shows the mobile-data warning and does not yet add
        // the video fragment.
        MainActivity main = signIn();
        AppDriver.clickTvChannel(main, "tv1");
        DialogFragment warning = (DialogFragment) main.getFragmentManager()
                .findFragmentByTag(MobileDataDialogFragment.TAG);
        assertNotNull(warning);
        assertNull(main.getFragmentManager().findFragmentByTag("video_fragment"));

        // OK on the warning lets the waiting channel play.
        warning.getDialog().findViewById(R.id.positive).performClick();
        assertEquals("tv1", AppDriver.playing(main).getCurrentPlayback().getChannel().id);

        // the answer holds for a while: the next channel plays without asking
        AppDriver.clickTvChannel(main, "tv2");
        assertEquals("tv2", AppDriver.playing(main).getCurrentPlayback().getChannel().id);
        // No new warning is shown for the second channel.
        assertNull(main.getFragmentManager().findFragmentByTag(MobileDataDialogFragment.TAG));
    }

    /**
     * An ACTION_DOWN at x, y with down and event time 0 and no meta state; enough for the lock
     * layout to decide on a touch.
     */
    private static MotionEvent touch(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void theLockedScreenIgnoresTouchesUntilTheFloatingButtonUnlocksIt() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        AppDriver.clickTvChannel(main, "tv1");
        AppDriver.playing(main);
        FrameLockLayout frame = (FrameLockLayout) main.findViewById(R.id.main_frame);
        View unlock = main.findViewById(R.id.unlock);

        // Lock puts the frame into its locked state; idling runs what the click posts.
        main.findViewById(R.id.lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back only shows the button that unlocks
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertFalse(main.isFinishing());
        // a touch anywhere is kept from the views below
        assertTrue(frame.onInterceptTouchEvent(touch(10, 10)));
        assertTrue(frame.dispatchTouchEvent(touch(10, 10)));
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(AppDriver.player(main).isPlaying());

        int[] at = new int[2];
        unlock.getLocationOnScreen(at);
        // A touch at the unlock button's centre, its screen position plus half its size, unlocks:
        // the button hides, touches pass through again, volume keys are no longer consumed and the
        // action bar shows.
        frame.dispatchTouchEvent(touch(at[0] + unlock.getWidth() / 2f, at[1] + unlock.getHeight() / 2f));
        assertEquals(View.GONE, unlock.getVisibility());
        assertFalse(frame.onInterceptTouchEvent(touch(10, 10)));
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(main.getSupportActionBar().isShowing());
    }

    /** The play button of a programme in the programmes drawer of the playing channel. */
    private View programPlayButton(Program program) {
        // Searches the programmes drawer's groups for one equal to the programme, expands it and
        // builds its first child view to find the play button; a programme not listed fails the
        // test.
        ExpandableListView list = (ExpandableListView) mMain.get().findViewById(R.id.right_drawer_programs_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (program.equals(adapter.getGroup(i))) {
                list.expandGroup(i);
                return adapter.getChildView(i, 0, true, null, list).findViewById(R.id.program_play);
            }
        }
        throw new AssertionError(program + " is not in the programmes drawer");
    }

    /** Plays tv2 live and returns what runs on it now, once the programmes drawer lists it. */
    private Program watchTv2() {
        // Plays tv2 from the drawer, reads the channel from the playback, and waits until the
        // programmes drawer has groups before taking the programme on air from the guide.
        MainActivity main = mMain.get();
        AppDriver.clickTvChannel(main, "tv2");
        Channel channel = AppDriver.playing(main).getCurrentPlayback().getChannel();
        ExpandableListView programmes = (ExpandableListView) main.findViewById(R.id.right_drawer_programs_list);
        // the drawer shows the day the current programme began, with the one before it
        AppDriver.waitUntil(() -> programmes.getExpandableListAdapter().getGroupCount() > 0);
        return Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(channel);
    }

    private MediaPlayback playFromProgrammesDrawer(Program program) {
        MainActivity main = mMain.get();
        programPlayButton(program).performClick();
        // The play button ends with time-shift playback, so the helper waits for type TS before
        // returning it.
        AppDriver.waitUntil(() -> AppDriver.player(main).getCurrentPlayback().getType() == MediaPlayback.Type.TS);
        return AppDriver.playing(main).getCurrentPlayback();
    }

    @Test
    public void aPastProgrammePlaysInTimeShiftAndTheNextOneFollowsWhenItEnds() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        Program now = watchTv2();
        Channel channel = Data.getInstance().getChannel(now);
        // The programme before the one on air, taken from the guide for this channel.
        Program past = Data.getInstance().getProgramGuide().getPreviousProgram(channel, now);

        MediaPlayback playback = playFromProgrammesDrawer(past);

        assertEquals(past.eventId, playback.getProgram().eventId);
        assertNotNull(playback.getTimeShift());
        // The URL asks for the programme's start in seconds less the channel's lead time; for a
        // start at second 1000 with a lead of 300 it contains from=700.
        assertTrue(playback.getPlaybackUrl(DeviceType.MAIN).contains("from=" + (past.startTime.getMillis() / 1000 - channel.timeshiftBeforeEvent)));

        // Advancing the clock by the remaining time, duration less position, brings playback to
        // the end of the past programme.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppDriver.player(main).getDuration() - AppDriver.player(main).getCurrentPosition()));
        // When it ends, the programme that followed, the one on air, plays next in time-shift.
        AppDriver.waitUntil(() -> now.eventId.equals(AppDriver.player(main).getCurrentPlayback().getProgram().eventId));
        playback = AppDriver.playing(main).getCurrentPlayback();
        assertEquals(MediaPlayback.Type.TS, playback.getType());
        // The next programme starts at the channel's lead time plus its tail time.
        assertEquals(channel.timeshiftBeforeEvent + channel.timeshiftAfterEvent, playback.getStartPosition());
    }

    @Test
    public void theProgrammeOnAirPlaysFromItsStartOnTheStartOverStream() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        Program now = watchTv2();

        MediaPlayback playback = playFromProgrammesDrawer(now);

        assertEquals(now.eventId, playback.getProgram().eventId);
        // The programme on air plays from position 0 of its stream.
        assertEquals(0, playback.getStartPosition());
        // the IJK player has no HLS start-over, so the start-over stream comes as a file
        assertTrue(playback.getPlaybackUrl(DeviceType.MAIN), playback.getPlaybackUrl(DeviceType.MAIN).contains("/stream/tv2.ts?"));
        // The player's position stays within one second of the start.
        assertEquals(0, AppDriver.player(main).getCurrentPosition(), 1000);
    }

    @Test
    public void aProgrammeWhoseTimeShiftCannotLoadShowsThePlayersError() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        Program now = watchTv2();
        View error = main.findViewById(R.id.video_overlay_error);
        assertEquals(View.GONE, error.getVisibility());
        // Stopping the server makes the time-shift request fail.
        TestBaseApplication.sServer.stop();

        programPlayButton(now).performClick();
        // The failure shows the player's error overlay, and the loading spinner is hidden again.
        AppDriver.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.loading_progress).getVisibility());
    }

    @Test
    public void pausingLiveTurnsItIntoTimeShiftThatResumesWhereItPaused() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        AppDriver.clickTvChannel(main, "tv2");
        Channel channel = AppDriver.playing(main).getCurrentPlayback().getChannel();
        Program now = AppDriver.player(main).getCurrentPlayback().getProgram();
        View pause = main.findViewById(R.id.pause);

        // Pausing live switches the playback to time-shift and stops the player.
        pause.performClick();
        // Seconds from the programme's start to the pause; a programme that began 600 seconds
        // before the pause gives 600.
        long pausedAt = (Data.getInstance().getNow().getMillis() - now.startTime.getMillis()) / 1000;
        assertFalse(AppDriver.player(main).isPlaying());
        assertEquals(MediaPlayback.Type.TS, AppDriver.player(main).getCurrentPlayback().getType());

        // The second press resumes in time-shift of the same programme.
        pause.performClick();
        MediaPlayback playback = AppDriver.playing(main).getCurrentPlayback();
        assertEquals(MediaPlayback.Type.TS, playback.getType());
        assertEquals(now.eventId, playback.getTimeShift().getEventEpg().eventId);
        // The start position is the pause point plus the channel's lead time, within 2 seconds;
        // the player's position in milliseconds matches it within 2000.
        assertEquals(pausedAt + channel.timeshiftBeforeEvent, playback.getStartPosition(), 2);
        assertEquals(playback.getStartPosition() * 1000, AppDriver.player(main).getCurrentPosition(), 2000);
    }

    /** Opens About from the menu and comes back, and returns what the player then holds. */
    private MediaPlayback leaveAndComeBack() {
        // Opens About from the menu, closes it and returns to the main screen; idling lets the
        // return's posted work run before the player is read.
        AppDriver.closeAndReturnTo(mMain, AppDriver.openFromMenu(mMain, R.id.action_about, AboutActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        return AppDriver.player(mMain.get()).getCurrentPlayback();
    }

    @Test
    public void aChannelLeftWhilePlayingIsPausedInTimeShiftOnTheReturn() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        AppDriver.clickTvChannel(main, "tv2");
        Program now = AppDriver.playing(main).getCurrentPlayback().getProgram();
        // Coming back turns the live channel into paused time-shift.
        assertEquals(MediaPlayback.Type.TS, leaveAndComeBack().getType());
        assertFalse(AppDriver.player(main).isPlaying());

        // once a cast session has come and gone, the return fetches the programme's time-shift
        shadowOf(main).clickMenuItem(R.id.action_home);
        // Home ends the player; the wait ensures the cast session below starts with no player
        // present.
        AppDriver.waitUntil(() -> AppDriver.player(main) == null);
        SessionManager sessions = CastContext.getSharedInstance(main).getSessionManager();
        sessions.startSession();
        sessions.endCurrentSession(true);
        AppDriver.clickTvChannel(main, "tv2");
        AppDriver.playing(main);
        leaveAndComeBack();
        // The time-shift arrives after the return, so the test waits for it and then checks it is
        // the same programme, still paused.
        AppDriver.waitUntil(() -> AppDriver.player(main).getCurrentPlayback().getTimeShift() != null);
        assertEquals(now.eventId, AppDriver.player(main).getCurrentPlayback().getTimeShift().getEventEpg().eventId);
        assertFalse(AppDriver.player(main).isPlaying());
    }

    @Test
    public void theAudioLanguagePickerListsTheChannelsLanguagesAndAChoiceRestartsTheStream() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        AppDriver.clickTvChannel(main, "tv1");
        Channel channel = AppDriver.playing(main).getCurrentPlayback().getChannel();
        View language = main.findViewById(R.id.language);
        // The language button shows for tv1.
        assertEquals(View.VISIBLE, language.getVisibility());

        language.performClick();
        ViewGroup picker = (ViewGroup) main.findViewById(R.id.language_container);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // The picker has one entry per channel language, each showing the language's display name.
        assertEquals(channel.languages.size(), picker.getChildCount());
        TextView second = (TextView) picker.getChildAt(1);
        assertEquals(channel.languages.get(1).getDisplayLanguage(), second.getText().toString());

        // Picking a language hides the picker and stops the player, showing the spinner until the
        // stream restarts; once playing, the spinner is hidden again.
        second.performClick();
        assertEquals(View.GONE, picker.getVisibility());
        assertFalse(AppDriver.player(main).isPlaying());
        assertEquals(View.VISIBLE, main.findViewById(R.id.loading_progress).getVisibility());
        AppDriver.playing(main);
        assertEquals(View.GONE, main.findViewById(R.id.loading_progress).getVisibility());
    }

    @Test
    public void theAspectRatioButtonSwitchesTheVideoFromFittingToFilling() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        AppDriver.clickTvChannel(main, "tv2");
        AppDriver.playing(main);
        SurfaceRenderView video =
                (SurfaceRenderView) AppDriver.player(main).getChildAt(0);
        // the decoder's part: the stream's picture is 16:9
        video.setVideoSize(1600, 900);
        shadowOf(Looper.getMainLooper()).idle();
        // Fitting: the video takes the player's width and the height follows the 16:9 picture; a
        // player 1280 wide gives 720.
        assertEquals(AppDriver.player(main).getWidth(), video.getWidth());
        assertEquals(AppDriver.player(main).getWidth() * 9 / 16, video.getHeight());

        main.findViewById(R.id.aspect_ratio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Filling: the video takes the player's height and the width follows, within 1 pixel for
        // rounding; a height of 720 gives 1280.
        assertEquals(AppDriver.player(main).getHeight(), video.getHeight());
        assertEquals(AppDriver.player(main).getHeight() * 16 / 9, video.getWidth(), 1);
    }

    @Test
    public void seekingLiveAsksForTimeShiftAndSeekingInTimeShiftMovesThePlayer() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        // Sport Plus, whose programme on air at 13:15 (Tenis, since 10:00) has run longest
        AppDriver.clickTvChannel(main, "sport");
        Program now = AppDriver.playing(main).getCurrentPlayback().getProgram();

        // Dragging live to half the secondary position asks for time-shift of the programme on
        // air.
        AppDriver.dragTo(main, AppDriver.player(main).getSecondaryPosition() / 2);
        MediaPlayback playback = AppDriver.playing(main).getCurrentPlayback();
        assertEquals(MediaPlayback.Type.TS, playback.getType());
        assertEquals(now.eventId, playback.getProgram().eventId);
        assertNotNull(playback.getTimeShift());

        // Dragging again to a third now moves the player within the time-shift stream.
        long target = AppDriver.player(main).getSecondaryPosition() / 3;
        AppDriver.dragTo(main, target);
        AppDriver.playing(main);
        // The tolerance is a thousandth of the duration; an hour's stream allows 3600 ms.
        assertEquals(target, AppDriver.player(main).getCurrentPosition(), AppDriver.player(main).getDuration() / 1000);
    }

    @Test
    public void aChannelOutsideThePackageShowsItsMessageInsteadOfPlaying() {
        AppDriver.useWifi();
        MainActivity main = signIn();
        // A channel outside the package shows its own locked message as a toast, with no demo
        // dialog, no PIN dialog and no video.
        AppDriver.clickTvChannel(main, "kino");

        assertEquals(Data.getInstance().getChannelById("kino").lockedMessage, ShadowToast.getTextOfLatestToast());
        assertNull(main.getFragmentManager().findFragmentByTag(DemoDialogFragment.TAG));
        assertNull(pinDialog());
        assertNull(main.getFragmentManager().findFragmentByTag("video_fragment"));
    }

    @Test
    public void anAccountWithoutAPinIsToldSoWhenItOpensAPinLockedChannel() {
        AppDriver.useWifi();
        // The demo account has no PIN set, and its controller goes to mMain so pinDialog and
        // enterPin work.
        mMain = AppDriver.signIn("demo", "demo");
        AppDriver.clickTvChannel(mMain.get(), "night");

        // Any PIN entered then gives the no-PIN message after the answer comes back; the dialog
        // closes and nothing plays.
        enterPin("1234");
        String noPin = mMain.get().getString(R.string.msg_no_pin);
        AppDriver.waitUntil(() -> noPin.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(pinDialog());
        assertNull(mMain.get().getFragmentManager().findFragmentByTag("video_fragment"));
    }
}
