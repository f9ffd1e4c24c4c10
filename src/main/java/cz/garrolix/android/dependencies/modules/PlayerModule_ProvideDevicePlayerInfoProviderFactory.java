/*
 * Turns a PlayerType into a PlayerInfoProvider through
 * PlayerModule.provideDevicePlayerInfoProvider, fetching the type from its provider on every
 * get(). It links the PlayerType derived from preferences to the capabilities binding.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.media.player.PlayerInfoProvider;
import cz.garrolix.android.media.player.PlayerType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDevicePlayerInfoProviderFactory
  implements Factory<PlayerInfoProvider> {
  private final PlayerModule module;
  private final Provider<PlayerType> playerTypeProvider;

  public PlayerModule_ProvideDevicePlayerInfoProviderFactory(PlayerModule module, Provider<PlayerType> playerTypeProvider)
  {
    assert (module != null);
    this.module = module;
    assert (playerTypeProvider != null);
    this.playerTypeProvider = playerTypeProvider;
  }

  @Override
  public PlayerInfoProvider get()
  {
    // The type is read first, and if the module returns null, checkNotNull throws
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.provideDevicePlayerInfoProvider(this.playerTypeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerInfoProvider> create(PlayerModule module, Provider<PlayerType> playerTypeProvider) {
    return new PlayerModule_ProvideDevicePlayerInfoProviderFactory(module, playerTypeProvider);
  }

  /**
   * Makes the same module call without the provider lookup or the null check.
   */
  public static PlayerInfoProvider proxyProvideDevicePlayerInfoProvider(PlayerModule instance, PlayerType playerType)
  {
    return instance.provideDevicePlayerInfoProvider(playerType);
  }
}
