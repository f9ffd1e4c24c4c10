/*
 * Gives the graph an ActivityManager obtained through AndroidModule from whatever Context its
 * provider yields when get runs. A null answer from the module stops with NullPointerException
 * carrying the message below. The static proxy bypasses both that check and the provider.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideActivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    // The provider is stored, not called, so no Context is needed when the factory is built.
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return Preconditions.checkNotNull(
        module.provideActivityManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideActivityManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AndroidModule#provideActivityManager(Context)}. */
  public static ActivityManager proxyProvideActivityManager(AndroidModule instance, Context context) {
    return instance.provideActivityManager(context);
  }
}
