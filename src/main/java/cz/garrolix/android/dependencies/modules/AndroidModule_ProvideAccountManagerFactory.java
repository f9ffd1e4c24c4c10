/*
 * Supplies an AccountManager to the Dagger graph from an AndroidModule and a Context provider. get
 * resolves the context at call time, passes it to provideAccountManager and turns a null result
 * into a NullPointerException. create and the constructor build the same factory.
 */
package cz.garrolix.android.dependencies.modules;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAccountManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return Preconditions.checkNotNull(
        module.provideAccountManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAccountManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#provideAccountManager(Context)}. */
  public static AccountManager proxyProvideAccountManager(AndroidModule instance, Context context) {
    // The proxy's caller supplies the context and receives whatever the module returns, null
    // included.
    return instance.provideAccountManager(context);
  }
}
