/*
 * Builds VodEntriesPresenter instances for Dagger. Each get() constructs a new presenter from the
 * current ApiCalls and MainThreadBus providers, runs the members injector on it and returns it.
 * create is a static wrapper around the constructor.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VodEntriesPresenter_Factory implements Factory<VodEntriesPresenter> {
  private final MembersInjector<VodEntriesPresenter> vodEntriesPresenterMembersInjector;

  private final Provider<ApiCalls> apiProvider;

  private final Provider<MainThreadBus> busProvider;

  public VodEntriesPresenter_Factory(
      MembersInjector<VodEntriesPresenter> vodEntriesPresenterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider) {
    assert vodEntriesPresenterMembersInjector != null;
    this.vodEntriesPresenterMembersInjector = vodEntriesPresenterMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public VodEntriesPresenter get() {
    // Constructor injection happens first, then members injection on that same instance, so any
    // injected fields are set before the presenter is returned.
    return MembersInjectors.injectMembers(
        vodEntriesPresenterMembersInjector,
        new VodEntriesPresenter(apiProvider.get(), busProvider.get()));
  }

  public static Factory<VodEntriesPresenter> create(
      MembersInjector<VodEntriesPresenter> vodEntriesPresenterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider) {
    return new VodEntriesPresenter_Factory(
        vodEntriesPresenterMembersInjector, apiProvider, busProvider);
  }
}
