/*
 * create() wraps a URI in an HlsMediaSource that uses the one event listener this factory owns.
 * That listener forwards to whatever OnLoadCompleteListener is set at the moment an event arrives.
 * Setting a new listener, or null, therefore redirects or stops the reports for sources that were
 * created earlier as well.
 */
package cz.garrolix.android.media.player.exo;

import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import cz.garrolix.android.videoinfo.ChunkInfo;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Builds HLS media sources that share one data source factory. Each loaded media chunk with a known
 * time range and bitrate is handed to the load complete listener as a {@link ChunkInfo}.
 */
public class HlsMediaSourceFactory {
    public interface OnLoadCompleteListener {
        void onLoadComplete(ChunkInfo chunkInfo);
    }

    @NonNull
    private final DataSource.Factory mDataSourceFactory;
    @NonNull
    private final Handler mExoPlayerHandler;
    /**
     * Not final: it is replaced through setOnLoadCompleteListener and is read by every source this
     * factory has built.
     */
    private OnLoadCompleteListener mOnLoadCompleteListener;

    private final MediaSourceEventListener mEventListener = (trackFormat, mediaStartTimeMs, mediaEndTimeMs) -> {
        // Read once, so the null check and the call use the same listener even if it is replaced
        // in between.
        OnLoadCompleteListener listener = mOnLoadCompleteListener;
        // Playlist loads carry no format or time range, so only media chunks become chunk infos.
        if (listener != null && trackFormat != null && trackFormat.bitrate > 0
                && mediaStartTimeMs >= 0 && mediaEndTimeMs > mediaStartTimeMs) {
            // For example, a chunk from 10000 to 16000 ms at bitrate 2000000 becomes
            // ChunkInfo(10000, 16000, 2000000). A chunk whose end equals its start is dropped.
            listener.onLoadComplete(new ChunkInfo(mediaStartTimeMs, mediaEndTimeMs, trackFormat.bitrate));
        }
    };

    /**
     * Package-private, so code outside this package gets the factory only through injection.
     */
    @Inject
    HlsMediaSourceFactory(@NonNull DataSource.Factory dataSourceFactory, @Named("exoPlayerHandler") @NonNull Handler exoPlayerHandler) {
        mDataSourceFactory = dataSourceFactory;
        mExoPlayerHandler = exoPlayerHandler;
    }

    public HlsMediaSource create(Uri uri) {
        // Load events are posted on the ExoPlayer handler.
        return new HlsMediaSource(uri, mDataSourceFactory, mExoPlayerHandler, mEventListener);
    }

    public void setOnLoadCompleteListener(OnLoadCompleteListener onLoadCompleteListener) {
        mOnLoadCompleteListener = onLoadCompleteListener;
    }
}
