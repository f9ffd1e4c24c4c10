/*
 * A Dagger factory that builds the category adapter in two steps: it calls the constructor with a
 * Context from its provider, then passes the new object to the members injector, which fills the
 * @Inject fields. The order matters because getView reads the inflater and the entries adapter
 * provider, which stay null until injection.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link VodAllCategoriesEntriesAdapter} instances.
 */
public final class VodAllCategoriesEntriesAdapter_Factory implements Factory<VodAllCategoriesEntriesAdapter> {
  private final MembersInjector<VodAllCategoriesEntriesAdapter> vodAllCategoriesEntriesAdapterMembersInjector;
  private final Provider<Context> contextProvider;

  public VodAllCategoriesEntriesAdapter_Factory(
      MembersInjector<VodAllCategoriesEntriesAdapter> vodAllCategoriesEntriesAdapterMembersInjector, Provider<Context> contextProvider) {
    // Java assertions run only when enabled, so these null checks may be skipped.
    assert vodAllCategoriesEntriesAdapterMembersInjector != null;
    this.vodAllCategoriesEntriesAdapterMembersInjector = vodAllCategoriesEntriesAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VodAllCategoriesEntriesAdapter get() {
    // Each call builds and injects a new adapter.
    return MembersInjectors.injectMembers(
        vodAllCategoriesEntriesAdapterMembersInjector,
        new VodAllCategoriesEntriesAdapter(contextProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<VodAllCategoriesEntriesAdapter> create(
      MembersInjector<VodAllCategoriesEntriesAdapter> vodAllCategoriesEntriesAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new VodAllCategoriesEntriesAdapter_Factory(
        vodAllCategoriesEntriesAdapterMembersInjector, contextProvider);
  }
}
