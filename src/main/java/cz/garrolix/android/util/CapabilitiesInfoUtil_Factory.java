/*
 * Supplies CapabilitiesInfoUtil to Dagger from three providers: one for the device's player
 * capabilities, one for the Chromecast's and one for the app preferences. Both capability
 * providers have the same type, so their order matters. The device one comes first, and swapping
 * the two arguments to create or to the constructor would mix them up without any type error.
 */
package cz.garrolix.android.util;

import cz.garrolix.android.media.player.PlayerCapabilities;
import cz.garrolix.android.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapabilitiesInfoUtil_Factory implements Factory<CapabilitiesInfoUtil> {
  private final Provider<PlayerCapabilities> devicePlayerCapabilitiesProvider;

  private final Provider<PlayerCapabilities> chromecastPlayerCapabilitiesProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public CapabilitiesInfoUtil_Factory(
      Provider<PlayerCapabilities> devicePlayerCapabilitiesProvider,
      Provider<PlayerCapabilities> chromecastPlayerCapabilitiesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // These asserts run only when assertions are enabled, so a null provider may otherwise get as
    // far as get() before failing.
    assert devicePlayerCapabilitiesProvider != null;
    this.devicePlayerCapabilitiesProvider = devicePlayerCapabilitiesProvider;
    assert chromecastPlayerCapabilitiesProvider != null;
    this.chromecastPlayerCapabilitiesProvider = chromecastPlayerCapabilitiesProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public CapabilitiesInfoUtil get() {
    // Each call builds a new instance from the values the providers return at that moment.
    return new CapabilitiesInfoUtil(
        devicePlayerCapabilitiesProvider.get(),
        chromecastPlayerCapabilitiesProvider.get(),
        appPreferencesProvider.get());
  }

  public static Factory<CapabilitiesInfoUtil> create(
      Provider<PlayerCapabilities> devicePlayerCapabilitiesProvider,
      Provider<PlayerCapabilities> chromecastPlayerCapabilitiesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CapabilitiesInfoUtil_Factory(
        devicePlayerCapabilitiesProvider, chromecastPlayerCapabilitiesProvider, appPreferencesProvider);
  }

  /**
   * Builds one directly from given values without providers; the same device-then-Chromecast order
   * applies.
   */
  public static CapabilitiesInfoUtil newCapabilitiesInfoUtil(
      PlayerCapabilities devicePlayerCapabilities,
      PlayerCapabilities chromecastPlayerCapabilities,
      AppPreferences appPreferences) {
    return new CapabilitiesInfoUtil(
        devicePlayerCapabilities, chromecastPlayerCapabilities, appPreferences);
  }
}
