/*
 * Wraps a SimpleExoPlayer behind the ModernPlayer contract. Each play builds a fresh player. It
 * picks a DASH, HLS or extractor media source from the URI and adds a DRM session manager only for
 * protected DASH. Player callbacks arrive through the ExoPlayer.EventListener methods and become
 * completion, prepared and error notifications. On each ready state while mIsPrepared is set, the
 * stored audio track index becomes a preferred language on the track selector. A repeating task,
 * started by play and resume and cancelled by pause and stop, pushes bitrate and buffer figures to
 * the video info listener. It uses chunk data that the HLS source records into the cache.
 */
package cz.garrolix.android.media.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;

import cz.garrolix.android.constants.ErrorConstants;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.media.player.exo.DashMediaSourceFactory;
import cz.garrolix.android.media.player.exo.DrmSessionManagerFactory;
import cz.garrolix.android.media.player.exo.ExoPlayerFactoryStv;
import cz.garrolix.android.media.player.exo.ExtractorMediaSourceFactory;
import cz.garrolix.android.media.player.exo.HlsMediaSourceFactory;
import cz.garrolix.android.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.util.Preconditions;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.videoinfo.ChunkInfo;
import cz.garrolix.android.videoinfo.ChunkInfoCache;
import cz.garrolix.android.videoinfo.LastVideoInfoContainer;
import cz.garrolix.android.videoinfo.VideoInfoChangeListener;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Uses subset of {@link SimpleExoPlayer} functions.
 */
public class ExoPlayerStv extends AbstractModernPlayer implements ExoPlayer.EventListener {
    private final SurfaceRenderView mSurfaceRenderView;
    private final HlsMediaSourceFactory mHlsMediaSourceFactory;
    private final DashMediaSourceFactory mDashMediaSourceFactory;
    private final ExtractorMediaSourceFactory mExtractorMediaSourceFactory;
    private final ExoPlayerFactoryStv mExoPlayerFactoryStv;
    private final DrmSessionManagerFactory mDrmSessionManagerFactory;
    private final ScheduledTask mInfoTask;
    private final ChunkInfoCache mChunkInfoCache;
    /**
     * Both the first delay and the period of the info task, in milliseconds; stays 0 until
     * setVideoInfoChangeListener, which rejects anything not above 0.
     */
    private int mBitrateUpdateInterval;

    private SimpleExoPlayer mPlayer;
    /**
     * Index into the audio renderer's track groups that the user asked for; it is applied as a
     * preferred language only when the player next reports STATE_READY, and an index past the
     * group count clears the preference.
     */
    private int mSelectedAudioIndex = 0;
    private AspectRatioList mAspectRatioList = new AspectRatioList();
    /**
     * Gates onPrepared: set when playback is started, resumed or seeked, cleared by pause, stop
     * and release, so a READY state reached while paused does not notify the prepared listener.
     */
    private boolean mIsPrepared;
    private ModernPlayer.OnCompletionListener mOnCompletionListener;
    private ModernPlayer.OnPreparedListener mOnPreparedListener;
    private ModernPlayer.OnErrorListener mOnErrorListener;
    /**
     * When non-null, a DebugTextViewHelper is attached to each new player to show its state in
     * this view.
     */
    private TextView mDebugTextView = null;
    private DebugTextViewHelper mDebugTextViewHelper;
    /**
     * Accumulates the latest bitrate, buffer length and dimensions so each notification carries
     * all known values, not just the one that changed.
     */
    private final LastVideoInfoContainer mLastVideoInfoContainer;
    private VideoInfoChangeListener mVideoInfoChangeListener;

