/*
 * Hands the android.app.Activity kept by an ActivityNativeModule to Dagger. Each get call asks the
 * module again and throws NullPointerException if it returns null.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityNativeModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityNativeModule module;

  public ActivityNativeModule_ProvideActivityFactory(ActivityNativeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityNativeModule module) {
    return new ActivityNativeModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link ActivityNativeModule#provideActivity()}. */
  public static Activity proxyProvideActivity(ActivityNativeModule instance) {
    // Unlike get, this direct call passes a null result through unchecked.
    return instance.provideActivity();
  }
}
