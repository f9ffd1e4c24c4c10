/* Stand-in for ExoPlayer 2 (not served here): a DASH manifest at a URL. */
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource implements MediaSource {
    private final Uri uri;

    public DashMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, DashChunkSource.Factory chunkSourceFactory,
            Handler eventHandler, MediaSourceEventListener eventListener) {
        // Keeps only the manifest URI; ExoPlayer also loads through the ignored factories.
        this.uri = manifestUri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