    @Inject
    ExoPlayerStv(Context context,
                 SurfaceRenderView surfaceRenderView,
                 HlsMediaSourceFactory hlsMediaSourceFactory,
                 DashMediaSourceFactory dashMediaSourceFactory,
                 ExtractorMediaSourceFactory extractorMediaSourceFactory,
                 ExoPlayerFactoryStv exoPlayerFactoryStv,
                 DrmSessionManagerFactory drmSessionManagerFactory,
                 ScheduledTask infoTask,
                 ChunkInfoCache chunkInfoCache) {
        super(context);
        mSurfaceRenderView = surfaceRenderView;
        mHlsMediaSourceFactory = hlsMediaSourceFactory;
        mDashMediaSourceFactory = dashMediaSourceFactory;
        mExtractorMediaSourceFactory = extractorMediaSourceFactory;
        mExoPlayerFactoryStv = exoPlayerFactoryStv;
        mDrmSessionManagerFactory = drmSessionManagerFactory;
        mInfoTask = infoTask;
        mChunkInfoCache = chunkInfoCache;
        mLastVideoInfoContainer = new LastVideoInfoContainer();
    }

    /**
     * The surface view is added at child index 0 so it sits behind the root layout's other
     * children, centred, and gets the current aspect ratio before any video arrives.
     */
    public void init(FrameLayout rootLayout) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        mSurfaceRenderView.setLayoutParams(layoutParams);
        rootLayout.addView(mSurfaceRenderView, 0);
        mSurfaceRenderView.setAspectRatio(mAspectRatioList.getCurrentAspectRatioId());
    }

    @Override
    protected boolean playerNotNull() {
        return mPlayer != null;
    }

    @Override
    public void play(@NonNull Uri uri, boolean isDrm, int msec, boolean clearAudioTrackSelection, MediaPlayback mediaPlayback) {
        // mUri is kept so selectAudioTrack can restart the same stream at the current position.
        Timber.d("play - uri: " + uri + ", hasDrm: " + isDrm + ", seekTo: " + msec + ", clearAudioTrackSelection: " + clearAudioTrackSelection);
        Preconditions.checkNotNull(uri, "uri");
        mUri = uri;
        // With clearAudioTrackSelection false the previously chosen track index survives the
        // restart; with true it goes back to the first audio group.
        if (clearAudioTrackSelection) {
            mSelectedAudioIndex = 0;
        }
        // initPlayer may return early without a player on DRM setup failure, yet the info task is
        // still scheduled; its body checks isPlaying, which is false with no player.
        initPlayer(uri, isDrm, msec);
        startVideoInfoRepeatingTask();
    }

    @Override
    public void resume() {
        Timber.d("resume");
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(true);
            // Setting mIsPrepared here lets the next STATE_READY reapply the audio language and
            // fire onPrepared again.
            mIsPrepared = true;
        }
        startVideoInfoRepeatingTask();
    }

    @Override
    public void seekTo(int msec) {
        Timber.d("seekTo " + msec);
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
            mPlayer.setPlayWhenReady(true);
            mIsPrepared = true;
        }
    }

    @Override
    public void pause() {
        Timber.d("pause");
        // Cleared before the player is touched so any READY callback that follows a pause does not
        // fire onPrepared.
        mIsPrepared = false;
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
        mInfoTask.cancel();
    }

    @Override
    public void stop() {
        Timber.d("stop");
        mIsPrepared = false;
        if (mPlayer != null) {
            mPlayer.stop();
            // mUri is cleared only when a player existed; with no player the previous URI stays.
            mUri = null;
        }
        mInfoTask.cancel();
    }

    @Override
    public void release(boolean clearTargetState) {
        Timber.d("release");
        // Everything here runs only if a player exists, so calling release twice is harmless; the
        // clearTargetState flag is not read.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;

            mIsPrepared = false;

            // The helper is bound to the released player, so it is stopped and dropped; the next
            // initPlayer creates a new one for the new player.
            stopDebugTextViewHelper();

            if (mSurfaceRenderView != null) {
                // Switching the holder's pixel format to TRANSPARENT and then back to OPAQUE
                // leaves the render surface in its opaque format once the player is gone.
                mSurfaceRenderView.getHolder().setFormat(PixelFormat.TRANSPARENT);
                mSurfaceRenderView.getHolder().setFormat(PixelFormat.OPAQUE);
            }
        }
    }

    @Override
    public boolean isPaused() {
        Timber.d("progressivePlayer isPaused");
        return true;
    }

    @Override
    public boolean isPlaying() {
        // Reports the play-when-ready flag, not the buffering state, so a player that is still
        // loading but told to play counts as playing.
        return mPlayer != null ? mPlayer.getPlayWhenReady() : false;
    }

    @Override
    public int getPosition() {
        Timber.d("getPosition");
        // The long positions from ExoPlayer are narrowed to int milliseconds.
        return mPlayer != null ? (int) mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        Timber.d("getDuration");
        return mPlayer != null ? (int) mPlayer.getDuration() : 0;
    }

    @Override
    public List<Locale> listAudioTracks() {
        Timber.d("listAudioTracks");
        return Collections.emptyList();
    }

    @Override
    public int getSelectedAudioTrack() {
        Timber.d("getSelectedAudioTrack");
        // Maps the language of the audio format now playing back to a track group index; when it
        // cannot be found (-1) the first group, 0, is reported.
        int index = getCurrentLanguageIndex();
        Timber.d("current language index: " + index);

        if (index == -1) {
            index = 0;
        }

        return index;
    }

    @Override
    public void selectAudioTrack(int index) {
        Timber.d("selectAudioTrack - index: " + index);
        // Because an unknown current track reports as 0, asking for index 0 then counts as no
        // change and nothing is stored.
        boolean trackChanged = index != getSelectedAudioTrack();
        Timber.d("audio track changed: " + trackChanged);
        if (trackChanged) {
            // Saved and applied once the player is ready again
            mSelectedAudioIndex = index;
            if (isPlaying()) {
                Timber.d("restarting playback");
                // Restarts from the current position without clearing the track choice, so the new
                // index is picked up in onPlayerStateChanged when the rebuilt player becomes
                // ready; a paused player just keeps the index for the next ready state.
                play(mUri, false, getPosition(), false, null);
            }
        }
    }

    @Override
    public int toggleAspectRatio() {
        Timber.d("toggleAspectRatio");
        // Advances the aspect-ratio list on every call and returns the new id even when no surface
        // view exists.
        int aspectRatio = mAspectRatioList.getNextAspectRatioId();
        if (mSurfaceRenderView != null) {
            mSurfaceRenderView.setAspectRatio(aspectRatio);
        }
        return aspectRatio;
    }

    @Override
    public void setOnCompletionListener(ModernPlayer.OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    @Override
    public void setOnPreparedListener(ModernPlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnErrorListener(ModernPlayer.OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setVideoInfoChangeListener(@NonNull VideoInfoChangeListener videoInfoChangeListener,
                                           int bitrateUpdateIntervalMs,
                                           @NonNull TextView debugTextView) {
        // Must be called before play or resume for the info task to be scheduled, since
        // startVideoInfoRepeatingTask does nothing while the listener is null.
        Preconditions.checkArgument(bitrateUpdateIntervalMs > 0, "bitrateUpdateIntervalMs must be > 0");
        mBitrateUpdateInterval = bitrateUpdateIntervalMs;
        mVideoInfoChangeListener = Preconditions.checkNotNull(videoInfoChangeListener);
        mDebugTextView = Preconditions.checkNotNull(debugTextView);
    }

    /**
     * Converts the window position into a position inside the current period by subtracting the
     * period's offset in the window. For example, with the period starting at -120000 ms in the
     * window and a window position of 5000 ms, the result is 125000 ms. This is the position used
     * to look up chunk info. With an empty timeline the raw position is returned.
     */
    private long getCurrentPosition() {
        long result = mPlayer.getCurrentPosition();
        Timeline currentTimeline = mPlayer.getCurrentTimeline();
        if (!currentTimeline.isEmpty()) {
            Timeline.Period period = new Timeline.Period();
            int periodIndex = mPlayer.getCurrentPeriodIndex();
            result -= currentTimeline.getPeriod(periodIndex, period).getPositionInWindowMs();
        }
        return result;
    }

    private void startVideoInfoRepeatingTask() {
        if (mVideoInfoChangeListener != null) {
            // Scheduled after mBitrateUpdateInterval ms and then every mBitrateUpdateInterval ms;
            // each run re-checks the listener and playback so a pause or a cleared listener makes
            // it a no-op.
            mInfoTask.runDelayedRepeating(() -> {
                if (isPlaying() && mVideoInfoChangeListener != null) {
                    long position = getCurrentPosition();
                    Timber.d("position: " + String.valueOf(position));
                    // Bitrate is only updated when the cache has a chunk for this position, so the
                    // last known bitrate is kept otherwise.
                    ChunkInfo chunkInfo = mChunkInfoCache.getChunkInfo(position);
                    if (chunkInfo != null) {
                        mLastVideoInfoContainer.setBitrate(chunkInfo.getBitrate());
                    }

                    // Buffered ahead in whole seconds, truncated toward zero: buffered 37500 ms at
                    // position 30000 ms gives 7.
                    int seconds = (int) ((mPlayer.getBufferedPosition() - mPlayer.getCurrentPosition()) / 1000L);
                    mLastVideoInfoContainer.setBufferRemainingSeconds(seconds);

                    mVideoInfoChangeListener.onVideoInfoChange(mLastVideoInfoContainer.getVideoInfo());
                }
            }, mBitrateUpdateInterval, mBitrateUpdateInterval);
        }
    }

    private void initPlayer(Uri uri, boolean isDrm, int seekTo) {
        Timber.d("initPlayer - uri: " + uri + ", hasDrm: " + isDrm + ", seekTo: " + seekTo);
        // Any previous player is released first, so only one player instance ever exists and its
        // listeners stop firing.
        release(true);

        DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;

        MediaSource mediaSource;
        if (Util.isDash(uri)) {
            // A DRM session manager is only made for protected DASH on API 18 and higher; on older
            // devices a DRM stream goes on without one.
            if (isDrm && com.google.android.exoplayer2.util.Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    drmSessionManager = mDrmSessionManagerFactory.create(uri.toString());
                } catch (UnsupportedDrmException e) {
                    Timber.e(Log.getStackTraceString(e));
                    if (mOnErrorListener != null) {
                        // The error is reported with a null player because no player has been
                        // built for this stream yet.
                        mOnErrorListener.onError(null, 1, ErrorConstants.ERROR_DRM_CANNOT_BE_PLAYED);
                    }
                }
                // Without a session manager on this path, playback is abandoned and mPlayer stays
                // null after the release above.
                if (drmSessionManager == null) {
                    return;
                }
            }
            mediaSource = mDashMediaSourceFactory.create(uri);
        } else if (Util.isHlsOrDash(uri.toString())) {
            mediaSource = mHlsMediaSourceFactory.create(uri);
            mLastVideoInfoContainer.clear();
            mChunkInfoCache.clear();
            mHlsMediaSourceFactory.setOnLoadCompleteListener(info -> mChunkInfoCache.add(info));
        } else {
            mediaSource = mExtractorMediaSourceFactory.create(uri);
        }

        // The DRM session manager is null for every non-DRM source; it is handed to the factory
        // that builds the player.
        mPlayer = mExoPlayerFactoryStv.create(drmSessionManager);
        // Per the ExoPlayer API, resetPosition is false and resetState is true, so no state from
        // an earlier preparation is carried over.
        mPlayer.prepare(mediaSource, false, true);
        mPlayer.setVideoSurfaceHolder(mSurfaceRenderView.getHolder());
        // A seek is only issued for positive positions, so 0 or a negative value starts from the
        // source's default position.
        if (seekTo > 0) {
            mPlayer.seekTo(seekTo);
            Timber.d("exoplayer seeks");
        }

        mPlayer.setPlayWhenReady(true);
        mPlayer.addListener(this);
        mPlayer.setVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (mPlayer != null) {
                    Format videoFormat = mPlayer.getVideoFormat();
                    if (videoFormat != null) {
                        // The surface view receives a height corrected by the pixel aspect ratio:
                        // 1080 at a ratio of 1.333 becomes 810. The listener is given the raw
                        // decoded width and height.
                        int videoHeight = (int) (height / videoFormat.pixelWidthHeightRatio);
                        mSurfaceRenderView.setVideoSize(width, videoHeight);
                        VideoInfoChangeListener listener = mVideoInfoChangeListener;
                        if (listener != null) {
                            mLastVideoInfoContainer.setDimensions(width, height);
                            listener.onVideoInfoChange(mLastVideoInfoContainer.getVideoInfo());
                        }
                    }
                }
            }

            @Override
            public void onRenderedFirstFrame() {

            }
        });

        startDebugTextViewHelper();

        // Set last so the READY callback that follows preparation fires onPrepared and applies the
        // audio language.
        mIsPrepared = true;
    }

    private void startDebugTextViewHelper() {
        if (mDebugTextView != null) {
            if (mDebugTextViewHelper == null) {
                // Reused while the same player lives; release nulls it, so each new player gets
                // its own helper.
                mDebugTextViewHelper = new DebugTextViewHelper(mPlayer, mDebugTextView);
            }
            mDebugTextViewHelper.start();
        }
    }

    private void stopDebugTextViewHelper() {
        if (mDebugTextViewHelper != null) {
            mDebugTextViewHelper.stop();
            mDebugTextViewHelper = null;
        }
    }

    // ExoPlayer.EventListener listener

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Timber.d("onLoadingChanged - isLoading: " + isLoading);
    }

    private int getAudioRendererIndex() {
        Timber.d("getAudioRendererIndex");
        // Returns the first renderer whose type is audio, or -1 when the player has none.
        int result = -1;
        int rendererCount = mPlayer.getRendererCount();
        for (int i = 0; i < rendererCount; i++) {
            if (mPlayer.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Nullable
    private String getCurrentLanguage() {
        Timber.d("getCurrentLanguage");
        Format format = mPlayer != null ? mPlayer.getAudioFormat() : null;
        // Null when there is no player or no audio format has been selected yet.
        return format == null ? null : format.language;
    }

    /**
     * Assumes the factory's track selector is a DefaultTrackSelector; the cast fails otherwise.
     */
    private TrackGroupArray getTrackGroups(int audioRendererIndex) {
        TrackSelector trackSelector = mExoPlayerFactoryStv.getTrackSelector();
        DefaultTrackSelector defaultTrackSelector = (DefaultTrackSelector) trackSelector;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = defaultTrackSelector.getCurrentMappedTrackInfo();
        return mappedTrackInfo.getTrackGroups(audioRendererIndex);
    }

    private int getCurrentLanguageIndex() {
        Timber.d("getCurrentLanguageIndex");
        String currentLanguage = getCurrentLanguage();
        Timber.d("current language: " + currentLanguage);

        if (currentLanguage == null) {
            return -1;
        }

        int result = -1;

        int audioRendererIndex = getAudioRendererIndex();
        Timber.d("audio renderer index: " + audioRendererIndex);

        if (audioRendererIndex != -1) {
            TrackGroupArray trackGroups = getTrackGroups(audioRendererIndex);

            // Matches on the language of each group's first format and takes the first group with
            // the same language. When several groups share a language, the lowest index is
            // reported.
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroup group = trackGroups.get(i);
                Format format = group.getFormat(0);
                if (format != null && currentLanguage.equals(format.language)) {
                    result = i;
                    break;
                }
            }
        }

        return result;
    }

    @Nullable
    private String getRequestedLanguage(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        String result = null;
        int audioRendererIndex = getAudioRendererIndex();
        Timber.d("audio renderer index: " + audioRendererIndex + ", mSelectedAudioIndex: " + mSelectedAudioIndex);
        if (audioRendererIndex != -1) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(audioRendererIndex);
            // An out-of-range index leaves the result null, which clears the preferred language
            // below.
            if (mSelectedAudioIndex < trackGroups.length) {
                TrackGroup group = trackGroups.get(mSelectedAudioIndex);
                Format format = group.getFormat(0);
                if (format != null) {
                    result = format.language;
                }
            }
        }
        return result;
    }

    private void setLanguageTrack() {
        TrackSelector trackSelector = mExoPlayerFactoryStv.getTrackSelector();
        DefaultTrackSelector defaultTrackSelector = (DefaultTrackSelector) trackSelector;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = defaultTrackSelector.getCurrentMappedTrackInfo();

        String language = getRequestedLanguage(mappedTrackInfo);
        Timber.d("setting language track to: " + language);
        // The other selector parameters are copied from the current ones so only the preferred
        // audio language changes.
        DefaultTrackSelector.ParametersBuilder parBuilder = defaultTrackSelector.getParameters().buildUpon();
        parBuilder.setPreferredAudioLanguage(language);
        defaultTrackSelector.setParameters(parBuilder.build());
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Timber.d("onPlayerStateChanged - playWhenReady: " + playWhenReady + ", playbackState: " + playbackState);
        // Completion is checked first and regardless of mIsPrepared; other states are ignored
        // unless playback is marked prepared.
        if (mOnCompletionListener != null && playbackState == Player.STATE_ENDED) {
            mOnCompletionListener.onCompletion(this);
        } else if (mIsPrepared) {
            if (mOnPreparedListener != null) {
                if (playbackState == Player.STATE_READY) {
                    // The language is set before notifying, so listeners see the player after the
                    // requested audio track has been asked for. This runs on every READY state
                    // while prepared, including after rebuffering.
                    setLanguageTrack();
                    mOnPreparedListener.onPrepared(this);
                }
            }
        }
    }

    /**
     * True only when the cause is an IllegalStateException with exactly this message, which the
     * player raises for protected media played without a session manager.
     */
    private boolean isDrmError(ExoPlaybackException e) {
        Throwable cause = e.getCause();
        if (!(cause instanceof IllegalStateException)) {
            return false;
        } else {
            IllegalStateException stateException = (IllegalStateException) cause;
            return "Media requires a DrmSessionManager".equals(stateException.getMessage());
        }
    }

    // Matches DRM vendor-defined errors raised while handling the key response
    private boolean isDrmVendorError(ExoPlaybackException e) {
        boolean result = false;
        Throwable cause = e.getCause();
        if (cause instanceof DrmSession.DrmSessionException) {
            DrmSession.DrmSessionException sessionException = (DrmSession.DrmSessionException) cause;
            String message = sessionException.getMessage();
            if (message != null) {
                // Only a DrmSessionException whose message begins with this text counts.
                result = message.startsWith("android.media.MediaDrm$MediaDrmStateException: Failed to handle key response: DRM vendor-defined error");
            }
        }
        return result;
    }

    // Any DrmSessionException is handled as a DRM error
    private boolean isDrmSessionException(ExoPlaybackException e) {
        // Any DrmSessionException matches here, so every such cause ends up with the DRM error
        // code, whatever its message.
        return e.getCause() instanceof DrmSession.DrmSessionException;
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Timber.d("onPlayerError: " + e);
        if (mOnErrorListener != null) {
            // DRM failures are reported with code 1 and the DRM constant in place of the
            // exception; all other errors carry code 0 and the ExoPlaybackException itself.
            // Without an error listener nothing is reported.
            if (isDrmError(e) || isDrmVendorError(e) || isDrmSessionException(e)) {
                mOnErrorListener.onError(this, 1, ErrorConstants.ERROR_DRM_CANNOT_BE_PLAYED);
            } else {
                mOnErrorListener.onError(this, 0, e);
            }
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        // This and the following callbacks only log; track choice is driven from
        // onPlayerStateChanged.
        Timber.d("onTracksChanged - trackGroupArray: " + trackGroupArray + ", trackSelectionArray: " + trackSelectionArray);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Timber.d("ExoPlayerStv.onTimelineChanged(): "
                + "timeline = [" + timeline + "], "
                + "manifest = [" + manifest + "], reason = [" + reason + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Timber.d("ExoPlayerStv.onRepeatModeChanged(): repeatMode = [" + repeatMode + "]");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Timber.d("ExoPlayerStv.onShuffleModeEnabledChanged(): shuffleModeEnabled = [" + shuffleModeEnabled + "]");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Timber.d("ExoPlayerStv.onPositionDiscontinuity(): reason = [" + reason + "]");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Timber.d("ExoPlayerStv.onPlaybackParametersChanged(): playbackParameters = [" + playbackParameters + "]");
    }

    @Override
    public void onSeekProcessed() {
        Timber.d("ExoPlayerStv.onSeekProcessed(): ");
    }
}
