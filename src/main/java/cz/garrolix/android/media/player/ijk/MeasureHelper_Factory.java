/*
 * Dagger factory for MeasureHelper, which has no dependencies. One shared factory serves every
 * caller, while get() still builds a new helper each time.
 */
package cz.garrolix.android.media.player.ijk;

import dagger.internal.Factory;

public final class MeasureHelper_Factory implements Factory<MeasureHelper> {
  private static final MeasureHelper_Factory INSTANCE = new MeasureHelper_Factory();

  @Override
  public MeasureHelper get() {
    return new MeasureHelper();
  }

  public static Factory<MeasureHelper> create() {
    return INSTANCE;
  }
}
