/*
 * Stand-in for the Google Cast framework's RemoteMediaClient (not served here). There is no
 * receiver: the client keeps the loaded MediaInfo and the player state a receiver would report.
 * A load goes BUFFERING, then PLAYING or PAUSED as its options ask; play, pause and seek change the
 * state at once. Listeners hear each change on the main looper, requests answer with a success
 * result (play-services-base's PendingResults), and progress listeners are called at their period
 * while playing. The position advances with the clock while PLAYING.
 */
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMediaClient {
    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public interface MediaChannelResult extends Result {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<ProgressListener, Runnable> progressListeners = new HashMap<>();
    private MediaInfo mediaInfo;
    /**
     * Starts IDLE here; the Cast client reports PLAYER_STATE_UNKNOWN while it has no media status.
     */
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private long positionMs;
    private long positionClockMs;

    public RemoteMediaClient() {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean addProgressListener(final ProgressListener listener, final long periodMs) {
        if (listener == null || progressListeners.containsKey(listener)) {
            return false;
        }
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
                    listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
                }
                handler.postDelayed(this, periodMs);
            }
        };
        progressListeners.put(listener, tick);
        handler.postDelayed(tick, periodMs);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        Runnable tick = progressListeners.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    /**
     * Callable from any thread here, unlike the Cast client, which requires the main thread for
     * this and its other requests.
     */
    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, final MediaLoadOptions options) {
        this.mediaInfo = mediaInfo;
        setPlayerState(MediaStatus.PLAYER_STATE_BUFFERING);
        positionMs = 0;
        handler.post(() -> {
            // A play request while buffering has already decided the state.
            if (playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
                setPlayerState(options.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED);
            }
        });
        return success();
    }

    public PendingResult<MediaChannelResult> play() {
        if (mediaInfo != null) {
            setPlayerState(MediaStatus.PLAYER_STATE_PLAYING);
        }
        return success();
    }

    public PendingResult<MediaChannelResult> pause() {
        if (mediaInfo != null) {
            setPlayerState(MediaStatus.PLAYER_STATE_PAUSED);
        }
        return success();
    }

    public PendingResult<MediaChannelResult> seek(long positionMs) {
        if (mediaInfo != null) {
            setPlayerState(playerState);
            this.positionMs = Math.max(0, positionMs);
        }
        return success();
    }

    private static PendingResult<MediaChannelResult> success() {
        MediaChannelResult result = () -> Status.RESULT_SUCCESS;
        return PendingResults.immediatePendingResult(result);
    }

    private void setPlayerState(int newState) {
        positionMs = getApproximateStreamPosition();
        positionClockMs = SystemClock.elapsedRealtime();
        playerState = newState;
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onStatusUpdated();
            }
        });
    }

    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return playerState == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public int getPlayerState() {
        return playerState;
    }

    /** Null until media is loaded. */
    public MediaStatus getMediaStatus() {
        // The idle reason is always NONE here, so IDLE_REASON_FINISHED, which a Cast receiver
        // reports when media ends, never appears.
        return mediaInfo == null ? null : new MediaStatus(MediaStatus.IDLE_REASON_NONE);
    }

    public long getApproximateStreamPosition() {
        long played = isPlaying() ? SystemClock.elapsedRealtime() - positionClockMs : 0;
        return positionMs + played;
    }

    /** The receiver reads no container here, so the duration is unknown: 0. */
    public long getStreamDuration() {
        return 0;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
