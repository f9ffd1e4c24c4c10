/*
 * Stand-in for the IJK player's IjkMediaPlayer (not served here; the real one is native code). It
 * decodes and renders nothing: prepareAsync opens the data source's URL on a background thread
 * and calls, on the main looper, onPrepared, or onError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO) when
 * the URL can't be opened. The position advances with the clock between start and pause. An HLS
 * playlist that ends (#EXT-X-ENDLIST) has the duration of its segments, and the player calls
 * onCompletion when the position reaches it; a live one has none and never completes.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;
    private static final int TIMEOUT_MS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private String dataSource;
    private long durationMs;
    private final Runnable complete = () -> {
        setPlaying(false);
        positionMs = durationMs;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    };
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
            IOException error = open(path, duration);
            handler.post(() -> {
                if (openGeneration != generation) {
                    return;
                }
                durationMs = duration[0];
                if (error == null) {
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(this);
                    }
                } else if (onErrorListener != null) {
                    onErrorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            });
        }, "IjkMediaPlayer open").start();
    }

    /** Opens the URL; duration[0] gets the length in ms of an HLS playlist that ends. */
    private static IOException open(String path, long[] duration) {
        try {
            URLConnection connection = new URL(path).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                if (!path.contains(".m3u8")) {
                    in.read();
                    return null;
                }
                BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                double seconds = 0;
                for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                    if (line.startsWith("#EXTINF:")) {
                        seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                    } else if (line.startsWith("#EXT-X-ENDLIST")) {
                        duration[0] = Math.round(seconds * 1000);
                    }
                }
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    private void setPlaying(boolean playing) {
        positionMs = getCurrentPosition();
        positionClockMs = SystemClock.elapsedRealtime();
        this.playing = playing;
        handler.removeCallbacks(complete);
        if (playing && durationMs > 0) {
            handler.postDelayed(complete, Math.max(0, durationMs - positionMs));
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

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        positionClockMs = SystemClock.elapsedRealtime();
        setPlaying(playing);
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

    /** 0 while unknown: before prepare and for a live stream. */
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

    public void selectTrack(int track) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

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
