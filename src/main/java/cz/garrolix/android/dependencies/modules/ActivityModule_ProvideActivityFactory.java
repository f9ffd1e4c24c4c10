/*
 * Supplies the FragmentActivity held by an ActivityModule to the Dagger graph. get asks the module
 * on every call and refuses a null answer, while the static proxy calls the module with no null
 * check.
 */
package cz.garrolix.android.dependencies.modules;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<FragmentActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    // The assert checks only when the JVM runs with assertions enabled; otherwise a null module
    // surfaces later as a NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentActivity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link ActivityModule#provideActivity()}. */
  public static FragmentActivity proxyProvideActivity(ActivityModule instance) {
    return instance.provideActivity();
  }
}
