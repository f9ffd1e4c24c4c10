/*
 * Supplies TimeFormatter objects through one shared, stateless factory or through the static
 * newTimeFormatter method.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class TimeFormatter_Factory implements Factory<TimeFormatter> {
  private static final TimeFormatter_Factory INSTANCE = new TimeFormatter_Factory();

  @Override
  public TimeFormatter get() {  
    // Each call builds a new TimeFormatter, and with it a new period formatter.
    return new TimeFormatter();
  }

  public static Factory<TimeFormatter> create() {  
    return INSTANCE;
  }
  
  public static TimeFormatter newTimeFormatter() {
    return new TimeFormatter();
  }
}
