/*
 * Dagger factory for HlsMediaSourceFactory built from a data source factory provider and a handler
 * provider. get reads both providers and builds a new instance each time, create wraps the
 * providers, and newHlsMediaSourceFactory builds one from ready values.
 */
package cz.garrolix.android.media.player.exo;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HlsMediaSourceFactory_Factory implements Factory<HlsMediaSourceFactory> {
    private final Provider<DataSource.Factory> dataSourceFactoryProvider;
    private final Provider<Handler> exoPlayerHandlerProvider;

    public HlsMediaSourceFactory_Factory(
            final Provider<DataSource.Factory> dataSourceFactoryProvider,
            final Provider<Handler> exoPlayerHandlerProvider
    ) {
        // These null checks are assertions, active only when assertions are enabled at runtime.
        assert dataSourceFactoryProvider != null;
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;

        assert exoPlayerHandlerProvider != null;
        this.exoPlayerHandlerProvider = exoPlayerHandlerProvider;
    }

    @Override
    public HlsMediaSourceFactory get() {
        return
                new HlsMediaSourceFactory(
                        dataSourceFactoryProvider.get(), exoPlayerHandlerProvider.get()
                );
    }

    /**
     * Static entry point that returns this factory through the Factory interface.
     */
    public static Factory<HlsMediaSourceFactory> create(
            final Provider<DataSource.Factory> dataSourceFactoryProvider,
            final Provider<Handler> exoPlayerHandlerProvider
    ) {
        return new HlsMediaSourceFactory_Factory(dataSourceFactoryProvider, exoPlayerHandlerProvider);
    }

    /**
     * Takes ready values and calls the constructor directly, with no provider involved.
     */
    public static HlsMediaSourceFactory newHlsMediaSourceFactory(DataSource.Factory dataSourceFactory, Handler exoPlayerHandler) {
        return new HlsMediaSourceFactory(dataSourceFactory, exoPlayerHandler);
    }
}
