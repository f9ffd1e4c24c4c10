/*
 * A playback overlay that builds its control layout inside itself once an anchor is set, wires the
 * buttons to a MediaPlayerControl, and shows the player's position on a 0–1000 progress bar and
 * two time labels. show() fades the controls in and hide() fades them out. Touch, trackball and
 * most key events call show(). While the controls are showing, a weakly referenced handler
 * refreshes the bar about once per second of playback, but only while playing and not dragging.
 * The view is registered on the MainThreadBus only while attached; it receives lock events and
 * posts lock and live-stream events. setAnchorView must run before the methods that dereference
 * buttons.
 */
package cz.garrolix.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.LockScreenEvent;
import cz.garrolix.android.event.PlayLiveEvent;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DeviceType;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.ViewUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.TimeShift;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;

import timber.log.Timber;

public class VideoControllerView extends FrameLayout {

    private static final String TAG = VideoControllerView.class.getSimpleName();

    /**
     * Null until setMediaPlayer is called; most paths return early or skip work while it is null.
     */
    private MediaPlayerControl mPlayer;

    /**
     * True from the first visible show() until hide(). It stops show() from animating in again and
     * lets the progress loop keep running.
     */
    private boolean mShowing;

    int mControlsHeight;

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    MainThreadBus mBus;

    @Inject
    ColorProvider mColorProvider;

    @Inject
    @Named("application")
    LayoutInflater mLayoutInflater;

    private static final int sDefaultTimeout = 0;

    /**
     * Message codes for MessageHandler. SHOW_PROGRESS reposts itself; FADE_OUT calls hide().
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;

    @Inject
    NetInfo mNetInfo;

    @Inject
    DeviceTypeUtil mDeviceTypeUtil;

    /**
     * Changed only by onLockScreen. While true, show() does not make the controls visible, but it
     * still refreshes the pause icon and starts a progress tick.
     */
    private boolean mLocked = false;
    private ViewGroup mAnchor;
    private ProgressBar mProgress;
    private TextView mEndTime, mCurrentTime;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. setProgress then returns 0
     * without touching the views, and the handler stops rescheduling, so the thumb is not moved
     * under the finger.
     */
    private boolean mDragging;
    int mShortAnimTime;
    private Handler mHandler = new MessageHandler(this);
    private ImageButton mPauseButton;
    private ImageButton mNextButton, mPrevButton, mRatioButton, mLockButton;
    private View.OnClickListener mNextListener, mPrevListener;
    StringBuilder mFormatBuilder;
    Formatter mFormatter;
    private View.OnTouchListener mOnTouchListener;
    /**
     * Once setPrevNextListeners has run, initControllerView leaves the next and previous buttons
     * visible when the layout is rebuilt.
     */
    private boolean mListenersSet;
    private ImageButton mLanguageButton;
    private LinearLayout mLanguageContainer;
    private AppCompatImageButton mReplayButton;
    /**
     * The inflated controller layout. It stays null until makeControllerView runs; updatePausePlay
     * and setPrevNextListeners check it before touching buttons.
     */
    private View mRoot;
    private Context mContext;
    private OnResumeListener mOnResumeListener;

    /**
     * Dependency fields such as mBus and mLayoutInflater are only filled after inject runs.
     */
    public VideoControllerView(Context context) {
        super(context);
        mContext = context;
        ComponentUtil.getApplicationComponent(context).inject(this);
        Timber.d(TAG);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Cleared explicitly, so onFinishInflate finds no layout and the controls are built only
        // by setAnchorView.
        mRoot = null;
        mContext = context;
        ComponentUtil.getApplicationComponent(context).inject(this);
        Timber.d(TAG);
    }

    public void setOnResumeListener(OnResumeListener onResumeListener) {
        mOnResumeListener = onResumeListener;
    }

    @Override
    public void onFinishInflate() {
        // In both constructors mRoot starts null, so during XML inflation this normally
        // initializes nothing.
        if (mRoot != null) {
            initControllerView(mRoot);
        }
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with window attachment, so lock events are received only while
        // the view is attached.
        mBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mBus.unregister(this);
    }

    @Subscribe
    public void onLockScreen(LockScreenEvent event) {
        // The only place mLocked changes, so unlocking depends on a later event carrying doLock
        // false.
        mLocked = event.doLock;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        // Refreshes the play/pause icon at once; this does nothing if the layout has not been
        // built yet.
        updatePausePlay();
    }

