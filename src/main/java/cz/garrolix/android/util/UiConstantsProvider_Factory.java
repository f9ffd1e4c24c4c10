/*
 * Supplies UiConstantsProvider objects through one shared, stateless factory.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class UiConstantsProvider_Factory implements Factory<UiConstantsProvider> {
  private static final UiConstantsProvider_Factory INSTANCE = new UiConstantsProvider_Factory();

  @Override
  public UiConstantsProvider get() {  
    // Every new instance starts with short intervals switched off.
    return new UiConstantsProvider();
  }

  public static Factory<UiConstantsProvider> create() {  
    return INSTANCE;
  }
}
