/*
 * Fills the two @Inject fields of VodEntriesFragment from Dagger providers. injectMembers stores
 * the presenter Provider itself, which the fragment queries later in createPresenter. The adapter
 * Provider is resolved once per injection, and that instance is stored. The static helpers do the
 * same assignments one field at a time.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodEntriesFragment_MembersInjector
    implements MembersInjector<VodEntriesFragment> {
  private final Provider<VodEntriesPresenter> mVodCategoryEntriesPresenterProvider;

  private final Provider<VodEntriesAdapter> mAdapterProvider;

  public VodEntriesFragment_MembersInjector(
      Provider<VodEntriesPresenter> mVodCategoryEntriesPresenterProvider,
      Provider<VodEntriesAdapter> mAdapterProvider) {
    assert mVodCategoryEntriesPresenterProvider != null;
    this.mVodCategoryEntriesPresenterProvider = mVodCategoryEntriesPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<VodEntriesFragment> create(
      Provider<VodEntriesPresenter> mVodCategoryEntriesPresenterProvider,
      Provider<VodEntriesAdapter> mAdapterProvider) {
    return new VodEntriesFragment_MembersInjector(
        mVodCategoryEntriesPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(VodEntriesFragment instance) {
    // A null target fails with a NullPointerException that carries an explicit message, rather
    // than failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mVodCategoryEntriesPresenterProvider = mVodCategoryEntriesPresenterProvider;
    // The adapter is fetched here, at injection time, while the presenter is only obtained when
    // the fragment asks for it.
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMVodCategoryEntriesPresenterProvider(
      VodEntriesFragment instance,
      Provider<VodEntriesPresenter> mVodCategoryEntriesPresenterProvider) {
    instance.mVodCategoryEntriesPresenterProvider = mVodCategoryEntriesPresenterProvider;
  }

  public static void injectMAdapter(
      VodEntriesFragment instance, Provider<VodEntriesAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
