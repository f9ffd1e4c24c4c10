/*
 * Supplies ScheduledTask objects to dependency injection through one shared, stateless factory.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class ScheduledTask_Factory implements Factory<ScheduledTask> {
  private static final ScheduledTask_Factory INSTANCE = new ScheduledTask_Factory();

  @Override
  public ScheduledTask get() {  
    // ScheduledTask creates its Handler in its constructor, so this call needs a thread that has a
    // Looper.
    return new ScheduledTask();
  }

  public static Factory<ScheduledTask> create() {  
    return INSTANCE;
  }
}
