/*
 * Supplies BrowserUtil to Dagger through one shared stateless factory, since construction needs no
 * dependencies; each get() returns a new instance.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class BrowserUtil_Factory implements Factory<BrowserUtil> {
  private static final BrowserUtil_Factory INSTANCE = new BrowserUtil_Factory();

  @Override
  public BrowserUtil get() {
    return new BrowserUtil();
  }

  public static Factory<BrowserUtil> create() {
    return INSTANCE;
  }

  public static BrowserUtil newBrowserUtil() {
    return new BrowserUtil();
  }
}
