/*
 * Dagger factory for ExoPlayerFactoryStv with a Context provider and a TrackSelector provider. get
 * reads both providers and builds a new instance, and the static create wraps the two providers.
 */
package cz.garrolix.android.media.player.exo;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExoPlayerFactoryStv_Factory implements Factory<ExoPlayerFactoryStv> {
    private final Provider<Context> contextProvider;
    private final Provider<TrackSelector> trackSelectorProvider;

    public ExoPlayerFactoryStv_Factory(
            final Provider<Context> contextProvider,
            final Provider<TrackSelector> trackSelectorProvider
    ) {

        // Both null checks are assertions, so they run only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;

        assert trackSelectorProvider != null;
        this.trackSelectorProvider = trackSelectorProvider;
    }

    @Override
    public ExoPlayerFactoryStv get() {
        return
                new ExoPlayerFactoryStv(
                        contextProvider.get(), trackSelectorProvider.get()
                );
    }

    /**
     * Static entry point that returns this factory through the Factory interface.
     */
    public static Factory<ExoPlayerFactoryStv> create(
            final Provider<Context> contextProvider,
            final Provider<TrackSelector> trackSelectorProvider
    ) {
        return new ExoPlayerFactoryStv_Factory(contextProvider, trackSelectorProvider);
    }
}
