/*
 * Builds SearchAdapter instances for Dagger. Each get() constructs a new adapter from three
 * provided dependencies, then runs the members injector on it for field injection. The providers
 * and the injector are stored at construction, and create() is the static entry point that wires
 * them together.
 */
package cz.garrolix.android.adapter;

import android.view.LayoutInflater;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchAdapter_Factory implements Factory<SearchAdapter> {
  private final MembersInjector<SearchAdapter> searchAdapterMembersInjector;
  private final Provider<ApiCalls> apiProvider;
  private final Provider<LayoutInflater> layoutInflaterProvider;
  private final Provider<MainThreadBus> busProvider;

  public SearchAdapter_Factory(MembersInjector<SearchAdapter> searchAdapterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as is.
    assert searchAdapterMembersInjector != null;
    this.searchAdapterMembersInjector = searchAdapterMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public SearchAdapter get() {
    // Each call asks the providers for fresh values, so whether adapters share their dependencies
    // depends on how those providers are bound. Constructor arguments are all resolved before
    // member injection runs on the new object.
    return MembersInjectors.injectMembers(
        searchAdapterMembersInjector,
        new SearchAdapter(apiProvider.get(), layoutInflaterProvider.get(), busProvider.get()));
  }

  public static Factory<SearchAdapter> create(
      MembersInjector<SearchAdapter> searchAdapterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider) {
    return new SearchAdapter_Factory(
        searchAdapterMembersInjector, apiProvider, layoutInflaterProvider, busProvider);
  }
}
