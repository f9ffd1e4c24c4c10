/* Stand-in for ExoPlayer 2 (not served here): a progressive stream at a URL. */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
            Handler eventHandler, MediaSourceEventListener eventListener) {
        // Keeps only the URI; ExoPlayer also loads through the other arguments.
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
