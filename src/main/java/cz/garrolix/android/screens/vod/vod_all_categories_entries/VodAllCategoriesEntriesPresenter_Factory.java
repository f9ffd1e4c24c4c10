/*
 * Builds VodAllCategoriesEntriesPresenter for Dagger. Each get() pulls an ApiCalls and a
 * MainThreadBus from their providers and calls the package-private constructor. It then runs the
 * members injector over the new object. get() itself constructs a new presenter on every call, so
 * any reuse depends on how the factory is wrapped.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VodAllCategoriesEntriesPresenter_Factory implements Factory<VodAllCategoriesEntriesPresenter> {
  private final MembersInjector<VodAllCategoriesEntriesPresenter> vodAllCategoriesEntriesPresenterMembersInjector;
  private final Provider<ApiCalls> apiProvider;
  private final Provider<MainThreadBus> busProvider;

  public VodAllCategoriesEntriesPresenter_Factory(
      MembersInjector<VodAllCategoriesEntriesPresenter> vodAllCategoriesEntriesPresenterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider is stored and fails later, inside get().
    assert vodAllCategoriesEntriesPresenterMembersInjector != null;
    this.vodAllCategoriesEntriesPresenterMembersInjector = vodAllCategoriesEntriesPresenterMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public VodAllCategoriesEntriesPresenter get() {
    // injectMembers applies field and method injection after construction and returns the same
    // presenter it was given.
    return MembersInjectors.injectMembers(
        vodAllCategoriesEntriesPresenterMembersInjector,
        new VodAllCategoriesEntriesPresenter(apiProvider.get(), busProvider.get()));
  }

  /**
   * Static shortcut to the constructor, taking the same three arguments.
   */
  public static Factory<VodAllCategoriesEntriesPresenter> create(
      MembersInjector<VodAllCategoriesEntriesPresenter> vodAllCategoriesEntriesPresenterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider) {
    return new VodAllCategoriesEntriesPresenter_Factory(
        vodAllCategoriesEntriesPresenterMembersInjector, apiProvider, busProvider);
  }
}
