/*
 * The factory holds no state, so create always returns one shared instance, while get builds a new
 * PlayerBuildConfigUtil on each call.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class PlayerBuildConfigUtil_Factory implements Factory<PlayerBuildConfigUtil> {
  private static final PlayerBuildConfigUtil_Factory INSTANCE = new PlayerBuildConfigUtil_Factory();

  @Override
  public PlayerBuildConfigUtil get() {  
    return new PlayerBuildConfigUtil();
  }

  public static Factory<PlayerBuildConfigUtil> create() {  
    return INSTANCE;
  }
}
