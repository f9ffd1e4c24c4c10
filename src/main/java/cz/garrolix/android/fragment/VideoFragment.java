/*
 * Hosts the video playback screen: it inflates the overlay controls and binds them to the
 * activity's ModernMediaController surface, then turns bus events and direct calls into playback
 * commands. The overlay's show/hide state is driven by the system UI visibility callback, touch
 * listeners and one shared delayed hide runnable, all of which funnel through scheduleDelayedHide.
 * A second handler keeps the action bar title in step with the live program, reposting itself when
 * each program ends. Listeners set before the video surface exists are stored and attached in
 * onActivityCreated, so that surface is only touched from that callback onward.
 */
package cz.garrolix.android.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.constants.ErrorConstants;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.VisibilityController;
import cz.garrolix.android.event.ChannelChangedEvent;
import cz.garrolix.android.event.LockScreenEvent;
import cz.garrolix.android.event.MusicNoisyEvent;
import cz.garrolix.android.event.PlayLiveEvent;
import cz.garrolix.android.event.PlayLiveRadioEvent;
import cz.garrolix.android.event.PlayPVREvent;
import cz.garrolix.android.event.PlayTimeShiftEvent;
import cz.garrolix.android.event.PlayVodEvent;
import cz.garrolix.android.event.PlaybackCompletedEvent;
import cz.garrolix.android.event.SchedulePlayEvent;
import cz.garrolix.android.event.StreamQualityChangeEvent;
import cz.garrolix.android.event.UiVisibilityChangeEvent;
import cz.garrolix.android.event.UserLogoutEvent;
import cz.garrolix.android.event.VideoPlayingEvent;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.ui.VideoControllerView;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DeviceType;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.StringUtil;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.VideoInfoFormatter;
import cz.garrolix.android.util.VodUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Besides its lifecycle work, the fragment is the video view's error listener, so DRM failures
 * reported by the player surface here as toasts.
 */
public class VideoFragment extends Fragment implements ModernMediaController.OnErrorListener  {
    /**
     * Runs once on the next onStart, after which the stored listener is dropped.
     */
    public interface OnStartListener {
        void onStart();
    }

    private FrameLayout mRoot;
    private ModernMediaController mVideoView;
    private VideoControllerView mController;
    /**
     * Mirrors the system UI state: true while the fullscreen flag is clear, so status and
     * navigation bars are showing.
     */
    private boolean mIsVisible = true;
    /**
     * While locked, makeBarsVisible and the UI visibility toggle leave the toolbar and controller
     * hidden.
     */
    private boolean mIsLocked = false;
    private boolean mWebViewAvailable = false;
    /**
     * Cleared by closePlaybackScreen so a tap on the root no longer toggles the bars; set again by
     * openPlaybackScreen and on a channel change.
     */
    private boolean mOnVideoScreen = true;
    private int attemptCount;

    private VideoControllerView.OnResumeListener mOnResumeListener;
    /**
     * These three hold listeners given before mVideoView was found; onActivityCreated attaches
     * each non-null one and then clears it.
     */
    private ModernMediaController.OnPreparedListener mOnPreparedListener;
    private ModernMediaController.OnStartListener mOnVideoStartListener;
    private ModernMediaController.OnCleanupListener mOnCleanupListener;
    private OnStartListener mOnStartListener;

    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Inject
    MainThreadBus mBus;
    @Inject
    SharedPreferences mSharedPreferences;
    @Inject
    ColorProvider mColorProvider;
    @Inject
    DeviceTypeUtil mDeviceTypeUtil;
    @Inject
    NetInfo mNetInfo;
    @Inject
    ToastFactory mToastFactory;
    private Toolbar mToolbar;
    private View mDecorView;
    /**
     * Last requested playback kind, used to decide whether the live title refresher runs; null
     * after stopPlayback.
     */
    private MediaPlayback.Type mCurrentPlaybackType;
    @Inject
    AppPreferences mAppPreferences;
    private TextView mVideoInfoPlayerTypeText;
    private TextView mVideoInfoCustomText;
    private TextView mVideoInfoExoText;
    private LinearLayout mVideoInfo;
    private VideoInfoFormatter mVideoInfoFormatter = new VideoInfoFormatter();
    private ShareActionProvider mShareActionProvider;

