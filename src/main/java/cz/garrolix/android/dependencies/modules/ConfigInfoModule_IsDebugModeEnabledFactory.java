/*
 * Supplies the confDebugModeEnabled flag. get() reads the preference flag provider, unboxes the
 * value into ConfigInfoModule.isDebugModeEnabled, and boxes the result back into a Boolean.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigInfoModule_IsDebugModeEnabledFactory implements Factory<Boolean> {
  private final ConfigInfoModule module;

  private final Provider<Boolean> prefsDebugModeEnabledProvider;

  public ConfigInfoModule_IsDebugModeEnabledFactory(
      ConfigInfoModule module, Provider<Boolean> prefsDebugModeEnabledProvider) {
    assert module != null;
    this.module = module;
    assert prefsDebugModeEnabledProvider != null;
    this.prefsDebugModeEnabledProvider = prefsDebugModeEnabledProvider;
  }

  @Override
  public Boolean get() {
    // The module returns a primitive, so autoboxing never yields null and this check always
    // passes; a null from the provider throws a NullPointerException while the argument is
    // unboxed.
    return Preconditions.checkNotNull(module.isDebugModeEnabled(prefsDebugModeEnabledProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      ConfigInfoModule module, Provider<Boolean> prefsDebugModeEnabledProvider) {
    return new ConfigInfoModule_IsDebugModeEnabledFactory(module, prefsDebugModeEnabledProvider);
  }

  /** Proxies {@link ConfigInfoModule#isDebugModeEnabled(boolean)}. */
  public static boolean proxyIsDebugModeEnabled(
      ConfigInfoModule instance, boolean prefsDebugModeEnabled) {
    return instance.isDebugModeEnabled(prefsDebugModeEnabled);
  }
}
