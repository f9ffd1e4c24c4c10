/*
 * Produces a LayoutInflater for the Dagger graph by first fetching the activity from its provider
 * and then passing it to the module's provideLayoutInflater. Each get call repeats both steps, and
 * a null inflater ends in a NullPointerException with the message shown.
 */
package cz.garrolix.android.dependencies.modules;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ActivityModule_ProvideLayoutInflaterFactory(ActivityModule module, Provider<FragmentActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayoutInflater get() {
    // The activity provider is called inside get, not in the constructor, so an activity is only
    // fetched when an inflater is actually requested.
    return Preconditions.checkNotNull(
        module.provideLayoutInflater(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(ActivityModule module, Provider<FragmentActivity> activityProvider) {
    return new ActivityModule_ProvideLayoutInflaterFactory(module, activityProvider);
  }

  /** Proxies {@link ActivityModule#provideLayoutInflater(FragmentActivity)}. */
  public static LayoutInflater proxyProvideLayoutInflater(ActivityModule instance, FragmentActivity activity) {
    return instance.provideLayoutInflater(activity);
  }
}
