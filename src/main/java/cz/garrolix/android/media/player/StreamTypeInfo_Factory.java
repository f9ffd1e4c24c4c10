/*
 * Dagger factory that builds StreamTypeInfo from a PlayerCapabilities provider. get asks the
 * provider for a value on every call, while create and newStreamTypeInfo are static entry points
 * that wrap a provider or take a ready value.
 */
package cz.garrolix.android.media.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamTypeInfo_Factory implements Factory<StreamTypeInfo> {

    private final Provider<PlayerCapabilities> playerCapabilitiesProvider;

    public StreamTypeInfo_Factory(Provider<PlayerCapabilities> playerCapabilitiesProvider) {
        // Assertions run only when the JVM enables them; otherwise a null provider fails later in
        // get.
        assert playerCapabilitiesProvider != null;
        this.playerCapabilitiesProvider = playerCapabilitiesProvider;
    }

    @Override
    public StreamTypeInfo get() {
        return
                new StreamTypeInfo(
                        playerCapabilitiesProvider.get());
    }

    public static Factory<StreamTypeInfo> create(Provider<PlayerCapabilities> playerCapabilitiesProvider) {
        return new StreamTypeInfo_Factory(playerCapabilitiesProvider);
    }

    /**
     * Builds directly from a given value, with no provider involved.
     */
    public static StreamTypeInfo newStreamTypeInfo(PlayerCapabilities playerCapabilities) {
        return new StreamTypeInfo(playerCapabilities);
    }
}
