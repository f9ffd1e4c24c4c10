/*
 * Provides SessionData for dependency injection. Each get call builds a fresh instance, and create
 * returns one shared factory.
 */
package cz.garrolix.android.entity;

import dagger.internal.Factory;

public final class SessionData_Factory implements Factory<SessionData> {
  private static final SessionData_Factory INSTANCE = new SessionData_Factory();

  @Override
  public SessionData get() {
    return new SessionData();
  }

  public static Factory<SessionData> create() {
    return INSTANCE;
  }
}
