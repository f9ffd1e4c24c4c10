/*
 * Turns the Application from its provider into the Context binding. get passes the application to
 * provideContext and refuses a null result. The other AndroidModule factories in this package take
 * a Provider of Context, the type this factory supplies.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideContextFactory implements Factory<Context> {
  private final AndroidModule module;

  private final Provider<Application> applicationProvider;

  public AndroidModule_ProvideContextFactory(AndroidModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    // Assertions guard against null only when they are enabled, and the provider is stored unused
    // until get runs.
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AndroidModule module, Provider<Application> applicationProvider) {
    return new AndroidModule_ProvideContextFactory(module, applicationProvider);
  }

  /** Proxies {@link AndroidModule#provideContext(Application)}. */
  public static Context proxyProvideContext(AndroidModule instance, Application application) {
    return instance.provideContext(application);
  }
}
