/* Stand-in for ExoPlayer 2 (not served here): an HLS playlist at a URL. */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {
    private final Uri uri;

    public HlsMediaSource(Uri playlistUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
            MediaSourceEventListener eventListener) {
        // Keeps only the playlist URI; the other arguments are ignored, unlike ExoPlayer.
        this.uri = playlistUri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
