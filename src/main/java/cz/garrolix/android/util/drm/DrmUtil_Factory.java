/*
 * Dagger Factory for DrmUtil. It holds providers for ApiCalls, DrmPreferences, DrmInfoContainer
 * and DrmInfoConverter and uses all four each time get() builds a new DrmUtil.
 */
package cz.garrolix.android.util.drm;

import cz.garrolix.android.preferences.DrmPreferences;
import cz.garrolix.androidapi.ApiCalls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrmUtil_Factory implements Factory<DrmUtil> {
  private final Provider<ApiCalls> apiProvider;

  private final Provider<DrmPreferences> drmPreferencesProvider;

  private final Provider<DrmInfoContainer> drmInfoContainerProvider;

  private final Provider<DrmInfoConverter> drmInfoConverterProvider;

  public DrmUtil_Factory(
      Provider<ApiCalls> apiProvider,
      Provider<DrmPreferences> drmPreferencesProvider,
      Provider<DrmInfoContainer> drmInfoContainerProvider,
      Provider<DrmInfoConverter> drmInfoConverterProvider) {
    // Each null check runs only when assertions are enabled. With assertions off, a null provider
    // is stored and throws later, on get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert drmPreferencesProvider != null;
    this.drmPreferencesProvider = drmPreferencesProvider;
    assert drmInfoContainerProvider != null;
    this.drmInfoContainerProvider = drmInfoContainerProvider;
    assert drmInfoConverterProvider != null;
    this.drmInfoConverterProvider = drmInfoConverterProvider;
  }

  @Override
  public DrmUtil get() {
    // The providers are read in constructor-parameter order on each call. Whether ApiCalls or the
    // container is shared across instances depends on the providers, not on this factory.
    return new DrmUtil(
        apiProvider.get(),
        drmPreferencesProvider.get(),
        drmInfoContainerProvider.get(),
        drmInfoConverterProvider.get());
  }

  public static Factory<DrmUtil> create(
      Provider<ApiCalls> apiProvider,
      Provider<DrmPreferences> drmPreferencesProvider,
      Provider<DrmInfoContainer> drmInfoContainerProvider,
      Provider<DrmInfoConverter> drmInfoConverterProvider) {
    // Makes a new factory on every call and keeps the same four providers.
    return new DrmUtil_Factory(
        apiProvider,
        drmPreferencesProvider,
        drmInfoContainerProvider,
        drmInfoConverterProvider);
  }
}
