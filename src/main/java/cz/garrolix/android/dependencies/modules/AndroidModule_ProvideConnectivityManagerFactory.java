/*
 * Makes a ConnectivityManager available to the graph. On each get the factory asks its provider
 * for a Context, lets provideConnectivityManager turn it into the manager, and throws
 * NullPointerException if that comes back null. The static proxy does the same lookup with a
 * caller-given context and no check.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideConnectivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Because the context is fetched on each call, nothing is read from the provider until a
    // ConnectivityManager is first requested.
    return Preconditions.checkNotNull(
        module.provideConnectivityManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#provideConnectivityManager(Context)}. */
  public static ConnectivityManager proxyProvideConnectivityManager(AndroidModule instance, Context context) {
    return instance.provideConnectivityManager(context);
  }
}
