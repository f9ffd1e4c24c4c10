/*
 * Dagger factory for ExtractorMediaSourceFactory with a data source factory provider and a handler
 * provider. get reads both and builds a new instance, and the static create wraps the two
 * providers.
 */
package cz.garrolix.android.media.player.exo;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtractorMediaSourceFactory_Factory implements Factory<ExtractorMediaSourceFactory> {
    private final Provider<DataSource.Factory> dataSourceFactoryProvider;
    private final Provider<Handler> exoPlayerHandlerProvider;

    public ExtractorMediaSourceFactory_Factory(
            final Provider<DataSource.Factory> dataSourceFactoryProvider,
            final Provider<Handler> exoPlayerHandlerProvider
    ) {
        // Null checks are assertions and fire only with assertions enabled; otherwise a null
        // provider fails in get.
        assert dataSourceFactoryProvider != null;
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;

        assert exoPlayerHandlerProvider != null;
        this.exoPlayerHandlerProvider = exoPlayerHandlerProvider;
    }

    @Override
    public ExtractorMediaSourceFactory get() {
        return
                new ExtractorMediaSourceFactory(
                        dataSourceFactoryProvider.get(), exoPlayerHandlerProvider.get()
                );
    }

    /**
     * Static entry point that returns this factory through the Factory interface.
     */
    public static Factory<ExtractorMediaSourceFactory> create(
            final Provider<DataSource.Factory> dataSourceFactoryProvider,
            final Provider<Handler> exoPlayerHandlerProvider
    ) {
        return new ExtractorMediaSourceFactory_Factory(dataSourceFactoryProvider, exoPlayerHandlerProvider);
    }
}
