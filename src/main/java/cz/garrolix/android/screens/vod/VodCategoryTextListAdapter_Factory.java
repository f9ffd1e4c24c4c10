/*
 * Creates VodCategoryTextListAdapter instances for dependency injection. Each get() reads the
 * inflater, the all-categories label and the four color providers in constructor order, builds a
 * new adapter, then runs the members injector on it. The inflater therefore reaches the adapter
 * twice: once through the constructor, and again when the members injector assigns mInflater from
 * its own provider. The second assignment is the one that stays.
 */
package cz.garrolix.android.screens.vod;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VodCategoryTextListAdapter_Factory implements Factory<VodCategoryTextListAdapter> {
  private final MembersInjector<VodCategoryTextListAdapter> vodCategoryTextListAdapterMembersInjector;
  private final Provider<LayoutInflater> inflaterProvider;
  private final Provider<String> allCategoriesStrProvider;
  /**
   * Colors arrive boxed as Integer and are unboxed into the int constructor parameters, so a
   * provider returning null throws NullPointerException in get().
   */
  private final Provider<Integer> bgColorProvider;
  private final Provider<Integer> selectedBgColorProvider;
  private final Provider<Integer> textColorProvider;
  private final Provider<Integer> selectedTextColorProvider;

  public VodCategoryTextListAdapter_Factory(
      MembersInjector<VodCategoryTextListAdapter> vodCategoryTextListAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<String> allCategoriesStrProvider,
      Provider<Integer> bgColorProvider,
      Provider<Integer> selectedBgColorProvider,
      Provider<Integer> textColorProvider,
      Provider<Integer> selectedTextColorProvider) {
    // These checks take effect only when assertions are enabled at run time.
    assert vodCategoryTextListAdapterMembersInjector != null;
    this.vodCategoryTextListAdapterMembersInjector = vodCategoryTextListAdapterMembersInjector;
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
    assert allCategoriesStrProvider != null;
    this.allCategoriesStrProvider = allCategoriesStrProvider;
    assert bgColorProvider != null;
    this.bgColorProvider = bgColorProvider;
    assert selectedBgColorProvider != null;
    this.selectedBgColorProvider = selectedBgColorProvider;
    assert textColorProvider != null;
    this.textColorProvider = textColorProvider;
    assert selectedTextColorProvider != null;
    this.selectedTextColorProvider = selectedTextColorProvider;
  }

  @Override
  public VodCategoryTextListAdapter get() {
    // Nothing is cached here: every call yields a new adapter, and any activity-wide sharing has
    // to come from the caller of get().
    return MembersInjectors.injectMembers(
        vodCategoryTextListAdapterMembersInjector,
        new VodCategoryTextListAdapter(
            inflaterProvider.get(),
            allCategoriesStrProvider.get(),
            bgColorProvider.get(),
            selectedBgColorProvider.get(),
            textColorProvider.get(),
            selectedTextColorProvider.get()));
  }

  /**
   * Static equivalent of the constructor, exposed as a Factory.
   */
  public static Factory<VodCategoryTextListAdapter> create(
      MembersInjector<VodCategoryTextListAdapter> vodCategoryTextListAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<String> allCategoriesStrProvider,
      Provider<Integer> bgColorProvider,
      Provider<Integer> selectedBgColorProvider,
      Provider<Integer> textColorProvider,
      Provider<Integer> selectedTextColorProvider) {
    return new VodCategoryTextListAdapter_Factory(
        vodCategoryTextListAdapterMembersInjector,
        inflaterProvider,
        allCategoriesStrProvider,
        bgColorProvider,
        selectedBgColorProvider,
        textColorProvider,
        selectedTextColorProvider);
  }
}
