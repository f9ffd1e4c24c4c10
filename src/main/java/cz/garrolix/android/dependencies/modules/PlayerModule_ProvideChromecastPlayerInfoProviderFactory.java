/*
 * Supplies the chromecast PlayerInfoProvider by calling
 * PlayerModule.provideChromecastPlayerInfoProvider on every get(), so each call returns a new
 * ChromecastPlayerInfo. A null result throws a NullPointerException with the given message.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.media.player.PlayerInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideChromecastPlayerInfoProviderFactory
    implements Factory<PlayerInfoProvider> {
  private final PlayerModule module;

  public PlayerModule_ProvideChromecastPlayerInfoProviderFactory(PlayerModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public PlayerInfoProvider get() {
    return Preconditions.checkNotNull(
        module.provideChromecastPlayerInfoProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerInfoProvider> create(PlayerModule module) {
    return new PlayerModule_ProvideChromecastPlayerInfoProviderFactory(module);
  }

  /**
   * Proxies {@link PlayerModule#provideChromecastPlayerInfoProvider()}.
   */
  public static PlayerInfoProvider proxyProvideChromecastPlayerInfoProvider(PlayerModule instance) {
    // Calls the module directly, without the null check in get().
    return instance.provideChromecastPlayerInfoProvider();
  }
}
