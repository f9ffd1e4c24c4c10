/*
 * Dagger factory that builds a FrameworkMediaDrmFactory from an injected DRM scheme UUID. Each
 * get() call creates a new instance and asks the provider for the UUID again at that moment.
 */
package cz.garrolix.android.util.drm;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

public final class FrameworkMediaDrmFactory_Factory implements Factory<FrameworkMediaDrmFactory> {
    private final Provider<UUID> drmSchemeUuidProvider;

    public FrameworkMediaDrmFactory_Factory(Provider<UUID> drmSchemeUuidProvider) {
        // This check runs only when the JVM has assertions enabled.
        assert drmSchemeUuidProvider != null;
        this.drmSchemeUuidProvider = drmSchemeUuidProvider;
    }

    @Override
    public FrameworkMediaDrmFactory get() {
        return new FrameworkMediaDrmFactory(drmSchemeUuidProvider.get());
    }

    public static Factory<FrameworkMediaDrmFactory> create(Provider<UUID> drmSchemeUuidProvider) {
        return new FrameworkMediaDrmFactory_Factory(drmSchemeUuidProvider);
    }
}
