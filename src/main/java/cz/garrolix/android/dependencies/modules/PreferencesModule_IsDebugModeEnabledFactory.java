/*
 * Serves the prefsDebugModeEnabled flag as a boxed Boolean by reading AppPreferences through
 * PreferencesModule.isDebugModeEnabled. Nothing is kept between calls, so each get() reads the
 * preferences again.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_IsDebugModeEnabledFactory
  implements Factory<Boolean> {
  private final PreferencesModule module;
  private final Provider<AppPreferences> appPreferencesProvider;

  public PreferencesModule_IsDebugModeEnabledFactory(PreferencesModule module, Provider<AppPreferences> appPreferencesProvider)
  {
    assert (module != null);
    this.module = module;
    assert (appPreferencesProvider != null);
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public Boolean get()
  {
    // Boolean.valueOf boxes the primitive result to fit Factory<Boolean>. The boxed value is never
    // null, so checkNotNull always passes it through.
    return Preconditions.checkNotNull(Boolean.valueOf(this.module.isDebugModeEnabled(this.appPreferencesProvider.get())), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(PreferencesModule module, Provider<AppPreferences> appPreferencesProvider) {
    return new PreferencesModule_IsDebugModeEnabledFactory(module, appPreferencesProvider);
  }

  /**
   * Returns the primitive boolean directly, without boxing.
   */
  public static boolean proxyIsDebugModeEnabled(PreferencesModule instance, AppPreferences appPreferences)
  {
    return instance.isDebugModeEnabled(appPreferences);
  }
}
