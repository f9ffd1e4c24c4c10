/*
 * Turns a URI into an ExoPlayer ExtractorMediaSource for progressive media, reusing an injected
 * DataSource.Factory and the "exoPlayerHandler" handler. A new DefaultExtractorsFactory is made
 * for each source.
 */
package cz.garrolix.android.media.player.exo;

import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import javax.inject.Inject;
import javax.inject.Named;

public class ExtractorMediaSourceFactory {
    @NonNull
    private final DataSource.Factory mDataSourceFactory;
    @NonNull
    private final Handler mExoPlayerHandler;

    @Inject
    public ExtractorMediaSourceFactory(@NonNull DataSource.Factory dataSourceFactory, @Named("exoPlayerHandler") @NonNull Handler exoPlayerHandler) {
        mDataSourceFactory = dataSourceFactory;
        mExoPlayerHandler = exoPlayerHandler;
    }

    public ExtractorMediaSource create(@NonNull Uri uri) {
        // The listener is null, so no load events are reported although a handler is passed.
        return new ExtractorMediaSource(
                uri,
                mDataSourceFactory,
                new DefaultExtractorsFactory(),
                mExoPlayerHandler,
                null
        );
    }
}
