/*
 * Dagger factory for PlayerTypeIdConverter: create() returns one shared factory, and each get()
 * builds a new converter.
 */
package cz.garrolix.android.media.player;

import dagger.internal.Factory;

public final class PlayerTypeIdConverter_Factory implements Factory<PlayerTypeIdConverter> {
  private static final PlayerTypeIdConverter_Factory INSTANCE = new PlayerTypeIdConverter_Factory();

  @Override
  public PlayerTypeIdConverter get() {
    return new PlayerTypeIdConverter();
  }

  public static Factory<PlayerTypeIdConverter> create() {
    return INSTANCE;
  }
}
