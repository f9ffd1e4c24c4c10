/*
 * Supplies AndroidVersionUtil for Dagger: get and newAndroidVersionUtil each build a new object,
 * while create returns the one stateless INSTANCE shared by every caller.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class AndroidVersionUtil_Factory implements Factory<AndroidVersionUtil> {

  private static final AndroidVersionUtil_Factory INSTANCE = new AndroidVersionUtil_Factory();

  public AndroidVersionUtil_Factory() {}

  @Override
  public AndroidVersionUtil get() {
    return new AndroidVersionUtil();
  }

  public static Factory<AndroidVersionUtil> create() {
    return INSTANCE;
  }

  public static AndroidVersionUtil newAndroidVersionUtil() {
    return new AndroidVersionUtil();
  }
}