    @Inject
    PlayerType mPlayerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate");

        super.onCreate(savedInstanceState);

        // Injection must come before the bus registration below, because mBus is one of the
        // injected fields.
        ComponentUtil.getActivityNativeSubcomponent(this).inject(this);
        setHasOptionsMenu(true);
        // A retained instance survives configuration changes, so onCreate and onDestroy, and with
        // them the bus registration, run once per fragment rather than per activity.
        setRetainInstance(true);

        mBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");

        mRoot = (FrameLayout) inflater.inflate(R.layout.fragment_video, container, false);

        setRootTouchListener();

        mController = (VideoControllerView) mRoot.findViewById(R.id.fullscreen_content_controls);
        mVideoInfo = (LinearLayout) mRoot.findViewById(R.id.video_info_text_layout);
        mVideoInfoPlayerTypeText = (TextView) mRoot.findViewById(R.id.video_info_text_player_type);
        mVideoInfoCustomText = (TextView) mRoot.findViewById(R.id.video_info_text_custom);
        mVideoInfoExoText = (TextView) mRoot.findViewById(R.id.video_info_text_exo);

        // The info panel stays hidden unless the preference is on; onActivityCreated attaches its
        // updater only under the same preference.
        mVideoInfo.setVisibility(mAppPreferences.isDisplayVideoInfo() ? View.VISIBLE : View.GONE);

        mController.setAnchorView(mController);

        final Window window = getActivity().getWindow();
        mDecorView = window.getDecorView();

        setDecorViewUiChangeListener();

        mController.setOnResumeListener(mOnResumeListener);

        // Auto hide starts enabled, so touches on the controller restart the five second hide
        // timer.
        mAutohide = true;
        mController.setOnTouchListener(mDelayHideTouchListener);

