/*
 * Supplies DeviceTypeUtil to Dagger through one shared factory, since construction needs no
 * inputs; each get() makes a new object.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class DeviceTypeUtil_Factory implements Factory<DeviceTypeUtil> {
  private static final DeviceTypeUtil_Factory INSTANCE = new DeviceTypeUtil_Factory();

  @Override
  public DeviceTypeUtil get() {
    return new DeviceTypeUtil();
  }

  public static Factory<DeviceTypeUtil> create() {
    return INSTANCE;
  }
}
