/*
 * Fills the adapter's injectable mInflater field after construction, from a stored provider. The
 * field is package-visible, which lets this same-package class assign it directly.
 */
package cz.garrolix.android.screens.vod;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodCategoryTextListAdapter_MembersInjector implements MembersInjector<VodCategoryTextListAdapter> {
  private final Provider<LayoutInflater> mInflaterProvider;

  public VodCategoryTextListAdapter_MembersInjector(Provider<LayoutInflater> mInflaterProvider) {  
    assert mInflaterProvider != null;
    this.mInflaterProvider = mInflaterProvider;
  }

  public static MembersInjector<VodCategoryTextListAdapter> create(Provider<LayoutInflater> mInflaterProvider) {  
      return new VodCategoryTextListAdapter_MembersInjector(mInflaterProvider);
  }

  @Override
  public void injectMembers(VodCategoryTextListAdapter instance) {  
    // A null adapter fails fast with an explicit message; injectMInflater below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mInflater = mInflaterProvider.get();
  }

  /**
   * Sets only the inflater, using the provider passed to this call instead of the stored one.
   */
  public static void injectMInflater(VodCategoryTextListAdapter instance, Provider<LayoutInflater> mInflaterProvider) {
    instance.mInflater = mInflaterProvider.get();
  }
}
