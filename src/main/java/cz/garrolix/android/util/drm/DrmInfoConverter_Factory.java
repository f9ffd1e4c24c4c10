/*
 * Dagger Factory for DrmInfoConverter with no dependencies: create() returns one shared factory,
 * and get() and newDrmInfoConverter() each construct a new converter.
 */
package cz.garrolix.android.util.drm;

import dagger.internal.Factory;

public final class DrmInfoConverter_Factory implements Factory<DrmInfoConverter> {
  private static final DrmInfoConverter_Factory INSTANCE = new DrmInfoConverter_Factory();

  @Override
  public DrmInfoConverter get() {
    return new DrmInfoConverter();
  }

  public static Factory<DrmInfoConverter> create() {
    return INSTANCE;
  }

  public static DrmInfoConverter newDrmInfoConverter() {
    return new DrmInfoConverter();
  }
}
