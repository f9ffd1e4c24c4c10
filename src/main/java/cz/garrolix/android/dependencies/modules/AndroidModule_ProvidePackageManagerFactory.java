/*
 * Makes the PackageManager available to the graph. get asks the Context provider, hands the
 * context to providePackageManager and throws NullPointerException on a null result. The static
 * proxy reaches the module method directly with a caller-supplied context and no check.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePackageManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    // With assertions disabled, a null provider passes construction and only fails once get calls
    // it.
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    return Preconditions.checkNotNull(
        module.providePackageManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PackageManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidePackageManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#providePackageManager(Context)}. */
  public static PackageManager proxyProvidePackageManager(AndroidModule instance, Context context) {
    return instance.providePackageManager(context);
  }
}
