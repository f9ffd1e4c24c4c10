/*
 * Supplies IntentChecker to Dagger, building each one from the PackageManager the stored provider
 * returns.
 */
package cz.garrolix.android.util;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentChecker_Factory implements Factory<IntentChecker> {
  private final Provider<PackageManager> packageManagerProvider;

  public IntentChecker_Factory(Provider<PackageManager> packageManagerProvider) {
    // Checked only when assertions are enabled, so a null provider otherwise fails at get().
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public IntentChecker get() {
    // A new checker on every call.
    return new IntentChecker(packageManagerProvider.get());
  }

  public static Factory<IntentChecker> create(Provider<PackageManager> packageManagerProvider) {
    return new IntentChecker_Factory(packageManagerProvider);
  }
}
