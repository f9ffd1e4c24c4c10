/*
 * Supplies ToastFactory objects to dependency injection, using the Context provider that was
 * passed to create.
 */
package cz.garrolix.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastFactory_Factory implements Factory<ToastFactory> {
  private final Provider<Context> contextProvider;

  public ToastFactory_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastFactory get() {  
    // Builds a new ToastFactory on every call, with the Context the provider returns at that
    // moment.
    return new ToastFactory(contextProvider.get());
  }

  public static Factory<ToastFactory> create(Provider<Context> contextProvider) {  
    return new ToastFactory_Factory(contextProvider);
  }
}
