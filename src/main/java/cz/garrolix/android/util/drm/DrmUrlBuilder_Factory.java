/*
 * Dagger Factory for DrmUrlBuilder with no dependencies; create() returns one shared factory, and
 * each get() or newDrmUrlBuilder() call makes a new builder.
 */
package cz.garrolix.android.util.drm;

import dagger.internal.Factory;

public final class DrmUrlBuilder_Factory implements Factory<DrmUrlBuilder> {
  private static final DrmUrlBuilder_Factory INSTANCE = new DrmUrlBuilder_Factory();

  @Override
  public DrmUrlBuilder get() {
    return new DrmUrlBuilder();
  }

  public static Factory<DrmUrlBuilder> create() {
    return INSTANCE;
  }

  public static DrmUrlBuilder newDrmUrlBuilder() {
    return new DrmUrlBuilder();
  }
}
