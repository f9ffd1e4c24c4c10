/*
 * Drives playback of live TV and radio, timeshift, recordings and VOD inside a FrameLayout that
 * also serves as the VideoControllerView's player. The public play entry points stop the current
 * playback, fetch stream data from ApiCalls where needed, and build a MediaPlayback for the
 * private play(). That method picks the player from the URL, starts it, and stores the playback as
 * mPlayback. Player callbacks (onPrepared, onCompletion, onError) update the overlay views, the
 * attached controller and the external listeners, then chain to the next program or retry. Bus
 * events swap mPlayer between the local players and the Chromecast player and resume at the saved
 * position. Every path shares mPlayback, mPlayer and mSubscriptions; views are bound in
 * onFinishInflate, and OnDestroy undoes the bus registration made in init.
 */
package cz.garrolix.android.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.constants.DebugConstants;
import cz.garrolix.android.constants.ErrorConstants;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.VisibilityController;
import cz.garrolix.android.event.ChangeFromChromecastPlayerEvent;
import cz.garrolix.android.event.ChangeToChromecastPlayerEvent;
import cz.garrolix.android.event.ChannelChangedEvent;
import cz.garrolix.android.event.PlaybackCompletedEvent;
import cz.garrolix.android.event.TimeShiftMsgEvent;
import cz.garrolix.android.event.UiVisibilityChangeEvent;
import cz.garrolix.android.event.VideoPlayingEvent;
import cz.garrolix.android.media.player.ChromecastPlayer;
import cz.garrolix.android.media.player.ExoPlayerStv;
import cz.garrolix.android.media.player.IjkPlayer;
import cz.garrolix.android.media.player.ModernPlayer;
import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.media.player.ProgressivePlayer;
import cz.garrolix.android.media.player.StreamTypeInfo;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.ui.VideoControllerView;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.DeviceType;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.util.StringUtil;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.util.drm.DrmUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.android.videoinfo.VideoInfoChangeListener;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.vod.VodEvent;
import cz.garrolix.androidapi.model.vod.VodEventStream;
import cz.garrolix.androidapi.util.MiscUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Gets prepared, completion and error callbacks from whichever ModernPlayer is current, because
 * init and both Chromecast switch handlers register this instance as all three listeners.
 */
