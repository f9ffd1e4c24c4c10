/*
 * Supplies AppVersionUtil to Dagger; it needs no dependencies, so one shared factory instance
 * serves all callers, while each get() still builds a new object.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class AppVersionUtil_Factory implements Factory<AppVersionUtil> {
  private static final AppVersionUtil_Factory INSTANCE = new AppVersionUtil_Factory();

  @Override
  public AppVersionUtil get() {
    return new AppVersionUtil();
  }

  public static Factory<AppVersionUtil> create() {
    return INSTANCE;
  }

  public static AppVersionUtil newAppVersionUtil() {
    return new AppVersionUtil();
  }
}
