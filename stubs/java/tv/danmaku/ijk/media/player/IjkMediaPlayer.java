/*
 * Stand-in for the IJK player's IjkMediaPlayer (not served here; the real one is native code). It
 * decodes and renders nothing: prepareAsync opens the data source's URL on a background thread
 * and calls, on the main looper, onPrepared, or onError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO) when
 * the URL can't be opened. The position advances with the clock between start and pause; an HLS
 * playlist that ends (#EXT-X-ENDLIST) lasts as long as its segments, and at its end the player
 * calls onCompletion.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

import stubmedia.StreamOpener;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private final Runnable completion = this::complete;
    private long durationMs;
    private String dataSource;
    private boolean playing;
    private long positionMs;
    private long positionClockMs;
    /** Counts prepares, stops, resets and releases: an open that finishes after one is dropped. */
    private int generation;

    /** There is no decoder to configure. */
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        final int openGeneration = ++generation;
        final String path = dataSource;
        new Thread(() -> {
            long[] duration = new long[1];
            IOException error = StreamOpener.open(path, duration);
            handler.post(() -> {
                if (openGeneration != generation) {
                    return;
                }
                if (error == null) {
                    durationMs = duration[0];
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(this);
                    }
                } else if (onErrorListener != null) {
                    onErrorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            });
        }, "IjkMediaPlayer open").start();
    }

    private void setPlaying(boolean playing) {
        setPosition(getCurrentPosition(), playing);
    }

    private void setPosition(long positionMs, boolean playing) {
        this.positionMs = positionMs;
        positionClockMs = SystemClock.elapsedRealtime();
        this.playing = playing;
        handler.removeCallbacks(completion);
        if (playing && durationMs > 0) {
            handler.postDelayed(completion, Math.max(0, durationMs - positionMs));
        }
    }

    private void complete() {
        setPosition(durationMs, false);
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void start() {
        setPlaying(true);
    }

    @Override
    public void pause() {
        setPlaying(false);
    }

    @Override
    public void stop() {
        generation++;
        setPlaying(false);
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onErrorListener = null;
        onCompletionListener = null;
    }

    @Override
    public void reset() {
        stop();
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        positionMs = 0;
        durationMs = 0;
    }

    /**
     * The position moves at once and no seek-complete event follows, unlike the real player, which
     * seeks asynchronously.
     */
    @Override
    public void seekTo(long positionMs) {
        setPosition(Math.max(0, positionMs), playing);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        long played = playing ? SystemClock.elapsedRealtime() - positionClockMs : 0;
        return positionMs + played;
    }

    /** Known only for a playlist that ends, else 0. */
    @Override
    public long getDuration() {
        return durationMs;
    }

    /** No video is decoded, so its size is unknown: 0. */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    /** Nothing is drawn, so the display is not used. */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    /**
     * Ignored; the real player keeps the screen on through its display holder while it plays.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    /** No stream is demuxed, so there are no tracks. */
    @Override
    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    /** With no tracks, none is selected. */
    public int getSelectedTrack(int trackType) {
        return -1;
    }

    /**
     * Ignored; the real player switches to the chosen stream.
     */
    public void selectTrack(int track) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * The listener is dropped and never called, unlike the real player, which reports the size
     * once it is known.
     */
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
