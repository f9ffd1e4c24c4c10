/*
 * Dagger factory that builds a new DrmPreferences from the provided Context on each get().
 * newDrmPreferences does the same from a plain Context, reaching the package-private constructor
 * from inside the package.
 */
package cz.garrolix.android.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrmPreferences_Factory implements Factory<DrmPreferences> {
  private final Provider<Context> contextProvider;

  public DrmPreferences_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DrmPreferences get() {
    // No caching happens here for the class's singleton scope.
    return new DrmPreferences(contextProvider.get());
  }

  public static Factory<DrmPreferences> create(Provider<Context> contextProvider) {
    return new DrmPreferences_Factory(contextProvider);
  }

  /** Proxies {@link DrmPreferences#DrmPreferences(Context)}. */
  public static DrmPreferences newDrmPreferences(Context context) {
    return new DrmPreferences(context);
  }
}
