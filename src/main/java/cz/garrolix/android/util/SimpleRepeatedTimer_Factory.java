/*
 * Supplies SimpleRepeatedTimer objects to dependency injection. create returns one shared,
 * stateless factory, and newSimpleRepeatedTimer builds an instance directly through the
 * package-private constructor.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class SimpleRepeatedTimer_Factory implements Factory<SimpleRepeatedTimer> {
  private static final SimpleRepeatedTimer_Factory INSTANCE = new SimpleRepeatedTimer_Factory();

  @Override
  public SimpleRepeatedTimer get() {  
    return new SimpleRepeatedTimer();
  }

  public static Factory<SimpleRepeatedTimer> create() {  
    return INSTANCE;
  }
  
  public static SimpleRepeatedTimer newSimpleRepeatedTimer() {
    return new SimpleRepeatedTimer();
  }
}
