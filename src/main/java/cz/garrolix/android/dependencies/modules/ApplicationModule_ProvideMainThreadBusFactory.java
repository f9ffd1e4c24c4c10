/*
 * Supplies MainThreadBus by calling ApplicationModule.provideMainThreadBus on every get(). It
 * throws a NullPointerException with the given message if that call returns null. The proxy calls
 * the module method without that check.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.bus.MainThreadBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMainThreadBusFactory implements Factory<MainThreadBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMainThreadBusFactory(ApplicationModule module) {
    // Enforced only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MainThreadBus get() {
    return Preconditions.checkNotNull(
        module.provideMainThreadBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainThreadBus> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMainThreadBusFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideMainThreadBus()}. */
  public static MainThreadBus proxyProvideMainThreadBus(ApplicationModule instance) {
    return instance.provideMainThreadBus();
  }
}
