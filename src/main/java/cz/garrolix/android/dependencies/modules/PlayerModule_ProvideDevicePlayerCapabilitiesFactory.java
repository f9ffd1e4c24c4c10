/*
 * Resolves PlayerCapabilities by getting a PlayerInfoProvider and passing it to
 * PlayerModule.provideDevicePlayerCapabilities. The info provider is itself built from the
 * PlayerType binding. The capabilities therefore depend on the player type that the sibling
 * factory derives from AppPreferences.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.media.player.PlayerCapabilities;
import cz.garrolix.android.media.player.PlayerInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDevicePlayerCapabilitiesFactory
  implements Factory<PlayerCapabilities> {
  private final PlayerModule module;
  private final Provider<PlayerInfoProvider> playerInfoProvider;

  public PlayerModule_ProvideDevicePlayerCapabilitiesFactory(PlayerModule module, Provider<PlayerInfoProvider> playerInfoProvider)
  {
    assert (module != null);
    this.module = module;
    assert (playerInfoProvider != null);
    this.playerInfoProvider = playerInfoProvider;
  }

  @Override
  public PlayerCapabilities get()
  {
    // A null from the module method ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideDevicePlayerCapabilities(this.playerInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerCapabilities> create(PlayerModule module, Provider<PlayerInfoProvider> playerInfoProvider) {
    return new PlayerModule_ProvideDevicePlayerCapabilitiesFactory(module, playerInfoProvider);
  }

  /**
   * Calls the module directly for a caller that already has the info provider, with no null check.
   */
  public static PlayerCapabilities proxyProvideDevicePlayerCapabilities(PlayerModule instance, PlayerInfoProvider playerInfoProvider)
  {
    return instance.provideDevicePlayerCapabilities(playerInfoProvider);
  }
}
