/*
 * Dagger Factory for DrmInfoContainer with no dependencies: create() always returns the one shared
 * factory, while get() and newDrmInfoContainer() each construct a new container.
 */
package cz.garrolix.android.util.drm;

import dagger.internal.Factory;

public final class DrmInfoContainer_Factory implements Factory<DrmInfoContainer> {
  private static final DrmInfoContainer_Factory INSTANCE = new DrmInfoContainer_Factory();

  @Override
  public DrmInfoContainer get() {
    return new DrmInfoContainer();
  }

  public static Factory<DrmInfoContainer> create() {
    return INSTANCE;
  }

  public static DrmInfoContainer newDrmInfoContainer() {
    return new DrmInfoContainer();
  }
}
