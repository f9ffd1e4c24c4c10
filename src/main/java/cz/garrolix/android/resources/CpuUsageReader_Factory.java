/*
 * Factory that hands out a single shared stateless instance from create() and builds a new
 * CpuUsageReader on every get().
 */
package cz.garrolix.android.resources;

import dagger.internal.Factory;

public final class CpuUsageReader_Factory implements Factory<CpuUsageReader> {
  private static final CpuUsageReader_Factory INSTANCE = new CpuUsageReader_Factory();

  @Override
  public CpuUsageReader get() {
    return new CpuUsageReader();
  }

  public static Factory<CpuUsageReader> create() {
    return INSTANCE;
  }
}
