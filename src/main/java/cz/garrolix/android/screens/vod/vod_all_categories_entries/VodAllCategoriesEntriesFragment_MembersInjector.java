/*
 * Sets the two @Inject fields of the category screen. The presenter provider is stored as it is,
 * so createPresenter can take a presenter when it runs. The adapter is taken from its provider at
 * injection time, so the fragment keeps that one instance for its whole life. The static methods
 * do the same for a single field each.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link VodAllCategoriesEntriesFragment}
 */

public final class VodAllCategoriesEntriesFragment_MembersInjector implements MembersInjector<VodAllCategoriesEntriesFragment> {
  private final Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider;
  private final Provider<VodAllCategoriesEntriesAdapter> mAdapterProvider;

  public VodAllCategoriesEntriesFragment_MembersInjector(
      Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider,
      Provider<VodAllCategoriesEntriesAdapter> mAdapterProvider) {
    // Java assertions run only when enabled, so these null checks may be skipped.
    assert mVodAllCategoriesEntriesPresenterProvider != null;
    this.mVodAllCategoriesEntriesPresenterProvider = mVodAllCategoriesEntriesPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<VodAllCategoriesEntriesFragment> create(
      Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider,
      Provider<VodAllCategoriesEntriesAdapter> mAdapterProvider) {
    return new VodAllCategoriesEntriesFragment_MembersInjector(
        mVodAllCategoriesEntriesPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(VodAllCategoriesEntriesFragment instance) {
    // Fails at once on a null target instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mVodAllCategoriesEntriesPresenterProvider = mVodAllCategoriesEntriesPresenterProvider;
    instance.mAdapter = mAdapterProvider.get();
  }

  /**
   * Stores the provider without calling get, the same as injectMembers.
   */
  public static void injectMVodAllCategoriesEntriesPresenterProvider(
      VodAllCategoriesEntriesFragment instance,
      Provider<VodAllCategoriesEntriesPresenter> mVodAllCategoriesEntriesPresenterProvider) {
    instance.mVodAllCategoriesEntriesPresenterProvider = mVodAllCategoriesEntriesPresenterProvider;
  }

  /**
   * Sets only the adapter, resolving it from the provider on the spot.
   */
  public static void injectMAdapter(
      VodAllCategoriesEntriesFragment instance, Provider<VodAllCategoriesEntriesAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
