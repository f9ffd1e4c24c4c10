/*
 * Sets PvrAdapter's mAppPreferences field from a stored Provider after the adapter has been
 * constructed. PvrAdapter_Factory.get() calls injectMembers on each new adapter, so every adapter
 * gets a value from the provider.
 */
package cz.garrolix.android.adapter;

import cz.garrolix.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PvrAdapter_MembersInjector implements MembersInjector<PvrAdapter> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  public PvrAdapter_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider) {
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
  }

  public static MembersInjector<PvrAdapter> create(
      Provider<AppPreferences> mAppPreferencesProvider) {
    return new PvrAdapter_MembersInjector(mAppPreferencesProvider);
  }

  @Override
  public void injectMembers(PvrAdapter instance) {
    // A null instance is rejected with a message that names the cause, instead of failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  /**
   * Static variant: it uses the provider passed in rather than the stored one, and it does not
   * check instance for null.
   */
  public static void injectMAppPreferences(
      PvrAdapter instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }
}
