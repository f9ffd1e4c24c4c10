/*
 * Serves the prefsApiUrl string by reading AppPreferences.getApiUrl through
 * PreferencesModule.provideApiUrl. Nothing is cached, so each get() reads the preferences again.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideApiUrlFactory
  implements Factory<String> {
  private final PreferencesModule module;
  private final Provider<AppPreferences> appPreferencesProvider;

  public PreferencesModule_ProvideApiUrlFactory(PreferencesModule module, Provider<AppPreferences> appPreferencesProvider)
  {
    assert (module != null);
    this.module = module;
    assert (appPreferencesProvider != null);
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public String get()
  {
    // If the preferences return a null URL, this throws NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(this.module.provideApiUrl(this.appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(PreferencesModule module, Provider<AppPreferences> appPreferencesProvider) {
    return new PreferencesModule_ProvideApiUrlFactory(module, appPreferencesProvider);
  }

  /**
   * Returns the module result unchecked, so a null URL passes through here.
   */
  public static String proxyProvideApiUrl(PreferencesModule instance, AppPreferences appPreferences)
  {
    return instance.provideApiUrl(appPreferences);
  }
}
