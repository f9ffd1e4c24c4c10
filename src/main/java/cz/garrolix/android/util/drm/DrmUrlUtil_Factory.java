/*
 * Dagger Factory for DrmUrlUtil. It stores providers for DrmUrlBuilder, DrmInfoContainer and
 * AccountPreferences and asks each one for a value whenever get() builds a new DrmUrlUtil.
 */
package cz.garrolix.android.util.drm;

import cz.garrolix.android.preferences.AccountPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrmUrlUtil_Factory implements Factory<DrmUrlUtil> {
  private final Provider<DrmUrlBuilder> drmUrlBuilderProvider;

  private final Provider<DrmInfoContainer> drmInfoContainerProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  public DrmUrlUtil_Factory(
      Provider<DrmUrlBuilder> drmUrlBuilderProvider,
      Provider<DrmInfoContainer> drmInfoContainerProvider,
      Provider<AccountPreferences> accountPreferencesProvider) {
    // Null checks run only when assertions are enabled; otherwise a null provider is stored and
    // throws when get() calls it.
    assert drmUrlBuilderProvider != null;
    this.drmUrlBuilderProvider = drmUrlBuilderProvider;
    assert drmInfoContainerProvider != null;
    this.drmInfoContainerProvider = drmInfoContainerProvider;
    assert accountPreferencesProvider != null;
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  @Override
  public DrmUrlUtil get() {
    // Each call reads the three providers in constructor-parameter order. Whether the dependencies
    // are shared between instances is decided by the providers, not here.
    return new DrmUrlUtil(
        drmUrlBuilderProvider.get(),
        drmInfoContainerProvider.get(),
        accountPreferencesProvider.get());
  }

  public static Factory<DrmUrlUtil> create(
      Provider<DrmUrlBuilder> drmUrlBuilderProvider,
      Provider<DrmInfoContainer> drmInfoContainerProvider,
      Provider<AccountPreferences> accountPreferencesProvider) {
    // Returns a new factory on each call, unlike the dependency-free factories that hand out one
    // shared instance.
    return new DrmUrlUtil_Factory(
        drmUrlBuilderProvider, drmInfoContainerProvider, accountPreferencesProvider);
  }

  /**
   * Builds a DrmUrlUtil directly from ready-made instances without using any provider. This works
   * because this class is in the same package as the package-private constructor.
   */
  public static DrmUrlUtil newDrmUrlUtil(
      DrmUrlBuilder drmUrlBuilder,
      DrmInfoContainer drmInfoContainer,
      AccountPreferences accountPreferences) {
    return new DrmUrlUtil(drmUrlBuilder, drmInfoContainer, accountPreferences);
  }
}
