/*
 * Turns a URI into an ExoPlayer DashMediaSource, using one injected DataSource.Factory,
 * DashChunkSource.Factory and the Handler named "exoPlayerHandler". Every source made here shares
 * these three objects.
 */
package cz.garrolix.android.media.player.exo;

import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import javax.inject.Inject;
import javax.inject.Named;

public class DashMediaSourceFactory {
    @NonNull
    private final DataSource.Factory mDataSourceFactory;
    @NonNull
    private final DashChunkSource.Factory mDashChunkSourceFactory;
    @NonNull
    private final Handler mExoPlayerHandler;

    @Inject
    DashMediaSourceFactory(
            @NonNull DataSource.Factory dataSourceFactory,
            @NonNull DashChunkSource.Factory dashChunkSourceFactory,
            @Named("exoPlayerHandler") @NonNull Handler exoPlayerHandler
    ) {
        mDataSourceFactory = dataSourceFactory;
        mDashChunkSourceFactory = dashChunkSourceFactory;
        mExoPlayerHandler =  exoPlayerHandler;
    }

    public DashMediaSource create(Uri uri) {
        // The listener argument is null, so the handler is passed but no source events are
        // delivered to anyone here.
        return new DashMediaSource(uri, mDataSourceFactory, mDashChunkSourceFactory, mExoPlayerHandler, null);
    }
}
