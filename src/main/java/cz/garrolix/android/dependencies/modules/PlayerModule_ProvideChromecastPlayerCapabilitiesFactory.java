/*
 * Supplies the chromecast PlayerCapabilities. Each get() takes an instance from the injected
 * PlayerInfoProvider provider and hands it to PlayerModule.provideChromecastPlayerCapabilities. It
 * throws a NullPointerException if the capabilities come back null. The proxy skips both the
 * provider and the check.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.media.player.PlayerCapabilities;
import cz.garrolix.android.media.player.PlayerInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideChromecastPlayerCapabilitiesFactory
    implements Factory<PlayerCapabilities> {
  private final PlayerModule module;

  /**
   * Typed only as PlayerInfoProvider, so nothing here stops the device-named provider being passed
   * instead of the chromecast one.
   */
  private final Provider<PlayerInfoProvider> playerInfoProvider;

  public PlayerModule_ProvideChromecastPlayerCapabilitiesFactory(
      PlayerModule module, Provider<PlayerInfoProvider> playerInfoProvider) {
    assert module != null;
    this.module = module;
    assert playerInfoProvider != null;
    this.playerInfoProvider = playerInfoProvider;
  }

  @Override
  public PlayerCapabilities get() {
    // The provider is resolved again on every call, so a fresh info object may be built before its
    // capabilities are read.
    return Preconditions.checkNotNull(
        module.provideChromecastPlayerCapabilities(playerInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerCapabilities> create(
      PlayerModule module, Provider<PlayerInfoProvider> playerInfoProvider) {
    return new PlayerModule_ProvideChromecastPlayerCapabilitiesFactory(module, playerInfoProvider);
  }

  /**
   * Proxies {@link PlayerModule#provideChromecastPlayerCapabilities(PlayerInfoProvider)}.
   */
  public static PlayerCapabilities proxyProvideChromecastPlayerCapabilities(
      PlayerModule instance, PlayerInfoProvider playerInfoProvider) {
    return instance.provideChromecastPlayerCapabilities(playerInfoProvider);
  }
}
