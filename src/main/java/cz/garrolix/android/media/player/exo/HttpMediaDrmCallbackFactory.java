/*
 * Makes HttpMediaDrmCallback objects for a given license URL, all fetching through one injected
 * DefaultHttpDataSourceFactory.
 */
package cz.garrolix.android.media.player.exo;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import javax.inject.Inject;

public class HttpMediaDrmCallbackFactory {
    private final DefaultHttpDataSourceFactory mDefaultHttpDataSourceFactory;

    @Inject
    public HttpMediaDrmCallbackFactory(DefaultHttpDataSourceFactory defaultHttpDataSourceFactory) {
        mDefaultHttpDataSourceFactory = defaultHttpDataSourceFactory;
    }

    /**
     * The URL is passed on as the callback's default license URL, and every callback shares the
     * same data source factory.
     */
    public HttpMediaDrmCallback create(@NonNull String defaultUrl) {
        return new HttpMediaDrmCallback(defaultUrl, mDefaultHttpDataSourceFactory);
    }
}
