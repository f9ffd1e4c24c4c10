/*
 * Reads AppPreferences through its provider and turns them into a PlayerType with
 * PlayerModule.providePlayerType. That type starts the chain of info provider and capabilities
 * bindings in this package. The preferences are therefore read again each time get() runs.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidePlayerTypeFactory
  implements Factory<PlayerType> {
  private final PlayerModule module;
  private final Provider<AppPreferences> appPreferencesProvider;

  public PlayerModule_ProvidePlayerTypeFactory(PlayerModule module, Provider<AppPreferences> appPreferencesProvider)
  {
    assert (module != null);
    this.module = module;
    assert (appPreferencesProvider != null);
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PlayerType get()
  {
    // Throws NullPointerException with this message if the module yields no type.
    return Preconditions.checkNotNull(this.module.providePlayerType(this.appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerType> create(PlayerModule module, Provider<AppPreferences> appPreferencesProvider) {
    return new PlayerModule_ProvidePlayerTypeFactory(module, appPreferencesProvider);
  }

  public static PlayerType proxyProvidePlayerType(PlayerModule instance, AppPreferences appPreferences)
  {
    return instance.providePlayerType(appPreferences);
  }
}
