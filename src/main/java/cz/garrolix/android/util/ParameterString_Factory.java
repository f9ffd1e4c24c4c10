/*
 * Builds ParameterString instances from a Resources provider and an Integer id provider. create
 * wraps both providers, and each get call reads both again, so every instance is new.
 */
package cz.garrolix.android.util;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParameterString_Factory implements Factory<ParameterString> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<Integer> stringIdProvider;

  public ParameterString_Factory(
      Provider<Resources> resourcesProvider, Provider<Integer> stringIdProvider) {  
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert stringIdProvider != null;
    this.stringIdProvider = stringIdProvider;
  }

  @Override
  public ParameterString get() {  
    // The Integer from stringIdProvider is unboxed to int, so a null value throws
    // NullPointerException here.
    return new ParameterString(resourcesProvider.get(), stringIdProvider.get());
  }

  public static Factory<ParameterString> create(
      Provider<Resources> resourcesProvider, Provider<Integer> stringIdProvider) {  
    return new ParameterString_Factory(resourcesProvider, stringIdProvider);
  }
}
