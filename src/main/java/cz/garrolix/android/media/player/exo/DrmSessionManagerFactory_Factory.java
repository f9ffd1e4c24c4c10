/*
 * Dagger factory for DrmSessionManagerFactory, keeping one provider for each of the five
 * constructor arguments. get reads every provider once and builds a new DrmSessionManagerFactory,
 * while the static create wraps a set of providers in this factory. There is no static method that
 * takes ready values.
 */
package cz.garrolix.android.media.player.exo;

import android.os.Handler;

import cz.garrolix.android.util.drm.DrmUrlUtil;
import cz.garrolix.android.util.drm.FrameworkMediaDrmFactory;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

public final class DrmSessionManagerFactory_Factory implements Factory<DrmSessionManagerFactory> {
    /**
     * The providers are kept as given; none of them is read until get is called.
     */
    private final Provider<FrameworkMediaDrmFactory> frameworkMediaDrmFactoryProvider;
    private final Provider<UUID> drmSchemeUuidProvider;
    private final Provider<HttpMediaDrmCallbackFactory> httpMediaDrmCallbackFactoryProvider;
    private final Provider<DrmUrlUtil> drmUrlUtilProvider;
    private final Provider<Handler> handlerProvider;

    public DrmSessionManagerFactory_Factory(
            final Provider<FrameworkMediaDrmFactory> frameworkMediaDrmFactoryProvider,
            final Provider<UUID> drmSchemeUuidProvider,
            final Provider<HttpMediaDrmCallbackFactory> httpMediaDrmCallbackFactoryProvider,
            final Provider<DrmUrlUtil> drmUrlUtilProvider,
            final Provider<Handler> handlerProvider
    ) {

        // Each null check is an assertion, active only when assertions are enabled, so a null
        // provider otherwise surfaces as an exception in get.
        assert frameworkMediaDrmFactoryProvider != null;
        this.frameworkMediaDrmFactoryProvider = frameworkMediaDrmFactoryProvider;


        assert drmSchemeUuidProvider != null;
        this.drmSchemeUuidProvider = drmSchemeUuidProvider;

        assert httpMediaDrmCallbackFactoryProvider != null;
        this.httpMediaDrmCallbackFactoryProvider = httpMediaDrmCallbackFactoryProvider;

        assert drmUrlUtilProvider != null;
        this.drmUrlUtilProvider = drmUrlUtilProvider;

        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public DrmSessionManagerFactory get() {
        // The provider values go to the constructor in its order: media DRM factory, scheme UUID,
        // callback factory, URL utility, handler.
        return
                new DrmSessionManagerFactory(
                        frameworkMediaDrmFactoryProvider.get(),
                        drmSchemeUuidProvider.get(),
                        httpMediaDrmCallbackFactoryProvider.get(),
                        drmUrlUtilProvider.get(),
                        handlerProvider.get()
                );
    }

    /**
     * Static entry point that returns this factory through the Factory interface.
     */
    public static Factory<DrmSessionManagerFactory> create(
            final Provider<FrameworkMediaDrmFactory> frameworkMediaDrmFactoryProvider,
            final Provider<UUID> drmSchemeUuidProvider,
            final Provider<HttpMediaDrmCallbackFactory> httpMediaDrmCallbackFactoryProvider,
            final Provider<DrmUrlUtil> drmUrlUtilProvider,
            final Provider<Handler> handlerProvider
    ) {
        return new DrmSessionManagerFactory_Factory(
                frameworkMediaDrmFactoryProvider, drmSchemeUuidProvider, httpMediaDrmCallbackFactoryProvider,
                drmUrlUtilProvider, handlerProvider
        );
    }
}
