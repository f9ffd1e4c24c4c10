/*
 * Dagger factory for DashMediaSourceFactory that holds one provider per constructor argument. get
 * pulls a value from each of the three providers and builds a new instance, create wraps the
 * providers in a factory, and newDashMediaSourceFactory builds one from ready values.
 */
package cz.garrolix.android.media.player.exo;

import android.os.Handler;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashMediaSourceFactory_Factory implements Factory<DashMediaSourceFactory> {
    private final Provider<DataSource.Factory> dataSourceFactoryProvider;
    private final Provider<DashChunkSource.Factory> dashChunkSourceFactoryProvider;
    private final Provider<Handler> exoPlayerHandlerProvider;

    public DashMediaSourceFactory_Factory(
            final Provider<DataSource.Factory> dataSourceFactoryProvider,
            final Provider<DashChunkSource.Factory> dashChunkSourceFactoryProvider,
            final Provider<Handler> exoPlayerHandlerProvider
    ) {

        // The three null checks are Java assertions, so they fire only when assertions are enabled
        // at runtime.
        assert dataSourceFactoryProvider != null;
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;

        assert dashChunkSourceFactoryProvider != null;
        this.dashChunkSourceFactoryProvider = dashChunkSourceFactoryProvider;

        assert exoPlayerHandlerProvider != null;
        this.exoPlayerHandlerProvider = exoPlayerHandlerProvider;
    }

    @Override
    public DashMediaSourceFactory get() {
        // Providers are read in constructor order: data source factory, chunk source factory, then
        // handler.
        return
                new DashMediaSourceFactory(
                        dataSourceFactoryProvider.get(), dashChunkSourceFactoryProvider.get(), exoPlayerHandlerProvider.get()
                );
    }

    /**
     * Static entry point that returns the factory as the Factory interface type.
     */
    public static Factory<DashMediaSourceFactory> create(
            final Provider<DataSource.Factory> dataSourceFactoryProvider,
            final Provider<DashChunkSource.Factory> dashChunkSourceFactoryProvider,
            final Provider<Handler> exoPlayerHandlerProvider
    ) {
        return new DashMediaSourceFactory_Factory(
                dataSourceFactoryProvider, dashChunkSourceFactoryProvider, exoPlayerHandlerProvider
        );
    }

    /**
     * Skips the providers entirely and passes the arguments straight to the constructor.
     */
    public static DashMediaSourceFactory newDashMediaSourceFactory(
            DataSource.Factory dataSourceFactory, DashChunkSource.Factory dashChunkSourceFactory, Handler exoPlayerHandler) {
        return new DashMediaSourceFactory(dataSourceFactory, dashChunkSourceFactory, exoPlayerHandler);
    }
}
