/*
 * Supplies RestartWrapperImpl objects to dependency injection: a factory instance wraps a Context
 * provider, and the static create and newRestartWrapperImpl methods return either a factory or a
 * ready instance.
 */
package cz.garrolix.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestartWrapperImpl_Factory implements Factory<RestartWrapperImpl> {
  private final Provider<Context> contextProvider;

  public RestartWrapperImpl_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestartWrapperImpl get() {  
    // Builds a new instance on every call, using whatever Context the provider returns at that
    // moment.
    return new RestartWrapperImpl(contextProvider.get());
  }

  public static Factory<RestartWrapperImpl> create(Provider<Context> contextProvider) {  
    return new RestartWrapperImpl_Factory(contextProvider);
  }
  
  public static RestartWrapperImpl newRestartWrapperImpl(Context context) {
    return new RestartWrapperImpl(context);
  }
}
