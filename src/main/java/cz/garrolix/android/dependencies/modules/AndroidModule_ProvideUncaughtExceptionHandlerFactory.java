/*
 * Supplies the uncaught exception handler from an AndroidModule to the dependency graph. get()
 * asks the module again on every call and rejects a null result, while the static proxy calls the
 * module directly without that check.
 */
package cz.garrolix.android.dependencies.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideUncaughtExceptionHandlerFactory implements Factory<Thread.UncaughtExceptionHandler> {
  private final AndroidModule module;

  public AndroidModule_ProvideUncaughtExceptionHandlerFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Thread.UncaughtExceptionHandler get() {
    // A null handler from the module raises NullPointerException with the message below instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.provideUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Thread.UncaughtExceptionHandler> create(AndroidModule module) {
    return new AndroidModule_ProvideUncaughtExceptionHandlerFactory(module);
  }

  /** Proxies {@link AndroidModule#provideUncaughtExceptionHandler()}. */
  public static Thread.UncaughtExceptionHandler proxyProvideUncaughtExceptionHandler(AndroidModule instance) {
    return instance.provideUncaughtExceptionHandler();
  }
}
