/*
 * Supplies HwResourcesInfoFormatter to Dagger through one shared factory instance, since the
 * formatter takes no dependencies; each get() or newHwResourcesInfoFormatter call builds a new
 * formatter.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class HwResourcesInfoFormatter_Factory implements Factory<HwResourcesInfoFormatter> {
  private static final HwResourcesInfoFormatter_Factory INSTANCE =
      new HwResourcesInfoFormatter_Factory();

  @Override
  public HwResourcesInfoFormatter get() {
    return new HwResourcesInfoFormatter();
  }

  public static Factory<HwResourcesInfoFormatter> create() {
    return INSTANCE;
  }

  public static HwResourcesInfoFormatter newHwResourcesInfoFormatter() {
    return new HwResourcesInfoFormatter();
  }
}
