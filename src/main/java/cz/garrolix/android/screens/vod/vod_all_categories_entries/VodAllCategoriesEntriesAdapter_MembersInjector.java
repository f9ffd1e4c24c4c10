/*
 * Sets the two @Inject fields of the category adapter. The inflater is taken from its provider at
 * injection time. The VodEntriesAdapter provider is stored as it is, so the adapter can call get
 * later, once for each row view that needs a new inner adapter. The static methods do the same for
 * one field at a time.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.view.LayoutInflater;

import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link VodAllCategoriesEntriesAdapter}
 */

public final class VodAllCategoriesEntriesAdapter_MembersInjector implements MembersInjector<VodAllCategoriesEntriesAdapter> {
  private final Provider<LayoutInflater> mInflaterProvider;
  private final Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider;

  public VodAllCategoriesEntriesAdapter_MembersInjector(
      Provider<LayoutInflater> mInflaterProvider,
      Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider) {
    assert mInflaterProvider != null;
    this.mInflaterProvider = mInflaterProvider;
    assert mVodCategoryEntriesAdapterProvider != null;
    this.mVodCategoryEntriesAdapterProvider = mVodCategoryEntriesAdapterProvider;
  }

  public static MembersInjector<VodAllCategoriesEntriesAdapter> create(
      Provider<LayoutInflater> mInflaterProvider,
      Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider) {
    return new VodAllCategoriesEntriesAdapter_MembersInjector(
        mInflaterProvider, mVodCategoryEntriesAdapterProvider);
  }

  @Override
  public void injectMembers(VodAllCategoriesEntriesAdapter instance) {
    // Fails at once on a null target instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mInflater = mInflaterProvider.get();
    instance.mVodCategoryEntriesAdapterProvider = mVodCategoryEntriesAdapterProvider;
  }

  /**
   * Sets only the inflater, resolving it from the provider on the spot.
   */
  public static void injectMInflater(
      VodAllCategoriesEntriesAdapter instance, Provider<LayoutInflater> mInflaterProvider) {
    instance.mInflater = mInflaterProvider.get();
  }

  /**
   * Stores the provider without calling get, the same as injectMembers.
   */
  public static void injectMVodCategoryEntriesAdapterProvider(
      VodAllCategoriesEntriesAdapter instance,
      Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider) {
    instance.mVodCategoryEntriesAdapterProvider = mVodCategoryEntriesAdapterProvider;
  }
}
