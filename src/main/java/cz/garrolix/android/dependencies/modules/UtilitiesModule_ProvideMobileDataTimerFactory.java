/*
 * Supplies the timer bound as "mobileDataTimer". Each get pulls a SimpleRepeatedTimer from the
 * stored provider, lets UtilitiesModule set its interval and returns it. The proxy does the same
 * for a timer the caller passes in.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.util.SimpleRepeatedTimer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideMobileDataTimerFactory implements Factory<SimpleRepeatedTimer> {
  private final UtilitiesModule module;
  private final Provider<SimpleRepeatedTimer> simpleRepeatedTimerProvider;

  public UtilitiesModule_ProvideMobileDataTimerFactory(UtilitiesModule module, Provider<SimpleRepeatedTimer> simpleRepeatedTimerProvider) {
    assert module != null;
    this.module = module;
    assert simpleRepeatedTimerProvider != null;
    this.simpleRepeatedTimerProvider = simpleRepeatedTimerProvider;
  }

  @Override
  public SimpleRepeatedTimer get() {
    // The module sets the interval on the instance it receives and returns that same instance. The
    // result is therefore whichever timer the provider yields, with the interval already set.
    SimpleRepeatedTimer provided = module.provideMobileDataTimer(simpleRepeatedTimerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SimpleRepeatedTimer> create(UtilitiesModule module, Provider<SimpleRepeatedTimer> simpleRepeatedTimerProvider) {
    return new UtilitiesModule_ProvideMobileDataTimerFactory(module, simpleRepeatedTimerProvider);
  }
  
  /** Proxies {@link UtilitiesModule#provideMobileDataTimer(SimpleRepeatedTimer)}. */
  public static SimpleRepeatedTimer proxyProvideMobileDataTimer(UtilitiesModule instance, SimpleRepeatedTimer simpleRepeatedTimer) {
    return instance.provideMobileDataTimer(simpleRepeatedTimer);
  }
}
