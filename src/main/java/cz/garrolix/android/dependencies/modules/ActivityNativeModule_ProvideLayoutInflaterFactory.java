/*
 * Creates a LayoutInflater from an android.app.Activity. get pulls the activity from the provider,
 * gives it to the module and rejects a null inflater. The static proxy takes the activity as an
 * argument and skips both the provider and the check.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.Activity;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityNativeModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ActivityNativeModule module;

  private final Provider<Activity> activityProvider;

  public ActivityNativeModule_ProvideLayoutInflaterFactory(ActivityNativeModule module, Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    // Both asserts run only with assertions enabled, so with them off a null provider is first
    // noticed when get dereferences it.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayoutInflater get() {
    return Preconditions.checkNotNull(
        module.provideLayoutInflater(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(ActivityNativeModule module, Provider<Activity> activityProvider) {
    return new ActivityNativeModule_ProvideLayoutInflaterFactory(module, activityProvider);
  }

  /** Proxies {@link ActivityNativeModule#provideLayoutInflater(Activity)}. */
  public static LayoutInflater proxyProvideLayoutInflater(ActivityNativeModule instance, Activity activity) {
    return instance.provideLayoutInflater(activity);
  }
}