    /**
     * Set the anchor view for the controller. All of its children are removed
     * and the controller layout is (re)created inside this view.
     *
     * @param view The anchor view.
     */
    public void setAnchorView(ViewGroup view) {
        // The anchor is emptied, but the controller layout is added to this view, not to the
        // anchor. show() and hide() only check that the anchor is non-null.
        mAnchor = view;

        mAnchor.removeAllViews();
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // Clearing first means repeated calls replace the layout instead of stacking copies; each
        // call also reassigns every button field and listener.
        removeAllViews();
        View v = makeControllerView();
        addView(v, frameParams);
    }

    /**
     * Create the view that holds the widgets that control playback.
     * Derived classes can override this to create their own.
     *
     * @return The controller view.
     */
    protected View makeControllerView() {
        // With a null parent, the XML root's layout params are ignored; the MATCH_PARENT params
        // given to addView apply instead.
        mRoot = mLayoutInflater.inflate(R.layout.media_controller, null);

        initControllerView(mRoot);

        return mRoot;
    }

    @SuppressLint("WrongViewCast")
    private void initControllerView(View v) {
        // The lock, replay, ratio and language buttons are used without null checks, so the layout
        // must contain them. The pause, next, previous, progress and time views are optional.
        mLockButton = (ImageButton) v.findViewById(R.id.lock);
        mLockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBus.post(new LockScreenEvent(true));
                show(0); // show until hide is called
            }
        });


        mPauseButton = (ImageButton) v.findViewById(R.id.pause);
        if (mPauseButton != null) {
            // Starts invisible; setEnabled makes it visible only while the player is playing.
            mPauseButton.setVisibility(View.INVISIBLE);
            mPauseButton.setOnClickListener(mPauseListener);
        }

        mReplayButton = (AppCompatImageButton) v.findViewById(R.id.replay);
        mReplayButton.setOnClickListener(replayButton -> {
            if (mPlayer != null) {
                mPlayer.replay();
                // The button hides itself only when a player exists; without one, the press does
                // nothing.
                replayButton.setVisibility(GONE);
            }
        });

        mNextButton = (ImageButton) v.findViewById(R.id.ffwd);
        // Hidden unless setPrevNextListeners ran earlier; a later call makes both buttons visible.
        if (mNextButton != null && !mListenersSet) {
            mNextButton.setVisibility(View.GONE);
        }

        mPrevButton = (ImageButton) v.findViewById(R.id.rew);
        if (mPrevButton != null && !mListenersSet) {
            mPrevButton.setVisibility(View.GONE);
        }

        mRatioButton = (ImageButton) v.findViewById(R.id.aspect_ratio);
        mRatioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(0); // show until hide is called
                if (mPlayer != null) {
                    mPlayer.switchRatio();
                }
            }
        });

        mLanguageContainer = (LinearLayout) v.findViewById(R.id.language_container);
        mLanguageButton = (ImageButton) v.findViewById(R.id.language);
        mLanguageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(0); // show until hide is called
                if (mPlayer != null) {
                    // The language rows are rebuilt from the current track list on each press
                    // before the container is toggled.
                    addLanguageViews(mPlayer.listAudioTracks());
                    toggleLanguageVisibility();
                }
            }
        });

        mProgress = (ProgressBar) v.findViewById(R.id.mediacontroller_progress);
        if (mProgress != null) {
            // Only a SeekBar gets the seek listener and starts invisible; a plain ProgressBar just
            // displays progress.
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
                seeker.setVisibility(INVISIBLE);
            }
            // Progress is kept in thousandths of the duration. For example, position 30,000 ms of
            // 120,000 ms gives 250.
            mProgress.setMax(1000);
        }

        mEndTime = (TextView) v.findViewById(R.id.time);
        mCurrentTime = (TextView) v.findViewById(R.id.time_current);
        mFormatBuilder = new StringBuilder();

        // The formatter writes into mFormatBuilder, so stringForTime must reset the builder's
        // length before each format call.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        installPrevNextListeners();
    }

    private void addLanguageViews(List<Locale> locales) {
        // Clearing first means that with zero or one track the container stays empty.
        mLanguageContainer.removeAllViews();

        if (locales == null || locales.size() <= 1) {
            return;
        }

        Timber.d("locales " + locales.toString());

        int index = 0;
        // Each row's position in the list is compared with this index. With [cs, en] and selected
        // 1, row 0 selects track 0 when clicked, and row 1 is only marked selected.
        final int selectedIndex = mPlayer.getSelectedAudioTrack();

        for (final Locale locale : locales) {
            TextView tv = new TextView(mContext);
            tv.setText(locale.getDisplayLanguage());
            int padding = getResources().getDimensionPixelSize(R.dimen.language_padding);
            tv.setTextColor(mColorProvider.getColor(R.color.white_background));
            tv.setBackgroundResource(R.drawable.language_selector);
            tv.setFocusable(true);
            tv.setPadding(padding, padding, padding, padding);
            if (selectedIndex == index) {
                // The selected row gets no click listener, so tapping it neither switches tracks
                // nor closes the list.
                tv.setSelected(true);
            } else {
                // The loop counter changes, so each listener needs its own effectively final copy.
                final int finalIndex = index;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPlayer != null) {
                            mPlayer.selectAudioTrack(finalIndex);
                        }
                        toggleLanguageVisibility();
                    }
                });
            }

            mLanguageContainer.addView(tv);
            index++;
        }
    }

    private void toggleLanguageVisibility() {
        // The container toggles only while playing; when paused it stays as it is. mPlayer is not
        // checked here because both callers check it first.
        if (mPlayer.isPlaying()) {
            if (mLanguageContainer.getVisibility() == VISIBLE) {
                mLanguageContainer.setVisibility(GONE);
            } else {
                mLanguageContainer.setVisibility(VISIBLE);
            }
        }
    }

    public void setAudioTracksEnabled(boolean enabled) {
        mLanguageButton.setVisibility(enabled ? VISIBLE : GONE);

        // Disabling also drops the rows and closes the container, so a stale track list cannot
        // stay on screen.
        if (!enabled) {
            mLanguageContainer.removeAllViews();
            mLanguageContainer.setVisibility(GONE);
        }
    }

    /**
     * Show the controller on screen until hide() is called.
     */
    public void show() {
        show(sDefaultTimeout);
    }

    private void disableUnsupportedButtons() {
        if (mPlayer == null) {
            return;
        }

        try {
            // The pause button is disabled only when the player cannot pause and the active device
            // type is MAIN. Nothing here enables it again; setEnabled does that based on playback
            // state.
            if (mPauseButton != null && !mPlayer.canPause() && mDeviceTypeUtil.getActiveDeviceType().equals(DeviceType.MAIN)) {
                Timber.d("pause not supported");
                mPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // We were given an old version of the interface, that doesn't have
            // the canPause method. This is OK, it just means we assume the media
            // can be paused, and so we don't disable the button.
            Timber.w(Log.getStackTraceString(ex));
        }
    }

    private void updateVisibility(boolean visible) {
        ViewUtil.animateChange(mRoot, visible, false);
    }

    /**
     * Show the controller on screen until hide() is called.
     *
     * @param timeout The timeout in milliseconds; currently not used.
     */
    public void show(int timeout) {
        if(mOnTouchListener != null) {
            // The listener is called with a null MotionEvent on every show(), so any listener
            // passed in must accept null.
            mOnTouchListener.onTouch(this, null);
        }

        // The fade-in happens at most once per hidden period. setProgress runs first, so the
        // labels are correct before the controls appear.
        if (!mShowing && mAnchor != null && !mLocked) {
            setProgress();
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            disableUnsupportedButtons();

            updateVisibility(true);
            mShowing = true;
        }
        updatePausePlay();

        // cause the progress bar to be updated even if mShowing
        // was already true.  This happens, for example, if we're
        // paused with the progress bar showing the user hits play.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Remove the controller from the screen.
     */
    public void hide() {
        Timber.d("hide");
        // Without an anchor, setAnchorView never ran; this returns before mShowing is cleared.
        if (mAnchor == null) {
            Timber.d("hide - anchor null");
            return;
        }

        try {
            Timber.d("hide - hiding");
            updateVisibility(false);
            // The language list is always closed, and the progress loop stopped, whenever the
            // controls hide.
            mLanguageContainer.setVisibility(GONE);
            mHandler.removeMessages(SHOW_PROGRESS);
        } catch (IllegalArgumentException ex) {
            Log.w("MediaController", "already removed");
        }
        // Cleared even when the IllegalArgumentException path is taken.
        mShowing = false;
    }

    private String stringForTime(int timeMs) {
        // For example, 3,725,000 ms gives hours 1, minutes 2 and seconds 5, so "1:02:05"; 125,000
        // ms has no hours and gives "02:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);

        return (hours > 0) ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private int setProgress() {
        int position = 0;
        // Returns the position in milliseconds, or 0 when there is no player or the user is
        // dragging. The returned value sets the handler's next delay.
        if (mPlayer == null || mDragging) {
            return position;
        }

        position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                // For example, position 3,000,000 ms as an int times 1000 would pass
                // 2,147,483,647. In long, with duration 6,000,000 ms, the result is 500.
                mProgress.setProgress((int) pos);
                // The secondary position uses the same thousandths scale and marks how far seeking
                // may go.
                long secPos = 1000L * mPlayer.getSecondaryPosition() / duration;
                mProgress.setSecondaryProgress((int) secPos);
            } else {
                mProgress.setProgress(0);
                mProgress.setSecondaryProgress(0);
            }
        }


        // The labels depend on playback type. Live playback with a usable program shows wall-clock
        // times from the program. TS with a timeshift shows the timeshift start plus the position.
        // TS with only a usable program falls back to the program. Every other case shows elapsed
        // time and duration. Without a playback, the labels are left unchanged.
        MediaPlayback playback = mPlayer.getCurrentPlayback();
        if (playback != null) {
            Program program = playback.getProgram();
            TimeShift timeShift = playback.getTimeShift();
            // program can be valid but without start and end times for some reason
            boolean isProgramUsable = program != null && program.endTime != null && program.startTime != null;

            if ((playback.getType() == MediaPlayback.Type.LIVE_VIDEO || playback.getType() == MediaPlayback.Type.LIVE_RADIO) && isProgramUsable) {
                setPositionFromProgram(program);
            } else if (playback.getType() == MediaPlayback.Type.TS && timeShift != null) {
                if (mEndTime != null) {
                    mEndTime.setText(timeShift.getEndTime().toString("HH:mm:ss"));
                }
                if (mCurrentTime != null) {
                    // For example, a timeshift starting at 20:00:00 with position 90,000 ms shows
                    // 20:01:30.
                    mCurrentTime.setText(timeShift.getStartTime().plusMillis(mPlayer.getCurrentPosition()).toString("HH:mm:ss"));
                }
            } else if (playback.getType() == MediaPlayback.Type.TS && isProgramUsable) {
                setPositionFromProgram(program);
            } else {
                if (mEndTime != null) {
                    mEndTime.setText(stringForTime(duration));
                }
                if (mCurrentTime != null) {
                    mCurrentTime.setText(stringForTime(position));
                }
            }
        }

        return position;
    }

    private void setPositionFromProgram(Program program) {
        // The end label is the program's end time. The current label is the program start, moved
        // earlier for TS, plus the player position.
        if (mEndTime != null) {
            mEndTime.setText(program.endTime.toString("HH:mm:ss"));
        }
        if (mCurrentTime != null) {
            MediaPlayback currentPlayback = mPlayer.getCurrentPlayback();
            // timeshift playback starts timeshiftBeforeEvent seconds before the program start
            DateTime programRealStartTime = program.startTime;
            boolean isTs = currentPlayback != null && currentPlayback.getType().equals(MediaPlayback.Type.TS);
            if (isTs) {
                int timeshiftBeforeEvent = currentPlayback.getChannel().timeshiftBeforeEvent;
                // For example, start 20:00:00 with timeshiftBeforeEvent 300 gives 19:55:00;
                // position 600,000 ms then shows 20:05:00.
                programRealStartTime = programRealStartTime.minusSeconds(timeshiftBeforeEvent);
            }
            mCurrentTime.setText(programRealStartTime.plusMillis(mPlayer.getCurrentPosition()).toString("HH:mm:ss"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Timber.d("onTouchEvent");
        // Returning true consumes the touch, so later events of the same gesture also come here
        // and keep the controls shown.
        show(sDefaultTimeout);
        return true;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The listener is forwarded to the child controls so touches on them reach it too. This
        // needs the layout, because the buttons are used without null checks.
        mOnTouchListener = l;
        mProgress.setOnTouchListener(l);
        mPauseButton.setOnTouchListener(l);
        mNextButton.setOnTouchListener(l);
        mPrevButton.setOnTouchListener(l);
        mLockButton.setOnTouchListener(l);
        mRatioButton.setOnTouchListener(l);
        super.setOnTouchListener(l);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        // Shows the controls but returns false, so the trackball event still goes elsewhere.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no player, every key is reported handled and none reach the children.
        if (mPlayer == null) {
            return true;
        }

        boolean handled = true;
        int keyCode = event.getKeyCode();
        // Auto-repeats and key-ups are ignored, so holding a key toggles playback only once.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                // The toggle goes through doPauseResume, so an OnResumeListener can block the
                // resume.
                doPauseResume(false);
                show(sDefaultTimeout);
                if (mPauseButton != null) {
                    mPauseButton.requestFocus();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !mPlayer.isPlaying()) {
                // Starts the player directly, without asking the OnResumeListener.
                mPlayer.start();
                updatePausePlay();
                show(sDefaultTimeout);
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
                show(sDefaultTimeout);
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // don't show the controls for volume adjustment
            handled = super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                // Back and menu hide the controls on key-down and are still reported handled.
                hide();
            }
        } else {
            // Unlisted keys show the controls and then go to the children as usual.
            show(sDefaultTimeout);
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    public void updatePausePlay() {
        Timber.d(" update play/pause " + (mPlayer != null && mPlayer.isPlaying()));
        // Does nothing until the layout, the pause button and the player all exist.
        if (mRoot == null || mPauseButton == null || mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPauseButton.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            mPauseButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void displayReplayButton() {
        mReplayButton.setVisibility(VISIBLE);
        // The pause button becomes GONE here; setEnabled makes it VISIBLE again once the player is
        // playing.
        mPauseButton.setVisibility(GONE);
    }

    public void hideReplayButton() {
        mReplayButton.setVisibility(GONE);
    }

    public void doPauseResume(boolean forceResume) {
        Timber.d("doPauseResume()");
        if (mPlayer == null) {
            return;
        }
        MediaPlayback currentPlayback = mPlayer.getCurrentPlayback();
        Timber.d("doPauseResume() - current playback null " + (currentPlayback == null));
        // With no current playback, only the icon is refreshed.
        if (currentPlayback != null) {
            if (forceResume) {
                doResume();
            } else {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    // A missing listener counts as permission to resume.
                    boolean resume = mOnResumeListener == null || mOnResumeListener.allowResume();
                    if(resume) {
                        doResume();
                    } else {
                        Timber.d("resuming interrupted");
                    }
                }
            }
        }
        updatePausePlay();
    }

    private void doResume() {
        Timber.d("resuming");
        mPlayer.start();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The pause button and the progress enablement follow the playback state, not the
        // argument. The argument controls the progress bar's visibility and the next/previous
        // buttons.
        boolean isPlaying = mPlayer != null && mPlayer.isPlaying();
        Timber.d("setEnabled, isPlaying " + isPlaying);
        if (mPauseButton != null) {
            mPauseButton.setEnabled(isPlaying);
            mPauseButton.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        }
        if (mNextButton != null) {
            mNextButton.setEnabled(enabled && mNextListener != null);
        }
        if (mPrevButton != null) {
            mPrevButton.setEnabled(enabled && mPrevListener != null);
        }
        if (mProgress != null) {
            Timber.d("changing progressbar visibility");
            mProgress.setEnabled(isPlaying);
            mProgress.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
        updatePausePlay();
        // Runs after the pause button has been enabled, so a non-pausable player on a MAIN device
        // ends up with pause disabled.
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    private void installPrevNextListeners() {
        if (mNextButton != null) {
            mNextButton.setOnClickListener(mNextListener);
            // A button is enabled only when it has a listener, so a null listener leaves a visible
            // but disabled button.
            mNextButton.setEnabled(mNextListener != null);
        }

        if (mPrevButton != null) {
            mPrevButton.setOnClickListener(mPrevListener);
            mPrevButton.setEnabled(mPrevListener != null);
        }
    }

    public void setPrevNextListeners(View.OnClickListener next, View.OnClickListener prev) {
        mNextListener = next;
        mPrevListener = prev;
        // The listeners are stored even before the layout exists; initControllerView installs them
        // later and keeps the buttons visible.
        mListenersSet = true;

        if (mRoot != null) {
            installPrevNextListeners();

            if (mNextButton != null) {
                mNextButton.setVisibility(View.VISIBLE);
            }
            if (mPrevButton != null) {
                mPrevButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The weak reference keeps delayed messages from holding the view alive. A message for a
     * collected view, or one with no player, is dropped.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<VideoControllerView> mView;

        MessageHandler(VideoControllerView view) {
            mView = new WeakReference<VideoControllerView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoControllerView view = mView.get();
            if (view == null || view.mPlayer == null) {
                return;
            }

            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    view.hide();
                    break;
                case SHOW_PROGRESS:
                    pos = view.setProgress();
                    if (!view.mDragging && view.mShowing && view.mPlayer.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // The delay lines up the next tick with the next whole second of position.
                        // For example, position 12,345 ms waits 655 ms, so the label flips near
                        // 13,000.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initControllerView attaches it.
     */
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            doPauseResume(false);
            show(sDefaultTimeout);
        }
    };

    private View.OnClickListener mFullscreenListener = new View.OnClickListener() {
        public void onClick(View v) {
            show(sDefaultTimeout);
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Holds the target in thousandths that onStopTrackingTouch turns into a seek;
        // onProgressChanged keeps it current.
        int progress;

        public void onStartTrackingTouch(SeekBar bar) {
            Timber.d("onStartTrackingTouch");
            show(3600000);
            // The progress loop is stopped so that ticks do not overwrite the thumb during the
            // drag.
            mDragging = true;
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            Timber.d("onProgressChanged");
            if (mPlayer == null) {
                return;
            }

            // Changes made by code and any drag while paused are ignored, which leaves the stored
            // target as it was.
            if (!fromuser || !mPlayer.isPlaying()) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            Timber.d("duration" + mPlayer.getDuration());

            long duration = mPlayer.getDuration();
            // For example, duration 600,000 ms at progress 250 gives 150,000 ms.
            long newposition = (duration * progress) / 1000L;

            if (newposition > duration) {
                newposition = duration;
            }

            // The secondary position is the furthest point a seek may reach. Without timeshift or
            // pause support, the thumb snaps back to it, or to 0 when there is no program.
            int buffer = mPlayer.getSecondaryPosition();
            if (!mPlayer.hasTimeShift() && !mPlayer.canPause()) {
                Timber.d("onProgressChanged - nemam TS");
                // nemam timeshift a ani nemozu na kanal pausu
                MediaPlayback currentPlayback = mPlayer.getCurrentPlayback();
                if (currentPlayback == null || currentPlayback.getProgram() == null) {
                    this.progress = 0;
                    mProgress.setProgress(0);
                    mProgress.setSecondaryProgress(0);
                } else {
                    dontMovePosition(duration, buffer);
                }
            } else {
                // mam timeshift nebo mohu pauznout play
                if (newposition < buffer) {
                    // je to v povolenem bufferu, muzu tam jit
                    this.progress = progress;
                    // Inside the buffer, the target is accepted and the current label previews it:
                    // elapsed time for PVR and VOD, or a wall-clock time for TS and other types.
                    if (mCurrentTime != null) {
                        MediaPlayback currentPlayback = mPlayer.getCurrentPlayback();
                        if (currentPlayback != null) {
                            MediaPlayback.Type type = currentPlayback.getType();
                            if (type == MediaPlayback.Type.PVR || type == MediaPlayback.Type.VOD) {
                                mCurrentTime.setText(stringForTime((int) newposition));
                            } else if (type == MediaPlayback.Type.TS) {
                                TimeShift timeShift = currentPlayback.getTimeShift();
                                if (timeShift != null) {
                                    mCurrentTime.setText(timeShift.getStartTime().plusMillis((int) newposition).toString("HH:mm:ss"));
                                } else {
                                    dontMovePosition(duration, buffer);
                                }
                            }
                            else {
                                Program program = currentPlayback.getProgram();
                                if (program != null) {
                                    mCurrentTime.setText(program.startTime.plusMillis((int) newposition).toString("HH:mm:ss"));
                                } else {
                                    dontMovePosition(duration, buffer);
                                }
                            }
                        } else {
                            dontMovePosition(duration, buffer);
                        }
                    }
                } else {
                    // Past the buffer, the thumb snaps back to the buffer edge; dontMovePosition
                    // recomputes the stored target and overwrites the value read here.
                    this.progress = mProgress.getSecondaryProgress();
                    Timber.d("onProgressChanged - nepustim ho dal");
                    dontMovePosition(duration, buffer);
                }
            }
        }

        private void dontMovePosition(long duration, int buffer) {
            // For example, buffer 90,000 ms of duration 360,000 ms gives 250; a duration of zero
            // or less gives 0.
            progress = duration > 0 ? (int) ((1000L * buffer) / duration) : 0;
            mProgress.setProgress(progress);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            Timber.d("onStopTrackingTouch");
            Timber.d("mPlayer.getDuration() " + mPlayer.getDuration());
            Timber.d("progress " + progress);
            // For example, progress 500 of 600,000 ms targets 300,000 ms.
            long duration = mPlayer.getDuration();
            long newPosition = (duration * progress) / 1000L;

            if (newPosition > duration) {
                newPosition = duration;
            }
            Timber.d("newPosition " + newPosition);
            int secondaryPosition = mPlayer.getSecondaryPosition();
            Timber.d("secondaryPosition " + secondaryPosition);

            // The seek happens only when the target is more than 10 s behind the buffer edge, or
            // sits exactly at the end of a buffer that equals the duration, and the player can
            // timeshift or pause. With a secondary position of 400,000 ms, the 300,000 ms target
            // seeks.
            if ((newPosition + 10000 < secondaryPosition || (secondaryPosition == newPosition && secondaryPosition == duration)) && (mPlayer.hasTimeShift() || mPlayer.canPause())) {
                Timber.d("seekuju");
                mPlayer.seekTo((int) newPosition);
            } else {
                // A target within 10 s of the buffer edge on non-live playback switches to the
                // channel's live stream. For example, a secondary position of 305,000 ms against
                // 300,000 ms is 5,000 ms apart.
                if (Math.abs(secondaryPosition - newPosition) < 10000) {
                    // close to the end of the buffer, switch to the live stream
                    MediaPlayback playback = mPlayer.getCurrentPlayback();
                    if (playback != null && playback.getType() != MediaPlayback.Type.LIVE_VIDEO && playback.getType() != MediaPlayback.Type.LIVE_RADIO) {
                        Channel channel = playback.getChannel();
                        if (channel != null && channel.stream != null) {
                            PlayLiveEvent event = new PlayLiveEvent(channel);
                            event.isMobileDataOk = true;
                            mBus.post(event);
                        }
                    }
                }
            }

            // Must be cleared before setProgress, which returns early while dragging.
            mDragging = false;
            setProgress();
            updatePausePlay();
            show(5000);

            // Ensure that progress is properly updated in the future,
            // the call to show() does not guarantee this because it is a
            // no-op if we are already showing.
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    public interface OnResumeListener {
        /**
         * Asked only when doPauseResume resumes from a paused state without forceResume; returning
         * false leaves playback paused.
         */
        boolean allowResume();
    }

    public interface OnMobileDataListener {
        void onMobileData(MediaPlayerControl mediaPlayerControl);
    }

    /**
     * Positions and durations are in milliseconds. getSecondaryPosition gives the furthest point
     * the seek bar may reach.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        int getSecondaryPosition();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        int getAudioSessionId();

        MediaPlayback getCurrentPlayback();

        boolean hasTimeShift();

        List<Locale> listAudioTracks();

        int getSelectedAudioTrack();

        void selectAudioTrack(int trackIndex);

        void replay();

        void switchRatio();
    }

    private View.OnClickListener mRewListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }

            // Seeks 5,000 ms back and refreshes the bar at once instead of waiting for the next
            // tick.
            int pos = mPlayer.getCurrentPosition();
            pos -= 5000; // milliseconds
            mPlayer.seekTo(pos);
            setProgress();

            show(sDefaultTimeout);
        }
    };

    private View.OnClickListener mFfwdListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mPlayer == null) {
                return;
            }

            // Seeks 15,000 ms ahead and refreshes the bar at once.
            int pos = mPlayer.getCurrentPosition();
            pos += 15000; // milliseconds
            mPlayer.seekTo(pos);
            setProgress();

            show(sDefaultTimeout);
        }
    };
}
