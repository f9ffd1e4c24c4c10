/*
 * Fills the injected fields of a HomeContentFragment from four providers, either all at once
 * through injectMembers or one at a time through the static helpers. The presenter dependency is
 * stored as the provider itself, while the Picasso, flavor-customization and toast-factory
 * providers are each resolved once per injection. Instances come from create(), which only
 * forwards to the constructor.
 */
package cz.garrolix.android.screens.home;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.util.ToastFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeContentFragment_MembersInjector implements MembersInjector<HomeContentFragment> {
  private final Provider<HomeContentPresenter> mHomeContentPresenterProvider;

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<FlavorCustomizations> mFlavorCustomizationsProvider;

  private final Provider<ToastFactory> mToastFactoryProvider;

  public HomeContentFragment_MembersInjector(
      Provider<HomeContentPresenter> mHomeContentPresenterProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<ToastFactory> mToastFactoryProvider) {
    // These null checks only run when JVM assertions are enabled.
    assert mHomeContentPresenterProvider != null;
    this.mHomeContentPresenterProvider = mHomeContentPresenterProvider;
    assert mPicassoProvider != null;
    this.mPicassoProvider = mPicassoProvider;
    assert mFlavorCustomizationsProvider != null;
    this.mFlavorCustomizationsProvider = mFlavorCustomizationsProvider;
    assert mToastFactoryProvider != null;
    this.mToastFactoryProvider = mToastFactoryProvider;
  }

  public static MembersInjector<HomeContentFragment> create(
      Provider<HomeContentPresenter> mHomeContentPresenterProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<FlavorCustomizations> mFlavorCustomizationsProvider,
      Provider<ToastFactory> mToastFactoryProvider) {
    return new HomeContentFragment_MembersInjector(
        mHomeContentPresenterProvider,
        mPicassoProvider,
        mFlavorCustomizationsProvider,
        mToastFactoryProvider);
  }

  @Override
  public void injectMembers(HomeContentFragment instance) {
    // A null target is rejected with an explicit NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed through rather than resolved, so the fragment can obtain presenters
    // later.
    instance.mHomeContentPresenterProvider = mHomeContentPresenterProvider;
    instance.mPicasso = mPicassoProvider.get();
    instance.mFlavorCustomizations = mFlavorCustomizationsProvider.get();
    instance.mToastFactory = mToastFactoryProvider.get();
  }

  /**
   * The static helpers each set a single field in the same way as the matching line in
   * injectMembers.
   */
  public static void injectMHomeContentPresenterProvider(
      HomeContentFragment instance, Provider<HomeContentPresenter> mHomeContentPresenterProvider) {
    instance.mHomeContentPresenterProvider = mHomeContentPresenterProvider;
  }

  public static void injectMPicasso(HomeContentFragment instance, Provider<Picasso> mPicassoProvider) {
    instance.mPicasso = mPicassoProvider.get();
  }

  public static void injectMFlavorCustomizations(
      HomeContentFragment instance, Provider<FlavorCustomizations> mFlavorCustomizationsProvider) {
    instance.mFlavorCustomizations = mFlavorCustomizationsProvider.get();
  }

  public static void injectMToastFactory(
      HomeContentFragment instance, Provider<ToastFactory> mToastFactoryProvider) {
    instance.mToastFactory = mToastFactoryProvider.get();
  }
}
