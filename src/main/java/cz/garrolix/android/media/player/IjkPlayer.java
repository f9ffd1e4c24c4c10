/*
 * Plays a URI through an ijkplayer IMediaPlayer that draws onto a render view placed inside a
 * FrameLayout parent. play() stores the URI and seek position and calls openVideo. openVideo
 * builds and prepares a new player only after the render view has reported a surface; otherwise
 * onSurfaceCreated in mSHCallback opens it later. The inherited mCurrentState and mTargetState
 * drive the flow: the prepared and surface-changed callbacks start playback only while the target
 * is still STATE_IDLE and the surface fits the video size. Completion and error callbacks set both
 * states and then forward to the client listeners, and audio focus is requested on open and
 * abandoned on release or stop.
 */
package cz.garrolix.android.media.player;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cz.garrolix.android.constants.ErrorConstants;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.media.player.ijk.IRenderView;
import cz.garrolix.android.media.player.ijk.MediaPlayerCompat;
import cz.garrolix.android.media.player.ijk.SurfaceRenderView;
import cz.garrolix.android.media.player.ijk.TextureRenderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class IjkPlayer extends AbstractModernPlayer {

    /**
     * Render kinds accepted by setRender; RENDER_NONE removes the current view without adding
     * another.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;

    /**
     * Audio track index, counted among audio tracks only, that onPrepared reapplies to each newly
     * prepared player; play() resets it to 0 only when asked to.
     */
    private int mSelectedAudioIndex;
    private IMediaPlayer mMediaPlayer;
    /**
     * Sample aspect ratio from the last size change, kept so that a render view set later also
     * receives it.
     */
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mCurrentBufferPercentage;
    private IRenderView mRenderView;
    /**
     * Null until the render view reports a surface; openVideo does nothing while it is null.
     */
    private IRenderView.ISurfaceHolder mSurfaceHolder = null;
    private AspectRatioList mAspectRatioList = new AspectRatioList();
    private ModernPlayer.OnCompletionListener mOnCompletionListener;
    private ModernPlayer.OnErrorListener mOnErrorListener;
    private ModernPlayer.OnPreparedListener mOnPreparedListener;
    /**
     * Render kinds that toggleRender cycles through, indexed by mCurrentRenderIndex.
     */
    private List<Integer> mAllRenders = new ArrayList<>();
    private int mCurrentRenderIndex = 0;
    private int mCurrentRender = RENDER_NONE;

    /**
     * Hosts the render view as its first child, and is asked to relayout on play and on video size
     * changes.
     */
    private FrameLayout mParent;

    public IjkPlayer(Context context, FrameLayout parent) {
        super(context);
        mParent = parent;
        // Creates and attaches the first render view at once, so the parent has a child before
        // play() is called.
        initRenders();
    }

    @Override
    public void setOnCompletionListener(ModernPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnPreparedListener(ModernPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(ModernPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void release(boolean cleartargetstate) {
        Timber.d("release " + cleartargetstate);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
            AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Only detaches the display when the surface goes away; the player, its state and audio focus
     * stay as they are.
     */
    public void releaseWithoutStop() {
        if (mMediaPlayer != null)
            mMediaPlayer.setDisplay(null);
    }

    @Override
    protected boolean playerNotNull() {
        return mMediaPlayer != null;
    }

    @Override
    public void play(Uri uri, boolean hasDrm, int seekTo, boolean clearAudioTrackSelection, MediaPlayback mediaPlayback) {
        Timber.d("play " + uri + " " + hasDrm + " " + seekTo + " " + clearAudioTrackSelection);
        if (hasDrm) {
            Timber.w("ijkplayer doesn't support DRM");
            // DRM requests go through the internal error listener, so both states become
            // STATE_ERROR and the client error listener is told. mMediaPlayer may be null here.
            mErrorListener.onError(mMediaPlayer, 1, ErrorConstants.ERROR_DRM_NOT_SUPPORTED_BY_PLAYER);
        } else {
            mUri = uri;
            mSeekWhenPrepared = seekTo;
            if (clearAudioTrackSelection) {
                // Keeping the old index lets selectAudioTrack restart on the same URI and still
                // apply the chosen track.
                mSelectedAudioIndex = 0;
            }
            openVideo();
            mParent.requestLayout();
            mParent.invalidate();
        }
    }

    private void openVideo() {
        Timber.d("openVideo");
        if (mUri == null || mSurfaceHolder == null) {
            // not ready for playback just yet, will try again later
            Timber.d("openVideo - return");
            return;
        }
        // Drops any previous player and resets the target to STATE_IDLE, which the prepared and
        // surface callbacks check before starting.
        release(true);
        AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        try {
            mMediaPlayer = createPlayer();
            // Listeners are attached before prepareAsync, so the asynchronous prepared or error
            // callback cannot be missed.
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(mUri.toString());
            // Binding the surface is possible here because openVideo only gets this far with a
            // non-null mSurfaceHolder.
            bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException ex) {
            Timber.w(ex, "Unable to open content: " + mUri);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
        } catch (IllegalArgumentException ex) {
            Timber.w(ex, "Unable to open content: " + mUri);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, 1, 0);
        }
    }

    /**
     * True in any state other than error, idle and preparing, that is, once the player is
     * prepared; callers use it to choose between acting now and remembering the request.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }

    /**
     * Sets the target to STATE_PLAYING even before the player is ready. The prepared listener is
     * called on every call, whether or not the player started.
     */
    public void start() {
        Timber.d("start");
        if (isInPlaybackState()) {
            Timber.d("start - start");
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }


    @Override
    public void resume() {
        // Reopens from mUri with a fresh player; with no URI or no surface it does nothing, and
        // after stop() the URI is null.
        openVideo();
    }

    @Override
    public void seekTo(int msec) {
        Timber.d("seekTo " + msec);
        if (isInPlaybackState()) {
            int duration = getDuration();
            if (msec + 1000 >= duration)
                msec = duration - 1000;
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public void pause() {
        Timber.d("pause");
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        // The STATE_PAUSED target is set even when nothing is playing, so onSurfaceCreated will not
        // reopen playback.
        mTargetState = STATE_PAUSED;
    }

    @Override
    public void stop() {
        Timber.d("stop");
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mUri = null;
            mSeekWhenPrepared = 0;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * A zero numerator or denominator, as from an unknown ratio, is passed to the view as 1:1,
     * square pixels.
     */
    private void setVideoSar(IRenderView renderView, int sarNum, int sarDen) {
        if (sarNum == 0 || sarDen == 0) {
            sarNum = 1;
            sarDen = 1;
        }
        renderView.setVideoSampleAspectRatio(sarNum, sarDen);
    }

    /**
     * Surface events from the render view; each handler ignores holders that belong to any view
     * other than mRenderView, such as one replaced by setRender.
     */
    IRenderView.IRenderCallback mSHCallback = new IRenderView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format, int w, int h) {
            Timber.d("onSurfaceChanged");
            if (holder.getRenderView() != mRenderView) {
                Timber.e("onSurfaceChanged: unmatched render callback");
                return;
            }

            mSurfaceWidth = w;
            mSurfaceHeight = h;
            // Playback starts here only while the target is still STATE_IDLE, the same rule
            // onPrepared uses; a target of STATE_PLAYING or STATE_PAUSED, set by start() or
            // pause(), blocks a second start.
            boolean isValidState = (mTargetState == STATE_IDLE);
            // A view that waits for resize must first match the video: a 1280x720 video on a
            // 1280x720 surface passes, but on a 1280x700 surface it does not.
            boolean hasValidSize = !mRenderView.shouldWaitForResize() || (mVideoWidth == w && mVideoHeight == h);
            Timber.d("mTargetState " + mTargetState + " isValidState " + isValidState + " hasValidSize " + hasValidSize);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                start();
            }
        }

        @Override
        public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
            Timber.d("onSurfaceCreated, state " + mTargetState);
            if (holder.getRenderView() != mRenderView) {
                Timber.e("onSurfaceCreated: unmatched render callback");
                return;
            }

            // Storing the holder is what lets openVideo proceed; an existing player is rebound to
            // the new surface rather than reopened.
            mSurfaceHolder = holder;
            if (mMediaPlayer != null)
                bindSurfaceHolder(mMediaPlayer, holder);
            else if (mTargetState != STATE_PAUSED) {
                // a paused target state means playback is not reopened here
                openVideo();
            }
        }

        @Override
        public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                Timber.e("onSurfaceDestroyed: unmatched render callback");
                return;
            }

            // Clearing the holder makes later openVideo calls wait for a new surface, and the
            // display is detached while the player itself stays alive.
            mSurfaceHolder = null;
            releaseWithoutStop();
        }
    };

    @Override
    public List<Locale> listAudioTracks() {
        List<Locale> locales = new ArrayList<>();
        ITrackInfo[] trackInfos = mMediaPlayer.getTrackInfo();
        if (trackInfos != null) {
            for (ITrackInfo trackInfo : trackInfos) {
                if (trackInfo.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    String languageString = trackInfo.getLanguage();
                    // Android always wants only 2 letter languages
                    Timber.d("language " + languageString);
                    if ("cze".equals(languageString) || "und".equals(languageString))
                        locales.add(new Locale("cs"));
                    else if ("slo".equals(languageString))
                        locales.add(new Locale("sk"));
                        // apparently these two locales don't have 2-letter language code
                    else
                        locales.add(new Locale(languageString.substring(0, 2)));
                }
            }
        }
        return locales;
    }

    @Override
    public int getSelectedAudioTrack() {
        int selectedTrack = MediaPlayerCompat.getSelectedTrack(mMediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        Timber.d("selectedAudioTrack " + (selectedTrack - 1));
        return selectedTrack - 1;
    }

    private void selectAudioTrackInternal(int index) {
        Timber.d("selectAudioTrackInternal " + index);
        MediaPlayerCompat.selectTrack(mMediaPlayer, index + 1);
        mSelectedAudioIndex = index;
    }

    @Override
    public void selectAudioTrack(int index) {
        Timber.d("selectAudioTrack " + index);
        if (index == getSelectedAudioTrack())
            return;
        mSelectedAudioIndex = index;
        if (isPlaying()) {
            // restart playback at the current position so the new track gets selected on prepare
            play(mUri, false, getPosition(), false, null);
        }
    }

    @Override
    public int getPosition() {
        // Reports 0 until the player is prepared and after errors; the long from the player is
        // narrowed to int.
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }


    @Override
    public int getDuration() {
        // Returns 0 without a player; the long from the player is narrowed to int.
        return mMediaPlayer == null ? 0 : (int) mMediaPlayer.getDuration();
    }

    /**
     * Runs when prepareAsync finishes. It records the video size and applies any pending seek and
     * the wanted audio track. It then passes the size and SAR to the view and starts playback if
     * the target is still STATE_IDLE and the surface fits.
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Timber.d("onPrepared");
            mCurrentState = STATE_PREPARED;

            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            // seekTo() now clears mSeekWhenPrepared, because STATE_PREPARED counts as a playback state.
            int seekToPosition = mSeekWhenPrepared;  // mSeekWhenPrepared may be changed after seekTo() call
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }

            // Reapplies the stored audio choice to each new player, which is how selectAudioTrack
            // takes effect after its restart.
            if (getSelectedAudioTrack() != mSelectedAudioIndex)
                selectAudioTrackInternal(mSelectedAudioIndex);

            if (mVideoWidth != 0 && mVideoHeight != 0) {
                Timber.d("video size: " + mVideoWidth + "/" + mVideoHeight);
                Timber.d("mRenderView" + String.valueOf(mRenderView));
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    setVideoSar(mRenderView, mVideoSarNum, mVideoSarDen);
                    if (!mRenderView.shouldWaitForResize() || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                        // the surface already has the video size, so start here
                        Timber.d("mTargetState " + mTargetState);
                        if (mTargetState == STATE_IDLE)
                            start();
                    }
                }
            } else {
                // video size is not known yet, start anyway
                Timber.d("mTargetState " + mTargetState);
                if (mTargetState == STATE_IDLE)
                    start();
            }
        }
    };

    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // Dimensions and SAR are read from the player rather than from the arguments, and
            // stored so that setRenderView can hand them to a view created later.
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mVideoSarNum = mp.getVideoSarNum();
            mVideoSarDen = mp.getVideoSarDen();
            // Zero sizes, meaning not yet known, leave the view and the layout untouched.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    setVideoSar(mRenderView, mVideoSarNum, mVideoSarDen);
                }
                mParent.requestLayout();
            }
        }
    };

    private IMediaPlayer.OnCompletionListener mCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Both states return to STATE_IDLE before the client listener runs; the player
                    // itself is not released here.
                    mCurrentState = STATE_IDLE;
                    mTargetState = STATE_IDLE;
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(IjkPlayer.this);
                    }
                }
            };

    /**
     * Also called directly by play() and openVideo with a player that may be null; impl_err
     * reaches the client boxed as the Object extra, and returning true marks the error as handled.
     */
    private IMediaPlayer.OnErrorListener mErrorListener =
            new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
                    Timber.d("Error: " + framework_err + "," + impl_err);
                    mCurrentState = STATE_ERROR;
                    mTargetState = STATE_ERROR;

                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(IjkPlayer.this, framework_err, impl_err);
                    }
                    return true;
                }
            };

    /**
     * A texture view is bound to an existing player at once and given its size, SAR and aspect
     * ratio; a surface view is bound later through onSurfaceCreated. Unknown values are logged and
     * leave the current view in place.
     */
    public void setRender(int render) {
        switch (render) {
            case RENDER_NONE:
                setRenderView(null);
                break;
            case RENDER_TEXTURE_VIEW: {
                TextureRenderView renderView = new TextureRenderView(mAppContext);
                if (mMediaPlayer != null) {
                    renderView.getSurfaceHolder().bindToMediaPlayer(mMediaPlayer);
                    renderView.setVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                    setVideoSar(renderView, mMediaPlayer.getVideoSarNum(), mMediaPlayer.getVideoSarDen());
                    renderView.setAspectRatio(mAspectRatioList.getCurrentAspectRatioId());
                }
                setRenderView(renderView);
                break;
            }
            case RENDER_SURFACE_VIEW: {
                SurfaceRenderView renderView = new SurfaceRenderView(mAppContext);
                setRenderView(renderView);
                break;
            }
            default:
                Timber.e("invalid render %d", render);
                break;
        }
    }

    /**
     * The display and callback of the old view are detached before the view is removed, so its
     * late surface events are ignored. The new view gets the current aspect ratio, plus the video
     * size and SAR when they are known. It is added at index 0, beneath the parent's other
     * children, and then receives the callback and rotation.
     */
    public void setRenderView(IRenderView renderView) {
        if (mRenderView != null) {
            if (mMediaPlayer != null)
                mMediaPlayer.setDisplay(null);

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            mParent.removeView(renderUIView);
        }

        if (renderView == null)
            return;

        // mRenderView is set before the callback is added, so the holder check in mSHCallback
        // matches this view's first events.
        mRenderView = renderView;
        renderView.setAspectRatio(mAspectRatioList.getCurrentAspectRatioId());
        if (mVideoWidth > 0 && mVideoHeight > 0)
            renderView.setVideoSize(mVideoWidth, mVideoHeight);
        if (mVideoSarNum > 0 && mVideoSarDen > 0)
            setVideoSar(renderView, mVideoSarNum, mVideoSarDen);

        View renderUIView = mRenderView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        mParent.addView(renderUIView, 0);
        mRenderView.addRenderCallback(mSHCallback);
        mRenderView.setVideoRotation(mVideoRotationDegree);
    }

    /**
     * The list is cleared and then holds only RENDER_SURFACE_VIEW, so the first render is always a
     * surface view.
     */
    private void initRenders() {
        mAllRenders.clear();
        if (mAllRenders.isEmpty()) {
            mAllRenders.add(RENDER_SURFACE_VIEW);
        }

        mCurrentRender = mAllRenders.get(mCurrentRenderIndex);
        setRender(mCurrentRender);
    }

    /**
     * Advances the index modulo the list size; with the single entry from initRenders, (0 + 1) % 1
     * gives 0, so a new view of the same kind is created.
     */
    public int toggleRender() {
        mCurrentRenderIndex++;
        mCurrentRenderIndex %= mAllRenders.size();

        mCurrentRender = mAllRenders.get(mCurrentRenderIndex);
        setRender(mCurrentRender);
        return mCurrentRender;
    }

    @Override
    public int toggleAspectRatio() {
        int aspectRatioId = mAspectRatioList.getNextAspectRatioId();
        if (mRenderView != null) {
            mRenderView.setAspectRatio(aspectRatioId);
        }
        return aspectRatioId;
    }

    /**
     * A null player is ignored, and a null holder detaches the display.
     */
    private void bindSurfaceHolder(IMediaPlayer mp, IRenderView.ISurfaceHolder holder) {
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
            return;
        }
        holder.bindToMediaPlayer(mp);
    }

    /**
     * Returns null when no URI is set, and openVideo calls it only after checking mUri. The
     * options turn off MediaCodec decoding, its auto-rotation and OpenSL ES audio, use an RV32
     * overlay, allow frame dropping and disable HTTP range detection.
     */
    public IMediaPlayer createPlayer() {
        IMediaPlayer mediaPlayer = null;

        if (mUri != null) {
            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            // With start-on-prepared off, the player waits after preparing; playback begins only
            // through start(), called from onPrepared or onSurfaceChanged.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

            mediaPlayer = ijkMediaPlayer;
        }

        return mediaPlayer;
    }

}