public class ModernMediaController extends FrameLayout implements VideoControllerView.MediaPlayerControl,
		ModernPlayer.OnPreparedListener, ModernPlayer.OnCompletionListener, ModernPlayer.OnErrorListener {

    /**
     * Used as both the initial delay and the period of VOD position reports: the first report
     * comes after 10 s of playback and then one every 10 s.
     */
    private static final long REPORT_POSITION_DELAY_MS = 10000;

    private static final int ACCEPTANCE_DIFF = 10000;

    @NonNull
	private Context mContext;

    @Inject
    MainThreadBus mBus;

    @Inject
    ChromecastPlayer mChromecastPlayer;

    @Inject
    DeviceTypeUtil mDeviceTypeUtil;

    @Inject
    PlayerType mPlayerType;

    @Inject
    Provider<ExoPlayerStv> mExoPlayerStvProvider;

    @Inject
    DrmUtil mDrmUtil;

    @Inject
    NetInfo mNetInfo;

    @Inject
    ApiCalls mApi;

    @Inject
    CapabilitiesInfoUtil mCapabilitiesInfoUtil;

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    StreamTypeInfo mStreamTypeInfo;

    @Inject
    ScheduledTask mReportPositionTask;

    /**
     * The playback being shown, or null before the first play(). pause() may replace a live
     * playback with a new TS playback, and play() reads the previous value before overwriting it.
     */
    @Nullable
    private MediaPlayback mPlayback;
    private Handler mHandler = new Handler();

    /**
     * Always one of mHlsPlayer, mProgressivePlayer or mChromecastPlayer; assurePlayer and the
     * Chromecast switch handlers reassign it.
     */
    @NonNull
    private ModernPlayer mPlayer;
    /**
     * ExoPlayerStv or IjkPlayer, chosen once in init from the injected PlayerType.
     */
    private ModernPlayer mHlsPlayer;
    /**
     * Duration captured when a VOD finishes, so getCurrentPosition can keep reporting the end
     * after the player has stopped.
     */
    private int mCompletedDuration;
    /**
     * Wraps mHlsPlayer and is used by assurePlayer for URLs that are neither HLS nor DASH.
     */
    private ModernPlayer mProgressivePlayer;
    /**
     * Set by setStreamQualityChanged; start() clears it after using it once to fetch the timeshift
     * again.
     */
    private boolean mStreamQualityChanged = false;

    /**
     * Id of the VOD event whose position gets one last report on pause or stop. playVod sets it
     * only after play() returns, because a non-replay play() clears it.
     */
    private Long mVodEventId  = null;

    /**
     * Last requested seek target. changeToChromecastPlayer overwrites it with the local player
     * position in milliseconds and divides by 1000 when restarting.
     */
    private int lastSeekTo;
    /**
     * Position in milliseconds cached by getCurrentPosition while the cast player is playing;
     * changeFromChromecastPlayer resumes from it.
     */
    private int mLastPosition;

    private boolean checkCorrectSeek = false;
    /**
     * Set when playback moves back from Chromecast, so the next normal onPrepared pauses the
     * resumed stream once.
     */
    private boolean mPauseAfterChromecast = false;

    /**
     * True from a VOD completion until the next play(); while set, getCurrentPosition returns
     * mCompletedDuration.
     */
    private boolean mVodCompleted = false;

    @Nullable
    private View mDecorView;
    @Nullable
    private VideoControllerView mMediaController;
    private VideoInfoChangeListener mVideoInfoChangeListener;
    private TextView mDebugTextView;

    /**
     * Holds the pending API requests and the DRM retry. cleanup clears it, which unsubscribes
     * them, so a late response cannot start playback after stop.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Nullable
    private OnErrorListener mOnErrorListener;
    @Nullable
    private OnPreparedListener mOnPreparedListener;
    @Nullable
    private OnStartListener mOnStartListener;
    @Nullable
    private OnCleanupListener mOnCleanupListener;

    /**
     * Kept separately so setVideoInfoChangeListener can reach it; stays null unless the injected
     * player type is EXO.
     */
    private ExoPlayerStv mExoPlayerStv;

    @BindView(R.id.loading_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.video_overlay_error)
    TextView mErrorView;

    @BindView(R.id.video_overlay_radio_logo)
    ImageView mRadioIcon;

    @BindView(R.id.video_overlay_vod_audio_poster)
    ImageView mVodAudioPoster;

    @BindView(R.id.image_background)
    View mImageBackground;

    public ModernMediaController(Context context) {
        super(context);
        init(context);
    }

    public ModernMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ModernMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ModernMediaController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Must run before anything else touches the injected fields; every constructor calls it once.
     */
    private void init(Context context) {
        // The application context is cast to BaseApplication for injection, so the view's
        // application class must be a BaseApplication.
        mContext = context.getApplicationContext();

        ((BaseApplication) mContext).getComponent().inject(this);

        // ExoPlayerStv comes from a Provider, so each controller gets its own instance,
        // initialised with this view.
        if(mPlayerType.equals(PlayerType.EXO)) {
            mExoPlayerStv = mExoPlayerStvProvider.get();
            mExoPlayerStv.init(this);
            if (mVideoInfoChangeListener != null) {
                mExoPlayerStv.setVideoInfoChangeListener(mVideoInfoChangeListener, DebugConstants.BITRATE_UPDATE_INTERVAL_MS, mDebugTextView);
            }
            mHlsPlayer = mExoPlayerStv;
        } else {
            mHlsPlayer = new IjkPlayer(mContext, this);
        }

        // Built in every case, so assurePlayer can later switch to it for progressive URLs.
        mProgressivePlayer = new ProgressivePlayer(mHlsPlayer);

        // If a cast session is already active when the view is created, playback starts on the
        // Chromecast player.
        if(Data.getInstance().isCast()) {
            mPlayer=mChromecastPlayer;
        } else {
            mPlayer = mHlsPlayer;
        }

        // Registers this view as the starting player's prepared, completion and error listener.
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);

        // The @Subscribe handlers below receive Chromecast switch events only after this
        // registration; OnDestroy undoes it.
        mBus.register(this);
        Timber.d("mBus register in init in ModernMedia");

        }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

        // Fills the @BindView fields. showProgress, setError and the background methods need them,
        // so no playback may start before inflation finishes.
        ButterKnife.bind(this);
	}

	/**
	 * Hides the previous controller before swapping in the new one, which may be null to detach.
	 */
	public void setMediaController(@Nullable VideoControllerView controller) {
		if (mMediaController != null) {
			mMediaController.hide();
            Timber.d("mediaController hide chromecast");

        }

		mMediaController = controller;

		attachMediaController();
	}

	/**
	 * The controller is enabled only if the player is already playing. The audio track menu starts
	 * disabled, and onPrepared enables it when the channel has more than one language.
	 */
	private void attachMediaController() {
		if (mMediaController != null) {
			mMediaController.setMediaPlayer(this);
            mMediaController.setEnabled(mPlayer.isPlaying());
            mMediaController.setAudioTracksEnabled(false);
            Timber.d("mediaController " + mPlayer.isPlaying() + " chromecast");

        }
	}

	/**
	 * Both arguments are checked for null. They are forwarded at once when an ExoPlayerStv exists;
	 * otherwise they are only stored.
	 */
	public void setVideoInfoChangeListener(@NonNull VideoInfoChangeListener videoInfoChangeListener,
										   @NonNull TextView debugTextView) {
		mVideoInfoChangeListener = MiscUtils.checkNotNull(videoInfoChangeListener);
		mDebugTextView = MiscUtils.checkNotNull(debugTextView);

		if (mExoPlayerStv != null) {
			mExoPlayerStv.setVideoInfoChangeListener(videoInfoChangeListener, DebugConstants.BITRATE_UPDATE_INTERVAL_MS, debugTextView);
		}
	}

	/**
	 * Core start path used by every play variant, retries, replay and start(). It resets the error
	 * and overlay state, picks the player, arms a start timeout, starts the stream and only then
	 * stores the playback.
	 */
	private void play(final MediaPlayback playback, boolean isReplay) {
        Timber.d("play " + playback);

		Timber.d("isReplay: " + isReplay);
		setError(false);
        showProgress(true);
        Timber.d("showProgress true");
		// A replay keeps mVodEventId, so the final position report for the same VOD still happens;
		// any other play() clears it.
		if (!isReplay) {
			mVodEventId = null;
		}

		mVodCompleted = false;

		boolean isVod = playback.getType() == MediaPlayback.Type.VOD;

		Channel channel = null;

		// Clears the radio logo or audio poster left by the previous playback before this one may
		// show its own.
		hideImageBackground();

		boolean hasDrm = false;

		if (!isVod) {
			channel = playback.getChannel();

			if (channel.type == Channel.ChannelType.RADIO) {
				showRadio(channel);
            }

			// Encrypted channels need DRM registration first. The retry subscription sits in
			// mSubscriptions, so a stop before registration completes cancels the retry.
			if (channel.isEncrypted()) {
				if (!mDrmUtil.isDrmRegistered()) {
					// retry playback once DRM registration succeeds
					mSubscriptions.add(mDrmUtil.registerForDrm(() -> play(playback, isReplay)));
					return;
				}

				hasDrm = true;
			}
		} else {
			// Audio-only VOD has no picture, so its poster is shown, or the music note icon when
			// the poster URL is empty or blank.
			if (playback.getVodEventStream().getEvent().getType().equals(VodEvent.Type.AUDIO)) {
                Timber.d("VOD poster ");
				String poster = playback.getVodInfo().getPoster();

                if (!StringUtil.isEmptyOrBlank(poster)) {
					showBackground(poster, R.dimen.streamview_vod_audio_poster, mVodAudioPoster);
				} else {
					showVodAudioIcon();
                }
			}
		}

        // mPlayer must be chosen before the timeout and the play call below, which both go through
        // it.
        assurePlayer(playback);
        // Removing first keeps a single pending timeout. If the player is in error after 10 s,
        // mStartErrorRunnable replays; onPrepared, onError and cleanup cancel it.
        mHandler.removeCallbacks(mStartErrorRunnable);
        mHandler.postDelayed(mStartErrorRunnable, 10000L);
        String whiteLogo = null;

        if (playback.getChannel() != null) {
            whiteLogo = playback.getChannel().getWhiteLogoUrl();
        }

        Timber.d("whiteLogo " + whiteLogo);

        // While casting, the local view shows the VOD poster or the channel logo, preferring the
        // white logo when the channel has one.
        if (Data.getInstance().isCast()) {
            if (playback.getType() == MediaPlayback.Type.VOD) {
                showBackground(playback.getVodInfo().getPoster(),
                        R.dimen.streamview_radio_logo, mRadioIcon);
            } else {
                if ((whiteLogo != null)) {
                    showBackground(whiteLogo, R.dimen.streamview_radio_logo, mRadioIcon);
                } else {
                    showBackground(playback.getChannel().getLogoUrl(),
                            R.dimen.streamview_radio_logo, mRadioIcon);
                }
            }
        }

        // getStartPosition is in seconds and the player takes milliseconds: a start position of 90
        // becomes 90000.
        Timber.d("radio mPlayer is " + mPlayer);
        // The last argument is false when the playback is the one already set, as when start()
        // resumes it, or when a non-VOD playback stays on the same channel as the previous one.
        // For example, going from live to timeshift on one channel passes false, so an audio track
        // chosen before is kept. mPlayback still holds the previous playback here, so this call
        // must stay before the assignment below.
        mPlayer.play(Uri.parse(playback.getPlaybackUrl(mDeviceTypeUtil.getActiveDeviceType())),
                hasDrm, playback.getStartPosition() * 1000, playback != mPlayback && (isVod || mPlayback == null || mPlayback.getType() == MediaPlayback.Type.VOD || !mPlayback.getChannel().equals(channel)), playback);

        mPlayback = playback;

        // Screen stays on while playing; cleanup, onCompletion and onError turn it off again.
        setKeepScreenOn(true);

		// Re-attaching refreshes the controller's enabled state for the new player and hides any
		// replay button left from a finished VOD.
		if (mMediaController != null) {
			attachMediaController();
			mMediaController.hideReplayButton();
		}

		// Only VOD that is not a trailer reports progress, and each tick reports only while the
		// player is playing; cleanup cancels the task.
		if (isVod && !playback.isTrailer()) {
			mReportPositionTask.runDelayedRepeating(() -> {
                if (mPlayer.isPlaying()) {
                    reportPosition(playback.getVodEventStream().getEvent().getId());
                }
            }, REPORT_POSITION_DELAY_MS, REPORT_POSITION_DELAY_MS);
		}

		// Posted for every play(), including replays, retries and restarts of the same channel.
		mBus.post(new ChannelChangedEvent(playback));
    }

    /**
     * Plays as a new playback, so mVodEventId is cleared.
     */
    private void play(final MediaPlayback playback)
	{
        Timber.d("play playback");
        play(playback, false);
	}

	/**
	 * Converts milliseconds to whole seconds (125400 becomes 125). The result is ignored and a
	 * failure is only logged.
	 */
	private void reportPosition(long eventId) {
		int position = getCurrentPosition() / 1000;

		Timber.d("reportPosition - eventId: " + eventId + ", position: " + position);
		mApi.setWatched(eventId, position)
                .compose(Util.applySchedulers())
                .subscribe(aBoolean -> {
                            // ignore
                        }, throwable -> {
                            Timber.w(throwable, "cannot report position");
                        });
	}

	@Override
	public void onPrepared(ModernPlayer mp) {
        Timber.d("onPrepared");

        // The cast player is told apart from the local ones by identity with the injected
        // instance.
        boolean isChromecast = false;

		if (mPlayer == mChromecastPlayer) {
			isChromecast = true;
		}

		Timber.d("onPrepared playback " + mPlayback);
		// The controller is shown without a timeout whenever the player prepares.
		if (mMediaController != null) {
			mMediaController.show(0);
		}
        showProgress(false);

		// If the cast player prepares while paused, only the play/pause button is refreshed; the
		// start timeout is left pending and the external listener is not called.
		if((mPlayer.isPaused()&& isChromecast)) {
			if (mMediaController != null) {
				mMediaController.updatePausePlay();
			}
		} else {
			// Preparation succeeded, so the start timeout must not replay the stream.
			mHandler.removeCallbacks(mStartErrorRunnable);

			if (mMediaController != null) {
				attachMediaController();
				mMediaController.updatePausePlay();
				mMediaController.setEnabled(true);

				// The track menu is enabled only when the channel lists more than one language;
				// VOD has no channel, so its list is empty.
				List<Locale> tracks = listAudioTracks();

				if (tracks != null && tracks.size() > 1) {
					mMediaController.setAudioTracksEnabled(true);
				}
			}

            // After a return from Chromecast, the first prepared stream is paused;
            // pauseAfterStopChromecast clears the flag.
            if (mPauseAfterChromecast) {
                pauseAfterStopChromecast();
            }

            if (mMediaController != null) {
                mMediaController.updatePausePlay();
            }

			// Called only on the normal path, not for a paused cast player.
			if (mOnPreparedListener != null) {
				mOnPreparedListener.onPrepared();
			}
		}
	}

	@Override
	public void onCompletion(ModernPlayer mp) {
		Timber.d("onCompletion");
		// Completion ends the playing state, so the screen may turn off and the spinner goes away.
		setKeepScreenOn(false);
        showProgress(false);

		// The controller stays visible but disabled until the next prepare.
		if (mMediaController != null) {
			mMediaController.show(0);
			mMediaController.setEnabled(false);
		}

		// Read into a local, because the branches below may call play(), which replaces mPlayback.
		MediaPlayback playback = mPlayback;

		if (playback != null) {
			MediaPlayback.Type playbackType = playback.getType();

			// A live stream that ends is restarted with the same playback.
			if (isLive(playbackType)) {
				play(playback);
			} else {
				// A finished VOD freezes its position at the duration and offers a replay.
				if (playbackType == MediaPlayback.Type.VOD) {
					mVodCompleted = true;
					mCompletedDuration = getDuration();

					if (mMediaController != null) {
						mMediaController.displayReplayButton();
					}
				}

				Channel channel = playback.getChannel();

				// A finished recording falls back to the live channel, but only if the channel has
				// a stream.
				if (playbackType == MediaPlayback.Type.PVR) {
					if (channel.stream != null) {
						playLive(channel);
					}
				}

				// A finished timeshift moves to the next program in the guide, or to live if there
				// is none.
				if (playbackType == MediaPlayback.Type.TS) {
					Program program = Data.getInstance().getProgramGuide()
							.getNextProgram(channel, playback.getProgram());

					if (program != null) {
						// Start offset is the sum of the channel's before and after margins:
						// margins of 300 and 600 start the next program at second 900.
						int tsModeSeconds = channel.timeshiftBeforeEvent + channel.timeshiftAfterEvent;

						playTimeShift(program, tsModeSeconds);
					} else {
						playLive(channel);
					}
				}
			}
		}

        // Posted even when no playback was set; the event then carries null.
        mBus.post(new PlaybackCompletedEvent(playback));
	}

    /**
     * True only for an Integer equal to the code; null or any other type gives false.
     */
    private boolean errorDetailsObjEqCode(Object errorDetailsObj, int errorCode) {
        return errorDetailsObj != null && errorDetailsObj instanceof Integer && ((Integer)errorDetailsObj == errorCode);
    }

	@Override
	public void onError(ModernPlayer mp, int errorCode, Object errorDetailsObj) {
		setKeepScreenOn(false);
		Timber.d("onError, errorCode: " + errorCode + ", errorDetailsObj: " + errorDetailsObj);

		// Timeshift and recording positions are saved in seconds, so a retry through
		// mStartErrorRunnable resumes where the error happened.
		if (mPlayback != null) {
			if (mPlayback.getType() == MediaPlayback.Type.TS || mPlayback.getType() == MediaPlayback.Type.PVR) {
				mPlayback.setStartPosition((int) (getCurrentPosition() / 1000));
			}
		}
		// The runnable can be queued on the view (the retry below) or on mHandler (the start
		// timeout), so both queues are cleared.
		removeCallbacks(mStartErrorRunnable);
		mHandler.removeCallbacks(mStartErrorRunnable);

		// Code -10000 and the two DRM detail codes show the error view with no retry. Every other
		// error schedules mStartErrorRunnable after 1 s, which replays if the player is still in
		// error.
		switch (errorCode) {
			case -10000:
				Timber.e("Discon connection refused by host");
				setError(true);
				break;
            default:
				if (errorDetailsObjEqCode(errorDetailsObj, ErrorConstants.ERROR_DRM_CANNOT_BE_PLAYED)){
					Timber.w("Discon Protected content cannot be played");
					setError(true);
				}
				else if (errorDetailsObjEqCode(errorDetailsObj, ErrorConstants.ERROR_DRM_NOT_SUPPORTED_BY_PLAYER)){
					Timber.w("Discon Player doesn't support DRM");
					setError(true);
				}
                else {
                    postDelayed(mStartErrorRunnable, 1000);
                }
		}

		if (mOnErrorListener != null) {
			// Listeners get the Integer details when present, otherwise the raw error code.
			mOnErrorListener.onError(errorDetailsObj instanceof Integer ? (Integer) errorDetailsObj : errorCode);
		}

		// The controller stays visible but disabled until playback recovers.
		if (mMediaController != null) {
			mMediaController.show(0);
			mMediaController.setEnabled(false);
        }
	}

    public void playLive(Channel channel) {
        // The spinner is shown early only for Chromecast; play() shows it anyway.
        boolean onChromecast = false;
        if (mPlayer == mChromecastPlayer) {
            onChromecast = true;
        }

		if (onChromecast) {
            showProgress(true);
            Timber.d("showProgress true");
		}

		Timber.d("playLive" + channel);
		// Stops the current stream, which also cancels pending requests and reports the final VOD
		// position.
		stop();

        // TV channels become LIVE_VIDEO and all others LIVE_RADIO. The current guide program is
        // attached, which canPause uses to allow pausing and seeking.
        MediaPlayback playback = new MediaPlayback.Builder()
                .type(channel.type == Channel.ChannelType.TV ? MediaPlayback.Type.LIVE_VIDEO :
                        MediaPlayback.Type.LIVE_RADIO)
                .channel(channel)
                .program(Data.getInstance().getProgramGuide().getCurrentProgramOnChannel(channel))
                .build();

        play(playback);
    }

	/**
	 * Fetches timeshift data for the program and plays it as a TS playback from startSecond, which
	 * is given in seconds.
	 */
	public void playTimeShift(Program program, final int startSecond) {
        // Stored in milliseconds: a startSecond of 120 stores 120000.
        lastSeekTo = startSecond * 1000;
        Timber.d("lastSeekTo in playTimeShift" + lastSeekTo);
		Timber.d("playTimeShift " + program + " " + startSecond);
 		Timber.d("Seeks in the beggining of playTimeShift: "  + startSecond + "  " + getCurrentPosition());
		// Stops first, so pending requests are cancelled before the new one is added.
		stop();
        Timber.d("Seeks C:" + startSecond + "  " + getCurrentPosition());
        showProgress(true);
		Timber.d("showProgress true");

		String eventId = program.getEventId();
		int streamQuality;

		// A Chromecast device uses its own quality preference; other devices use the app-wide
		// quality.
		if (mDeviceTypeUtil.getActiveDeviceType() == DeviceType.CHROMECAST) {
			streamQuality = mAppPreferences.getChromecastStreamQuality();
		} else {
			streamQuality = Data.getInstance().streamQuality;
		}

		Timber.d("quality of stream " + streamQuality);

		// Start-over programs request the start-over stream type, others the non-linear type.
		boolean startover = Util.isTimeShiftStreamTypeStartOver(program);
        String startoverStreamType = mStreamTypeInfo.getStreamTypeStartover();
        String nonLinearStreamType = mStreamTypeInfo.getStreamTypeNonLinear();
        Subscription subscription = mApi.getTimeShift(eventId, startover ? startoverStreamType : nonLinearStreamType, BuildConfig.DRM_FORMAT, BuildConfig.DRM_TYPE, mCapabilitiesInfoUtil.getDeviceCapabilities(mDeviceTypeUtil.getActiveDeviceType()), streamQuality, Data.getInstance().isCast())
                .compose(Util.applySchedulers())
                .subscribe(timeShift -> {
                    // Data keeps the timeshift for the program, and the channel is looked up from
                    // Data rather than the current playback.
                    Data.getInstance().setTimeShift(program, timeShift);
                    Timber.d("channel in timeshift " + Data.getInstance().getChannel(program));
                    Timber.d("eventEpg in timeshift " + timeShift.getEventEpg());
                    MediaPlayback playback = new MediaPlayback.Builder()
                            .type(MediaPlayback.Type.TS)
                            .channel(Data.getInstance().getChannel(program))
                            .program(timeShift.getEventEpg())
                            .timeShift(timeShift)
                            .startPosition(startSecond)
                            .build();
                    Timber.d("Seeks before play startPosition " + playback.getStartPosition() + " current position " + getCurrentPosition());
                    play(playback);
                    Timber.d("Seeks after play startPosition " + playback.getStartPosition() + " current position " + getCurrentPosition());
                    Timber.d("new Playback " + playback);
                }, throwable -> {
                    setError(true);

                    if (throwable instanceof ErrorResponseException) {
                        mBus.post(new TimeShiftMsgEvent(throwable.getMessage()));
                    }
                });

        // Added to the composite, so stop or cleanup cancels it if the response has not yet
        // arrived.
        mSubscriptions.add(subscription);
    }

	/**
	 * Same flow as playTimeShift, but for a recording, producing a PVR playback.
	 */
	public void playRecord(Record record, final int startSecond) {
        Timber.d("playRecord " + record + " " + startSecond);
		// Saves the record id so getCurrentRecord can find this recording again when switching to
		// or from Chromecast.
		mAppPreferences.setIdRecord(record.recordId);
        stop();

		showProgress(true);
        Timber.d("showProgress true");

		int streamQuality;

		if (mDeviceTypeUtil.getActiveDeviceType() == DeviceType.CHROMECAST) {
			streamQuality = mAppPreferences.getChromecastStreamQuality();
    } else {
			streamQuality = Data.getInstance().streamQuality;
		}

		Timber.d("quality of stream " + streamQuality);
        Timber.d("isCast is " + Data.getInstance().isCast());

		// The channel is resolved from the recording program's channel id, because a recording may
		// not belong to the current playback's channel.
		Subscription subscription = mApi.getRecordTimeShift(record.getRecordId(),
                Util.isTimeShiftStreamTypeStartOver(record), BuildConfig.DRM_FORMAT,
                BuildConfig.DRM_TYPE,
                mCapabilitiesInfoUtil
                        .getDeviceCapabilities(mDeviceTypeUtil.getActiveDeviceType()),
                streamQuality, Data.getInstance().isCast())
				.compose(Util.applySchedulers())
				.subscribe(timeShift -> {
							Timber.d("timeshift.getEventEpg " + timeShift.getEventEpg());
							Timber.d("channel from data " + Data.getInstance().getChannelById(record.getEventProgram().getChannelId()));
							Data.getInstance().setTimeShift(record, timeShift);
                MediaPlayback playback = new MediaPlayback.Builder()
                        .type(MediaPlayback.Type.PVR)
                        .channel(Data.getInstance().getChannelById(record.getEventProgram().getChannelId()))
                        .program(timeShift.getEventEpg())
                        .timeShift(timeShift)
                        .startPosition(startSecond)
                        .build();
                play(playback);
						}, throwable -> {
							setError(true);

							if (throwable instanceof ErrorResponseException) {
								mBus.post(new TimeShiftMsgEvent(throwable.getMessage()));
							}
						}
				);

		mSubscriptions.add(subscription);
	}

	/**
	 * On a failed stream request the error is logged and the error view is shown.
	 */
	public void playVod(final int vodEntryId, final long vodEventId, final boolean isSeries, final int startSecond, String poster, boolean trailer, String name) {
        Timber.d("ModernMediaController.playVod(): vodEntryId = [" + vodEntryId + "], vodEventId = [" + vodEventId + "], isSeries = [" + isSeries + "], startSecond = [" + startSecond + "], poster = [" + poster + "], trailer = [" + trailer + "]");
		stop();

		showProgress(true);
		int streamQuality;

		if (mDeviceTypeUtil.getActiveDeviceType() == DeviceType.CHROMECAST) {
			streamQuality = mAppPreferences.getChromecastStreamQuality();
		} else {
			streamQuality = Data.getInstance().streamQuality;
		}

		Timber.d("quality of stream " + streamQuality);

        // Only the id is set on this VodEvent before it is passed to the stream request; the long
        // id is narrowed to int.
        VodEvent vodEvent = new VodEvent();
        vodEvent.setId((int) vodEventId);
        
		Subscription subscription = mApi.getEventStream(vodEvent, null, streamQuality, Data.getInstance().isCast())
				.compose(Util.applySchedulers())
                .subscribe((VodEventStream vodEventStream) -> {
						MediaPlayback playback = new MediaPlayback.Builder()
								.type(MediaPlayback.Type.VOD)
								.vodEvent(vodEventStream)
								.vodInfo(new MediaPlayback.VodInfo(isSeries, poster, name, vodEntryId))
								.startPosition(startSecond)
                                .trailer(trailer)
								.build();
						play(playback);
						// Must follow play(), because play() clears mVodEventId for every
						// non-replay playback.
						mVodEventId = vodEventId;
				}, throwable -> {
						Timber.w(throwable, "cannot get vod event stream");
						setError(true);
				});

		mSubscriptions.add(subscription);
	}

	/**
	 * Each of the two calls runs cleanup and posts VideoPlayingEvent(false).
	 */
	public void stop() {
        stopPlayback();
		pause();
	}

	@Override
	public void switchRatio() {
		mPlayer.toggleAspectRatio();
	}

	/**
	 * Acts only when a playback exists and the player is paused or idle. Non-VOD playbacks with a
	 * program and without timeshift data, or after a quality change, fetch timeshift again from the stored start
	 * position. Everything else replays the stored playback. The quality flag is consumed by one
	 * restart.
	 */
	@Override
	public void start() {
        Timber.d("start");

		// Needs a stored playback and a player that is either paused or idle.
		if (((mPlayback != null && mPlayer.isPaused()) || mPlayer.isIdle()) && mPlayback != null) {
			if (mOnStartListener != null) {
				mOnStartListener.onStart();
            }

			setKeepScreenOn(true);

			// On Chromecast the timeshift refetch also requires canPause(); other devices always
			// allow it.
			boolean canPause = mDeviceTypeUtil.getActiveDeviceType().equals(DeviceType.CHROMECAST) ? canPause() : true;

			if (mPlayback.getType() != MediaPlayback.Type.VOD && mPlayback.getProgram() != null &&
					(mPlayback.getTimeShift() == null || mStreamQualityChanged) && canPause) {
                Timber.d("start startover");
				// A live playback turned into TS by pause() has a program and no timeshift data,
				// so it lands here and fetches the timeshift from its saved start.
				playTimeShift(mPlayback.getProgram(), mPlayback.getStartPosition());

				if (mStreamQualityChanged) {
					mStreamQualityChanged = false;
			    }
			} else {
                Timber.d("start timeshift/vod");
				play(mPlayback);
			}

			// Re-attaches the controller and announces playing even before the async timeshift
			// request completes.
			attachMediaController();
            mBus.post(new VideoPlayingEvent(true));
        }
	}

	/**
	 * Shared teardown for pause and stop. It notifies the cleanup listener, cancels both timeout
	 * queues, stops position reports and drops pending requests and the DRM retry.
	 */
	private void cleanup() {
		if (mOnCleanupListener != null) {
			mOnCleanupListener.onCleanup();
		}

		mHandler.removeCallbacks(mStartErrorRunnable);
		removeCallbacks(mStartErrorRunnable);

		setKeepScreenOn(false);

		mReportPositionTask.cancel();

		cancelSubscriptions();
    }

	@Override
	public void pause() {
        Timber.d("pause");

        // Only a playing player with a playback saves a position; cleanup and the event below run
        // in every case.
        if(mPlayer.isPlaying() && mPlayback != null) {
            // A pausable live stream becomes a TS playback. Its start is the current position in
            // seconds plus the channel's before margin: 60000 ms with a margin of 300 gives 360.
            // start() later fetches the timeshift for it.
            if (isLive(mPlayback.getType()) && canPause()) {
                checkCorrectSeek = true;

                mPlayback = new MediaPlayback.Builder()
						.type(MediaPlayback.Type.TS)
                        .channel(mPlayback.getChannel())
                        .program(mPlayback.getProgram())
						.startPosition((int) (getCurrentPosition() / 1000) + mPlayback.getChannel().timeshiftBeforeEvent)
                        .build();
			} else {
				// Other types keep their own playback and store the current second to resume from.
				mPlayback.setStartPosition((int) (getCurrentPosition() / 1000));
                lastSeekTo = (int) (getCurrentPosition() / 1000);

                Timber.d("lastSeekTo in pause " + lastSeekTo);
			}

            mPlayer.pause();

			if (mMediaController != null) {
				mMediaController.updatePausePlay();
			}

			// Sends the final VOD position while the player position is still known.
			vodPositionLastReport();
		}
        cleanup();
        mBus.post(new VideoPlayingEvent(false));

	}

	/**
	 * Reports at most once per VOD, since the id is cleared afterwards. Trailers are skipped.
	 */
	private void vodPositionLastReport() {
		if (mVodEventId != null && (mPlayback == null || !mPlayback.isTrailer())) {
			reportPosition(mVodEventId);
			mVodEventId = null;
		}
	}

	@Override
    public int getDuration() {
        int duration = 0;

        if (mPlayback != null) {
            if (mPlayback.getType() == MediaPlayback.Type.VOD) {
				// Prefer the playback's duration, fall back to the player's.
                Integer playbackDuration = mPlayback.getDuration();
                duration = playbackDuration > 0 ? playbackDuration : (int)mPlayer.getDuration();
			} else {
                duration = mPlayback.getDuration();
			}
        }

        return duration;
	}

	@Override
	public void seekTo(int msec) {

        Timber.d("seekTo " + msec);
        lastSeekTo = msec;
        Timber.d("lastSeekTo in seekTo " + lastSeekTo);

        if (mPlayback != null && mPlayer.isPlaying()) {
            if (isLive(mPlayback.getType())) {
				mMediaController.hide();
                playTimeShift(mPlayback.getProgram(), msec / 1000);
            } else {
                assurePlayer(mPlayback);

                if(mPlayer == mChromecastPlayer) {
                    showProgress(true);
                    Timber.d("showProgress true");

                }

                mPlayer.seekTo(msec);
            }
        }
    }

	@Override
	public void replay() {
        if (mPlayback != null) {
			// rewind position in current playback
			mPlayback.setStartPosition(0);
			play(mPlayback, true);
        }
    }

    @Override
	public boolean isPlaying() {
        return mPlayer.isPlaying();
	}

    @Override
	public int getBufferPercentage() {
		return 0;
	}

	/**
	 * True only for a playback whose program exists and has availability other than NONE.
	 */
	private boolean isProgramAvailable() {
		if (mPlayback != null) {
			Program program = mPlayback.getProgram();
			return program != null && program.availability != Program.Availability.NONE;
		}

		return false;
	}

	private boolean isVod() {
		return mPlayback != null && mPlayback.getType() == MediaPlayback.Type.VOD;
	}

	@Override
	public boolean canPause() {
        Timber.d("canPause " + (mPlayback != null ? mPlayback.getProgram() : "neni playback"));

		boolean canPause = isProgramAvailable() || isVod();

        Timber.d("canPause " + canPause);

		return canPause;
	}

	@Override
	public boolean canSeekBackward() {
        return canPause();
	}

	@Override
	public boolean canSeekForward() {
        return canPause();
	}

	@Override
	public boolean hasTimeShift() {
        return mPlayback != null && mPlayback.getTimeShift() != null;
	}

	@Override
	public MediaPlayback getCurrentPlayback() {
        return mPlayback;
	}

    @Override
	public int getCurrentPosition() {
		int position = 0;

		if (mPlayback != null) {
            if (mVodCompleted) {
                Timber.d("pozice current vod" + mCompletedDuration);
				position = mCompletedDuration;
			} else if (mPlayer.isPlaying()) {
                Timber.d("pozice current isplay" + mPlayback.getCurrentPosition(mPlayer.getPosition()));

                // Cached for changeFromChromecastPlayer, which resumes locally from this value.
                if (mPlayer == mChromecastPlayer) {
                    mLastPosition = mPlayback.getCurrentPosition(mPlayer.getPosition());
				}

                Timber.d("mLastPosition " + mLastPosition);
				position = mPlayback.getCurrentPosition(mPlayer.getPosition());
			} else {
                Timber.d("pozice current else" + mPlayback.getStartPosition() * 1000);
				position = mPlayback.getStartPosition() * 1000;
			}
        } else {
            Timber.d("pozice current fail");
        }

        return position;
	}

	@Override
	public int getSecondaryPosition() {
		return mPlayback != null ? mPlayback.getType().equals(MediaPlayback.Type.VOD) ? getDuration()
                 : mPlayback.getSecondaryPosition() : 0;
	}

	@Override
	public void selectAudioTrack(int index) {
		mPlayer.selectAudioTrack(index);

		if (mPlayback != null && isLive(mPlayback.getType())) {
			play(mPlayback);
		}
	}

	@Override
	public int getSelectedAudioTrack() {
		return mPlayer.getSelectedAudioTrack();
    }
    
	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public List<Locale> listAudioTracks() {
		return mPlayback != null && mPlayback.getChannel() != null ? mPlayback.getChannel().languages : Collections.<Locale>emptyList();
	}

	private boolean isLive(MediaPlayback.Type type) {
		return (type == MediaPlayback.Type.LIVE_VIDEO || type == MediaPlayback.Type.LIVE_RADIO);
	}

	/**
	 * Acts only when a decor view is set, the player is playing or paused, and the UI is not
	 * already visible.
	 */
	public void toggleMediaControlsVisibility() {
        Timber.d("toggleMediaControlsVisibility");

		if (mDecorView != null && isInPlaybackState()) {
			if (!VisibilityController.getInstance().isUiVisible()) {
				// The visibility event is posted only below Jelly Bean or from Nougat on; in
				// between, only the flags are set.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					mBus.post(new UiVisibilityChangeEvent());
				}
				mDecorView.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE// layout will not change size when systemUI is shown/hidden
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // The layout will extend into the area behind the navigation bar.
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // The layout will extend into the area behind the status bar.
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide the navigation bar
								| View.SYSTEM_UI_FLAG_FULLSCREEN // hide the status bar
				);
			}
		}
	}

	/**
	 * Clears all system UI flags, showing the status and navigation bars again.
	 */
	public void setDefaultVisibility() {
		if (mDecorView != null) {
			mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
	}

	public boolean isInPlaybackState() {
		return mPlayer.isPlaying() || mPlayer.isPaused();
	}

	public void setDecorView(View decorView) {
		this.mDecorView = decorView;
	}
    
    public void setErrorTextView(TextView textView) {
    
    }

    public boolean isPaused() {
        return mPlayer.isPaused();
    }

    public boolean isError() {
        return mPlayer.isError();
    }

    /**
     * Delegates to the current player only; the other players are left as they are.
     */
    public void release(boolean cleartargetstate) {
        mPlayer.release(cleartargetstate);
    }

	/**
	 * The final VOD report must come before mPlayer.stop(), because getCurrentPosition reads the
	 * live player position only while it is playing.
	 */
	public void stopPlayback() {
        Timber.d("stop playback");
        vodPositionLastReport();
        mPlayer.stop();
        cleanup();
        mBus.post(new VideoPlayingEvent(false));
	}

	public void unregisterDrm() {
    }

    /**
     * A TS playback without timeshift data must fetch it first; any other playback is started
     * directly.
     */
    public void schedulePlayback(MediaPlayback playback) {
		if (playback.getType() == MediaPlayback.Type.TS && playback.getTimeShift() == null) {
			playTimeShift(playback.getProgram(), playback.getStartPosition());
		} else {
			play(playback);
		}
	}

	private void showProgress(boolean show) {
        Timber.d("showProgress " + show);
		mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the overlay container, hides both image views and reveals only the target. Picasso
	 * loads the URL as a square of the given dimension, centred inside.
	 */
	private void showBackground(String url, int imageSize, ImageView targetView) {
        Timber.d("background showBackground url " + url + " size " + imageSize + " targetView " + targetView);
        mImageBackground.setVisibility(View.VISIBLE);

		hideBackgroundViews();

        targetView.setVisibility(View.VISIBLE);

        Picasso.with(mContext)
                .load(url)
                .resizeDimen(imageSize, imageSize)
                .centerInside()
                .into(targetView);
    }

	private void hideBackgroundViews() {
		mRadioIcon.setVisibility(View.GONE);
		mVodAudioPoster.setVisibility(View.GONE);
	}

	private void showRadio(Channel channel) {
        showBackground(channel.logoUrl , R.dimen.streamview_radio_logo, mRadioIcon);
	}

	/**
	 * Cancels pending Picasso loads, so an image requested for the previous playback cannot appear
	 * after the overlay is cleared.
	 */
	private void hideImageBackground() {
        mImageBackground.setVisibility(View.GONE);

		hideBackgroundViews();

		Picasso.with(mContext).cancelRequest(mRadioIcon);
		Picasso.with(mContext).cancelRequest(mVodAudioPoster);
	}

	/**
	 * Reuses the radio icon view with a built-in music note drawable instead of a downloaded
	 * image.
	 */
	private void showVodAudioIcon() {
		mImageBackground.setVisibility(View.VISIBLE);
		mRadioIcon.setVisibility(View.VISIBLE);
		mRadioIcon.setImageResource(R.drawable.ic_music_note_transparent);
	}

	/**
	 * Showing the error also hides the spinner and any logo or poster; clearing it only hides the
	 * error text.
	 */
	private void setError(boolean error) {
		if (error) {
			showProgress(false);
            Timber.d("showProgress false");

			hideImageBackground();

			mErrorView.setVisibility(View.VISIBLE);
		} else {
			mErrorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Replays the current playback only if the player reports an error. It is posted 10 s after
	 * each play() and 1 s after a retryable onError.
	 */
	private Runnable mStartErrorRunnable = new Runnable() {
		@Override
		public void run() {
			if (mPlayer.isError()) {
				play(mPlayback);
            }
		}
	};

    /**
     * Does nothing for a null playback or while casting. Otherwise HLS or DASH URLs use mHlsPlayer
     * and any other URL uses mProgressivePlayer.
     */
    private void assurePlayer(MediaPlayback playback) {
        Timber.d("assurePlayer");

        if (playback != null) {
            if(Data.getInstance().isCast()) {
                Timber.d("chromecast was load there");
            } else {
                String playbackUrl = playback.getPlaybackUrl(mDeviceTypeUtil.getActiveDeviceType());

                if (Util.isHlsOrDash(playbackUrl)) {
                    Timber.d("assurePlayer - HLS / Dash");
                    mPlayer = mHlsPlayer;
                } else {
                    Timber.d("assurePlayer - progressive");
                    mPlayer = mProgressivePlayer;
                }

                Timber.d("currentPlayer " + mPlayer);
            }
        }
    }

	/**
	 * Takes effect on the next start(), which then fetches the timeshift again for non-VOD
	 * playbacks that have a program.
	 */
	public void setStreamQualityChanged() {
		mStreamQualityChanged = true;
	}

	/**
	 * Unsubscribes every pending request and the DRM retry.
	 */
	public void cancelSubscriptions() {
		mSubscriptions.clear();
	}

	public void setOnErrorListener(@Nullable OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	public void setOnPreparedListener(@Nullable OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	public void setOnStartListener(@Nullable OnStartListener listener) {
		mOnStartListener = listener;
	}

	public void setOnCleanupListener(@Nullable OnCleanupListener listener) {
		mOnCleanupListener = listener;
	}

    /**
     * Pairs with the bus registration in init; without it, the bus keeps sending Chromecast events
     * to a destroyed view.
     */
    public void OnDestroy() {
        mBus.unregister(this);
        Timber.d("mBus unregister in ModernMedia");
    }

    /**
     * Captures the local position, stops the local player, and makes the cast player current with
     * this view as its listener. It then restarts the current playback on the cast player
     * according to its type.
     */
    @Subscribe
    public void changeToChromecastPlayer(ChangeToChromecastPlayerEvent changeToChromecastPlayerEvent)
    {
        Timber.d("ModernMediaController.changeToChromecastPlayer(): changeToChromecastPlayerEvent = [" + changeToChromecastPlayerEvent + "]");
        mPlayer.pause();
        showProgress(true);
        Timber.d("showProgress true");
        // Milliseconds; the restarts below divide by 1000, so 125000 resumes at second 125.
        lastSeekTo = mPlayer.getPosition();

        Timber.d("synchronization seek position from  exo to chromecast" + lastSeekTo);

        mPlayer.stop();

        mPlayer = mChromecastPlayer;
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnPreparedListener(this);
        mChromecastPlayer.mMediaInfo = null;

        if (mPlayback != null) {
            String whiteLogo = null;

            if (mPlayback.getChannel() != null) {
                whiteLogo = mPlayback.getChannel().getWhiteLogoUrl();
            }

            Timber.d("whiteLogo " + whiteLogo);

			if (Data.getInstance().isCast()){
                if (mPlayback.getType() == MediaPlayback.Type.VOD) {
                    showBackground(mPlayback.getVodInfo().getPoster(),
                            R.dimen.streamview_radio_logo, mRadioIcon);
                } else {
                    if ((whiteLogo != null)) {
                        showBackground(whiteLogo, R.dimen.streamview_radio_logo, mRadioIcon);
                    } else {
                        showBackground(mPlayback.getChannel().getLogoUrl(),
                                R.dimen.streamview_radio_logo, mRadioIcon);
                    }
                }
            }

            if (mMediaController != null) {
                mMediaController.hide();
            }

            // Set before restarting through the TS, PVR or live paths.
            checkCorrectSeek = true;

            switch (mPlayback.getType()) {
                case TS:
                    Timber.d("playTimeshift and lastSeekTo " + lastSeekTo);
                    playTimeShift(mPlayback.getProgram(), lastSeekTo / 1000);
                    break;
                case PVR:
                    Record record = getCurrentRecord();
                    Timber.d("Record in changeToChromecast " + record);

                    if (record != null) {
                        playRecord(record, lastSeekTo / 1000);
                    }

                    break;
                case LIVE_VIDEO:
                    Timber.d("playLive and lastSeekTo " + lastSeekTo);
                    playLive(mPlayback.getChannel());
                    break;
                // VOD, LIVE_RADIO and other types are sent straight to the cast player with the
                // position in milliseconds.
                default:
                    mPlayer.play(null, false, lastSeekTo, true, mPlayback);
			}
		}
	}

	/**
	 * Returns from Chromecast to a local player. It resumes at mLastPosition, which
	 * getCurrentPosition caches only while the cast player is playing. Setting
	 * mPauseAfterChromecast makes the next onPrepared pause the resumed playback right away.
	 */
	@Subscribe
	public void changeFromChromecastPlayer(ChangeFromChromecastPlayerEvent changeFromChromecastPlayerEvent) {
        Timber.d("ModernMediaController.changeFromChromecastPlayer(): changeFromChromecastPlayerEvent = [" + changeFromChromecastPlayerEvent + "]");
		// Picks the local player from the playback URL only once Data no longer reports a cast
		// session; a null mPlayback leaves mPlayer unchanged.
		assurePlayer(mPlayback);

        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnPreparedListener(this);

		if (mPlayback != null) {
            Timber.d("play after disconnect " + mPlayback.getProgram());

			// VOD fetches its stream again. TS and live playbacks with a pausable program go to
			// timeshift, otherwise to live without the automatic pause. Recordings restart from
			// the stored record. Positions are divided by 1000, so 95000 resumes at second 95.
			switch (mPlayback.getType()) {
				case VOD:
                    MediaPlayback.VodInfo vodInfo = mPlayback.getVodInfo();
                    playVod(vodInfo.getId(), mPlayback.getVodEventStream().getEvent().getId(), vodInfo.isSeries(), mLastPosition / 1000, vodInfo.getPoster(), mPlayback.isTrailer(), vodInfo.getName());
                    // Setting the flag after starting the request still comes before onPrepared,
                    // because the stream request completes asynchronously.
                    mPauseAfterChromecast = true;
					break;
				case TS:
                case LIVE_VIDEO:
                case LIVE_RADIO:
                    Timber.d("Play TS program " + mPlayback + " mLastPosition " + mLastPosition);

                    if (mPlayback.getProgram() != null && canPause()) {
                        playTimeShift(mPlayback.getProgram(), mLastPosition / 1000);
						mPauseAfterChromecast = true;
					} else {
						playLive(mPlayback.getChannel());
						mPauseAfterChromecast = false;
					}

					break;
				case PVR:
					Record record = getCurrentRecord();
                    Timber.d("Record in changeToChromecast " + record);
					if (record != null) {
						playRecord(record, mLastPosition / 1000);
					}
					mPauseAfterChromecast = true;
					break;
			}
		}
	}

    /**
     * Clearing mPauseAfterChromecast limits the automatic pause to the first prepare after leaving Chromecast.
     */
    public void pauseAfterStopChromecast() {
        Timber.d("ModernMediaController.pauseAfterStopChromecast(): ");
        pause();
        mPauseAfterChromecast = false;
        mMediaController.updatePausePlay();
    }

	/**
	 * Looks the record up by the id that playRecord saved in preferences; returns null when Data
	 * holds no PVR data.
	 */
	private Record getCurrentRecord() {
		Timber.d("RecordId v mAppPreferences " + mAppPreferences.getIdRecord());
		Timber.d("getPvr from Data " + Data.getInstance().getPvr());

		return Data.getInstance().getPvr() != null ? Data.getInstance().getPvr().getRecordById(mAppPreferences.getIdRecord()) : null;
	}

	/**
	 * Receives the Integer error details when the player supplied them, otherwise the player's
	 * error code.
	 */
	public interface OnErrorListener {
		void onError(int errorCode);
	}

	public interface OnPreparedListener {
		void onPrepared();
	}

	/**
	 * Called by start() before the stored playback is restarted.
	 */
	public interface OnStartListener {
		void onStart();
	}

	/**
	 * Called at the beginning of every cleanup, which means on every pause and stop.
	 */
	public interface OnCleanupListener {
		void onCleanup();
	}
}
