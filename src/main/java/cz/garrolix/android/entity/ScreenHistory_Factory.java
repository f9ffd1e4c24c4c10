/*
 * Supplies ScreenHistory for dependency injection. get and newScreenHistory each build a new
 * instance, while create returns one shared factory.
 */
package cz.garrolix.android.entity;

import dagger.internal.Factory;

public final class ScreenHistory_Factory implements Factory<ScreenHistory> {
  private static final ScreenHistory_Factory INSTANCE = new ScreenHistory_Factory();

  @Override
  public ScreenHistory get() {
    return new ScreenHistory();
  }

  public static Factory<ScreenHistory> create() {
    return INSTANCE;
  }

  /** Proxies {@link ScreenHistory#ScreenHistory()}. */
  public static ScreenHistory newScreenHistory() {
    return new ScreenHistory();
  }
}
