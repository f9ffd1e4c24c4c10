/*
 * Factory that builds a CpuUsageTracker, pulling its CpuUsageReader from the given provider.
 */
package cz.garrolix.android.resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CpuUsageTracker_Factory implements Factory<CpuUsageTracker> {
  private final Provider<CpuUsageReader> cpuUsageReaderProvider;

  public CpuUsageTracker_Factory(Provider<CpuUsageReader> cpuUsageReaderProvider) {
    // The null check only runs when JVM assertions are enabled.
    assert cpuUsageReaderProvider != null;
    this.cpuUsageReaderProvider = cpuUsageReaderProvider;
  }

  @Override
  public CpuUsageTracker get() {
    // A new tracker is created per get(), so each one has its own previous-sample state; the
    // provider decides whether readers are shared.
    return new CpuUsageTracker(cpuUsageReaderProvider.get());
  }

  public static Factory<CpuUsageTracker> create(Provider<CpuUsageReader> cpuUsageReaderProvider) {
    return new CpuUsageTracker_Factory(cpuUsageReaderProvider);
  }
}
