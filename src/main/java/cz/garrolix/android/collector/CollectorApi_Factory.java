/*
 * Dagger factory that returns a new CollectorApi on every get(). create() always hands back the
 * same single factory instance.
 */
package cz.garrolix.android.collector;

import dagger.internal.Factory;

public final class CollectorApi_Factory implements Factory<CollectorApi> {
  private static final CollectorApi_Factory INSTANCE = new CollectorApi_Factory();

  @Override
  public CollectorApi get() {
    return new CollectorApi();
  }

  public static Factory<CollectorApi> create() {
    return INSTANCE;
  }
}