        return mRoot;
    }

    private void setDecorViewUiChangeListener() {
        mDecorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Timber.d("onSystemUiVisibilityChange");

                // The fullscreen bit being clear means the system bars are on screen; that case
                // shows the toolbar and controller, the other hides both.
                mIsVisible = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;

                if (mIsVisible) {
                    makeBarsVisible();
                } else {
                    Timber.d("OnSystemUiVisibilityChange - hidden");
                    final AppCompatActivity activity = (AppCompatActivity) getActivity();
                    if (activity != null) {
                        final ActionBar ab = activity.getSupportActionBar();
                        if (ab != null) {
                            ab.hide();
                        }
                    }
                    mController.hide();
                }
            }
        });
    }

    private void setRootTouchListener() {
        mRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;

                int action = event.getActionMasked();
                Timber.d("onTouchEvent");

                // Any touch on the root, whatever its action, pushes the pending hide back by
                // AUTO_HIDE_DELAY_MILLIS.
                scheduleDelayedHide(AUTO_HIDE_DELAY_MILLIS);

                switch (action) {
                    // Consuming ACTION_DOWN is what makes Android deliver the matching ACTION_UP
                    // to this listener.
                    case MotionEvent.ACTION_DOWN:
                        handled = true;
                        break;
                    case MotionEvent.ACTION_UP:

                        // A tap toggles the bars only on the playback screen, while no other UI
                        // holds visibility and the player is in a playback state; otherwise the
                        // event is left unhandled.
                        if (mOnVideoScreen && mController != null && !VisibilityController.getInstance().isUiVisible() && mVideoView != null && mVideoView.isInPlaybackState()) {
                            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();

                            // If either the system bars or the action bar is showing, the tap
                            // hides at once with a zero delay; otherwise the bars are shown and a
                            // hide is scheduled.
                            if (mIsVisible || (ab != null && ab.isShowing())) {
                                scheduleDelayedHide(0);
                            } else {
                                makeBarsVisible();
                            }

                            handled = true;
                        }
                        break;
                }

                return handled;
            }
        });
    }

    private void makeBarsVisible() {
        makeBarsVisible(true);
    }

    /**
     * The hide is scheduled even when locked; passing false keeps whatever is shown on screen
     * without a timer.
     */
    private void makeBarsVisible(boolean scheduleHide) {
        if (!mIsLocked) {
            Timber.d("OnSystemUiVisibilityChange - visible");

            showToolbar();
            mController.show();
        }

        if(scheduleHide) {
            scheduleDelayedHide(AUTO_HIDE_DELAY_MILLIS);
        }
    }

    @Subscribe
    public void onPlaybackCompleted(PlaybackCompletedEvent event) {
        // After playback completes the bars stay up: they are shown without a timer and any
        // pending hide is cancelled.
        makeBarsVisible(false);
        sHideHandler.removeCallbacks(mHideRunnable);
    }

    private void showToolbar() {
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        final ActionBar ab = activity == null ? null : activity.getSupportActionBar();
        if (ab != null) {
            ab.show();
        }
    }

    /**
     * Leaves the playback screen: disables auto hide, cancels the pending hide and detaches the
     * root, decor and controller listeners, so that nothing hides the toolbar while other content
     * is shown.
     */
    public void closePlaybackScreen() {
        mAutohide = false;
        sHideHandler.removeCallbacks(mHideRunnable);

        if (mVideoView != null) {
            mVideoView.setDefaultVisibility();
        }

        if (mController != null) {
            mController.setVisibility(View.GONE);
        }

        mOnVideoScreen = false;

        // mRoot and mDecorView are dereferenced without checks, so this requires onCreateView to
        // have run.
        mRoot.setOnTouchListener(null);

        mDecorView.setOnSystemUiVisibilityChangeListener(null);

        mController.setOnTouchListener(null);
        mController.hide();

        showToolbar();
    }

    /**
     * Reverses closePlaybackScreen by re-enabling auto hide and attaching the same three listeners
     * again.
     */
    public void openPlaybackScreen() {
        mAutohide = true;
        mController.setVisibility(View.VISIBLE);
        mOnVideoScreen = true;

        setRootTouchListener();

        setDecorViewUiChangeListener();

        mController.setOnTouchListener(mDelayHideTouchListener);
    }

    public void stopPlayback() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }

        mCurrentPlaybackType = null;
    }

    /**
     * Delegates to the controller's pause/resume toggle; nothing happens before the view is
     * created.
     */
    public void resumePlayback(boolean unlockIfOffline) {
            if(mController != null) {
                mController.doPauseResume(unlockIfOffline);
            }
    }

    @Subscribe
    public void onUiVisibilityChangeEvent(UiVisibilityChangeEvent event) {
        Timber.d("onUiVisibilityChangeEvent");

        // Flips toolbar and controller together based on the action bar's current state; only the
        // show branch starts a hide timer.
        if (!mIsLocked) {
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (ab != null) {
                if (ab.isShowing()) {
                    ab.hide();
                    mController.hide();
                } else {
                    ab.show();
                    mController.show();
                    scheduleDelayedHide(AUTO_HIDE_DELAY_MILLIS);
                }
            }
        }
    }

    @Subscribe
    public void onLockScreen(LockScreenEvent event) {
        Timber.d("onLockScreen");

        // The flag is stored first so that makeBarsVisible, called for unlock, sees the unlocked
        // state and actually shows the bars.
        mIsLocked = event.doLock;

        sHideHandler.removeCallbacks(mHideRunnable);

        // Locking hides the controls through the video view, and the pending hide was already
        // cancelled above so it cannot toggle them back.
        if(event.doLock) {
            mVideoView.toggleMediaControlsVisibility();
        } else {
            makeBarsVisible();
        }
    }

    @Subscribe
    public void onVideoPlaying(VideoPlayingEvent event) {
        Timber.d("onVideoPlaying");

        // Only the stop case matters: the title refresher is cancelled, and a later channel change
        // or unhide restarts it.
        if(!event.isVideoPlaying) {
            titleHandler.removeCallbacks(titleRunnable);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Timber.d("onActivityCreated");

        super.onActivityCreated(savedInstanceState);

        // The video surface lives in the activity layout, not in this fragment's view, so it can
        // only be found once the activity has been created.
        mVideoView =
                (ModernMediaController) getActivity().findViewById(R.id.videoSurface);

        View decorView = getActivity().getWindow().getDecorView();

        // Layout flags let content extend under the system bars so that showing or hiding them
        // does not resize the video.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        mVideoView.setDecorView(decorView);
        mVideoView.setMediaController(mController);

        mVideoView.setOnTouchListener(mDelayHideTouchListener);

        mController.setOnResumeListener(mOnResumeListener);

        mVideoView.setOnErrorListener(this);

        // Attach listeners that arrived before the surface existed, then clear them so they are
        // applied once.
        if (mOnPreparedListener != null) {
            mVideoView.setOnPreparedListener(mOnPreparedListener);
            mOnPreparedListener = null;
        }

        if (mOnVideoStartListener != null) {
            mVideoView.setOnStartListener(mOnVideoStartListener);

            mOnVideoStartListener = null;
        }

        if (mOnCleanupListener != null) {
            mVideoView.setOnCleanupListener(mOnCleanupListener);

            mOnCleanupListener = null;
        }

        // The info panel is filled in even when hidden; only the live updates below depend on the
        // preference.
        mVideoInfoPlayerTypeText.setText(mPlayerType.toString());

        //set listener to update UI
        if(mAppPreferences.isDisplayVideoInfo()) {
            // Each video info change is formatted into the custom text view, while the Exo text
            // view is passed to the video view to fill.
            mVideoView.setVideoInfoChangeListener(videoInfo -> {
                mVideoInfoCustomText.setText(mVideoInfoFormatter.formatVideoInfo(videoInfo));
            }, mVideoInfoExoText);
        }
    }

    private boolean mIsStarted = false;

    @Override
    public void onStart() {
        Timber.d("onStart");

        super.onStart();

        // Cleared again in onStop; within the shown code it is only written.
        mIsStarted = true;

        Timber.d("show controls");

        // Controls appear on every start and hide after five seconds unless a touch restarts the
        // timer.
        mController.show();
        scheduleDelayedHide(AUTO_HIDE_DELAY_MILLIS);

        if (mOnStartListener != null) {
            mOnStartListener.onStart();

            mOnStartListener = null;
        }
    }

    @Override
    public void onStop() {
        Timber.d("onStop");

        mIsStarted = false;

        super.onStop();

        // Both handlers are stopped so neither runnable touches the views while the fragment is
        // stopped.
        sHideHandler.removeCallbacks(mHideRunnable);
        titleHandler.removeCallbacks(titleRunnable);

        if (mVideoView.isPlaying()) {
            Timber.d("onPause - isPlaying");

            // Only on the MAIN device type does stopping pause the video; on other types it keeps
            // playing.
            if(mDeviceTypeUtil.getActiveDeviceType().equals(DeviceType.MAIN)) {
                mVideoView.pause();
            }
        } else if (mVideoView.isError()) {
            mVideoView.release(true);
        }
    }

    @Override
    public void onDestroy() {
        // Any IllegalArgumentException thrown by unregister is swallowed, so onDestroy always
        // reaches super.onDestroy.
        try {
            mBus.unregister(this);
        } catch(IllegalArgumentException exc) {

        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions and video view resources are released with the view, while the retained
        // fragment object itself lives on.
        mSubscriptions.clear();

        if (mVideoView != null) {
            mVideoView.cancelSubscriptions();
            mVideoView.OnDestroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void scheduleDelayedHide(int delayMillis) {
        Timber.d("scheduleDelayedHide");
        // Removing first keeps at most one pending hide; each call restarts the countdown, so the
        // hide fires delayMillis after the most recent call.
        sHideHandler.removeCallbacks(mHideRunnable);
        sHideHandler.postDelayed(mHideRunnable, delayMillis);
    }

    /**
     * indicates if auto hide functionality is enabled of disabled
     */
    private boolean mAutohide;

    /**
     * delay in time after which controls should hide
     */
    public static final int AUTO_HIDE_DELAY_MILLIS = 5000;

    /**
     * handler indicating that controls have to disappear
     */
    private static Handler sHideHandler = new Handler();

    /**
     * Hides the controls through the video view; if another part of the UI has marked itself
     * visible, it waits and retries five seconds later, repeating until that UI goes away.
     */
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.d("hide runnable");
            //hide only when the UI is not marked visible, otherwise try again later
            if (!VisibilityController.getInstance().isUiVisible()) {
                mVideoView.toggleMediaControlsVisibility();
            } else {
                scheduleDelayedHide(AUTO_HIDE_DELAY_MILLIS);
            }
        }
    };

    /**
     * listener that restarts hide timer
     */
    View.OnTouchListener mDelayHideTouchListener = new View.OnTouchListener() {
        // Restarts the hide timer only while auto hide is on, and returns false so the touched
        // view still processes the event.
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (mAutohide) {
                scheduleDelayedHide(AUTO_HIDE_DELAY_MILLIS);
            }
            return false;
        }
    };

    @Subscribe
    public void onStreamQualityChange(StreamQualityChangeEvent event)
    {
        Timber.d("Stream quality has changed.");
        // The video view is only told of the change; stream handling is left to it.
        mVideoView.setStreamQualityChanged();
    }

    public void onUserLogout(UserLogoutEvent event) {
        // Stops playback and then unregisters DRM on the video view, in that order.
        mVideoView.stopPlayback();
        mVideoView.unregisterDrm();
    }

    private Handler titleHandler = new Handler();

    /**
     * Refreshes the action bar title from the current playback. When a program is known it
     * reschedules itself to run one second after that program ends; with no playback it polls
     * every second; with a playback but no program it stops.
     */
    private Runnable titleRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.d("title runnable");

            MediaPlayback playback = mVideoView.getCurrentPlayback();

            if(playback != null) {
                Timber.d("title runnable - update");
                Program currentProgram = playback.getProgram();

                updateTitle(playback.getChannel(), currentProgram);

                if(currentProgram != null) {
                    // Example: a program ending at 20:30:00 with now at 20:28:00 gives 120000 ms,
                    // so the next run is posted after 121000 ms.
                    long timeToNextProgramMs = currentProgram.endTime.getMillis() - Data.getInstance().getNow().getMillis();

                    Timber.d("time until program ends [ms]: " + timeToNextProgramMs);

                    // refresh the title shortly after the current program ends
                    titleHandler.postDelayed(titleRunnable, timeToNextProgramMs + 1000);
                }
            } else {
                titleHandler.postDelayed(titleRunnable, 1000);
            }
        }
    };

    /**
     * Title is the program title, else the channel title, else the app name. The subtitle is the
     * channel title only when a program exists, so a program "News" on channel "One" shows "News"
     * over "One", while a channel alone shows just its title.
     */
    private void updateTitle(Channel channel, Program program) {
        final AppCompatActivity activity = (AppCompatActivity) getActivity();

        final ActionBar actionBar = activity.getSupportActionBar();
        String title = program != null ? program.title
                : channel != null ? channel.title
                        : getString(R.string.app_name);
        actionBar.setTitle(title);

        final String subtitle = channel == null || channel.title == null
                ? null
                : program == null ? null
                            : channel.title;
        actionBar.setSubtitle(subtitle);
    }

    @Subscribe
    public void onChannelChanged(ChannelChangedEvent event) {
        Timber.d("onChannelChanged");
        mController.setVisibility(View.VISIBLE);
        mOnVideoScreen = true;

        // The visibility and flag changes above happen even when the fragment is not attached; the
        // activity-dependent work runs only when it is.
        if (isAdded()) {
            setBackground();

            // VOD playback skips the channel/program title, and its type makes the refresher below
            // stop rather than start.
            if(!event.mPlayback.getType().equals(MediaPlayback.Type.VOD)) {
                updateTitle(event.mPlayback.getChannel(), event.mPlayback.getProgram());
            }

            mCurrentPlaybackType = event.mPlayback.getType();
            // Only LIVE_VIDEO and LIVE_RADIO start the title refresher; any other type just
            // cancels it.
            updateToolbarTitle(isLive(mCurrentPlaybackType));

            scheduleDelayedHide(AUTO_HIDE_DELAY_MILLIS);
        }
    }

    public void setBackground() {
        if (isAdded()) {
            // Paints the window's decor view black behind the video; does nothing when detached.
            getActivity().getWindow().getDecorView().setBackgroundColor(mColorProvider.getColor(android.R.color.black));
        }
    }

    @Subscribe
    public void onMusicNoisy(MusicNoisyEvent event) {
        Timber.d("onMusicNoisy");
        mVideoView.pause();
    }

    public void pause() {
        mVideoView.pause();
    }

    @Subscribe
    public void onSchedulePlay(SchedulePlayEvent event) {
        Timber.d("onSchedulePlay");

        // The playback is handed to the video view to schedule; the fragment keeps no copy of it.
        mVideoView.schedulePlayback(event.playback);
    }

    public void onPlayLive(PlayLiveEvent event) {
        Timber.d("onPlayLive " + event.channel);
        // Both live variants use the same playLive call; only the recorded type differs, and both
        // types enable the title refresher.
        mCurrentPlaybackType = MediaPlayback.Type.LIVE_VIDEO;
        mVideoView.playLive(event.channel);
    }

    public void onPlayLiveRadio(PlayLiveRadioEvent event) {
        Timber.d("onPlayLiveRadio");
        mCurrentPlaybackType = MediaPlayback.Type.LIVE_RADIO;
        mVideoView.playLive(event.channel);
    }

    public void onPlayTimeShift(PlayTimeShiftEvent event) {
        Timber.d("onPlayTimeShift");

        mCurrentPlaybackType = MediaPlayback.Type.TS;

        // Nothing is played when the program's channel cannot be found, though the type is already
        // set to TS.
        Channel channel = Data.getInstance().getChannel(event.program);
        if(channel != null) {
            // The channel's lock state decides the path: PIN asks for a PIN with a TS playback
            // from position 0, the two refusals only toast, and NONE starts time shift at once.
            switch (channel.locked) {
                case PIN:
                    final PinDialogFragment pinDialog =
                            PinDialogFragment.newInstance(new MediaPlayback.Builder()
                                    .type(MediaPlayback.Type.TS).program(event.program).startPosition(0)
                                    .channel(channel).build());

                    pinDialog.show(getActivity().getFragmentManager()
                            .beginTransaction(), PinDialogFragment.TAG);
                    break;
                case NO_ACCESS:
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_no_access), Toast.LENGTH_LONG).show();
                    break;
                case NETWORK_NOT_ALLOWED:
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_network_not_allowed), Toast.LENGTH_LONG).show();
                    break;
                case NONE:
                    mVideoView.playTimeShift(event.program, 0);
                    break;
            }
        }
    }

    public void onPlayPVR(PlayPVREvent event) {
        Timber.d("onPlayPVR");

        mCurrentPlaybackType = MediaPlayback.Type.PVR;

        mVideoView.playRecord(event.record, 0);
    }

    /**
     * Builds the toast text: the entry name, then for series an optional season line, a zero
     * padded episode number and an optional " - " plus episode title.
     */
    @SuppressLint("DefaultLocale")
    private String formatVodToast(final VodEntryFull vodEntryFull, final boolean isSeries, final long vodEventId) {
        final VodEntry vodEntry = vodEntryFull.getVodEntry();

        final String name = vodEntry.getName();
        final StringBuilder sb = new StringBuilder();
        sb.append(name);

        if(isSeries) {
            final VodEvent vodEvent = VodUtil.findVodEvent(vodEntryFull.getEvents(), vodEventId);

            final String season = vodEvent.getSeason();
            if(!StringUtil.isEmptyOrBlank(season)) {
                sb.append("\n").append(season);
            }

            // %02d pads to two digits: episode 3 becomes "03" and 12 stays "12".
            sb.append("\n").append(String.format("%02d", vodEvent.getEpisodeNumber()));

            final String episode = vodEvent.getEpisode();
            if(!StringUtil.isEmptyOrBlank(episode)) {
                sb.append(" - ").append(episode);
            }
        }

        return sb.toString();
    }

    public void onPlayVod(PlayVodEvent event) {
        Timber.d("onPlayVod");

        mCurrentPlaybackType = MediaPlayback.Type.VOD;

        final boolean isSeries = event.isSeries();
        final long vodEventId = event.getVodEventId();
        final VodEntryFull vodEntryFull = event.getVodEntryFull();

        // Playback starts before the toast is shown, and the poster and name come from the entry
        // itself rather than from the event.
        mVideoView.playVod((int) event.getVodEntryId(), vodEventId, isSeries,
                            event.getStartPosition(), vodEntryFull.getVodEntry().getPoster(), event.isTrailer(), vodEntryFull.getVodEntry().getName());

        Toast.makeText(getActivity(), formatVodToast(vodEntryFull, isSeries, vodEventId), Toast.LENGTH_LONG).show();
    }

    public boolean isPlaying() {
        // True when a playback is loaded, even if it is paused; isCurrentlyPlaying asks the player
        // whether it is actually playing.
        return mVideoView != null && mVideoView.getCurrentPlayback() != null;
    }

    public boolean isCurrentlyPlaying() { return mVideoView != null && mVideoView.isPlaying(); }

    public MediaPlayback.Type getPlaybackType() {
        // These getters return null when nothing is loaded, so callers need not check isPlaying
        // first.
        return !isPlaying() ? null : mVideoView.getCurrentPlayback().getType();
    }

    public Channel getChannel() {
        return !isPlaying() ? null : mVideoView.getCurrentPlayback().getChannel();
    }

    public Program getProgram() {
        return !isPlaying() ? null : mVideoView.getCurrentPlayback().getProgram();
    }

    public void updateToolbarTitle(boolean isPlayingLive) {
        Timber.d("updateToolbarTitle - update: " + isPlayingLive);
        // Any pending refresh is cancelled first, so repeated calls never stack runnables; for
        // live playback the title is refreshed at once and then keeps itself current.
        titleHandler.removeCallbacks(titleRunnable);

        if(isPlayingLive) {
            titleHandler.post(titleRunnable);
        }
    }

    private boolean isLive(MediaPlayback.Type mediaPlaybackType) {
        return (mediaPlaybackType == MediaPlayback.Type.LIVE_VIDEO
                || mediaPlaybackType == MediaPlayback.Type.LIVE_RADIO);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A null type counts as not live, so unhiding with no playback only cancels the refresher.
        if(!hidden) {
            //make sure the title is correctly updated (if playing live)
            updateToolbarTitle(isLive(mCurrentPlaybackType));
        }
    }

    /**
     * Callback interface for error handling (DRM)
     */
    @Override
    public void onError(int errorCode) {
        // Only these two DRM codes produce a message; any other error code is ignored here.
        if (errorCode == ErrorConstants.ERROR_DRM_NOT_SUPPORTED_BY_PLAYER) {
            mToastFactory.make(R.string.msg_drm_not_supported_in_player, Toast.LENGTH_LONG).show();
        } else if (errorCode == ErrorConstants.ERROR_DRM_CANNOT_BE_PLAYED) {
            mToastFactory.make(R.string.msg_drm_cannot_be_played, Toast.LENGTH_LONG).show();
        }
    }

    public void setOnResumeListener(VideoControllerView.OnResumeListener listener) {
        mOnResumeListener = listener;
    }

    public void setOnStartListener(OnStartListener listener) {
        mOnStartListener = listener;
    }

    /**
     * The listener goes straight to the video view when it exists; the field also keeps it, and
     * onActivityCreated attaches any non-null stored listener and then clears it.
     */
    public void setOnPreparedListener(ModernMediaController.OnPreparedListener listener) {
        mOnPreparedListener = null;

        if (mVideoView != null) {
            mVideoView.setOnPreparedListener(listener);
        } else {
            mOnPreparedListener = listener;
        }

        mOnPreparedListener = listener;
    }

    /**
     * Follows the same pattern as setOnPreparedListener, here for the video start callback.
     */
    public void setOnVideoStartListener(ModernMediaController.OnStartListener listener) {
        mOnVideoStartListener = null;

        if (mVideoView != null) {
            mVideoView.setOnStartListener(listener);
        } else {
            mOnVideoStartListener = listener;
        }

        mOnVideoStartListener = listener;
    }

    /**
     * Follows the same pattern as setOnPreparedListener, here for the cleanup callback.
     */
    public void setOnCleanupListener(ModernMediaController.OnCleanupListener listener) {
        mOnCleanupListener = null;

        if (mVideoView != null) {
            mVideoView.setOnCleanupListener(listener);
        } else {
            mOnCleanupListener = listener;
        }

        mOnCleanupListener = listener;
    }
}
