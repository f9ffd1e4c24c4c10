/*
 * Sets the three injected fields of NotAllowedDialogFragment from providers. The constructor or
 * create keeps one Provider per field. injectMembers takes a fresh value from each and writes it
 * directly into the package-private fields mResources, mWebPageOpenUiHelper and mBus, which only
 * code in the same package can reach. The static inject methods each set a single one of these
 * fields from a provider they are given.
 */
package cz.garrolix.android.fragment;

import android.content.res.Resources;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.util.WebPageOpenUiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotAllowedDialogFragment_MembersInjector
    implements MembersInjector<NotAllowedDialogFragment> {
  private final Provider<Resources> mResourcesProvider;

  private final Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider;

  private final Provider<MainThreadBus> mBusProvider;

  public NotAllowedDialogFragment_MembersInjector(
      Provider<Resources> mResourcesProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<MainThreadBus> mBusProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException when injection first calls get().
    assert mResourcesProvider != null;
    this.mResourcesProvider = mResourcesProvider;
    assert mWebPageOpenUiHelperProvider != null;
    this.mWebPageOpenUiHelperProvider = mWebPageOpenUiHelperProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<NotAllowedDialogFragment> create(
      Provider<Resources> mResourcesProvider,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider,
      Provider<MainThreadBus> mBusProvider) {
    return new NotAllowedDialogFragment_MembersInjector(
        mResourcesProvider, mWebPageOpenUiHelperProvider, mBusProvider);
  }

  @Override
  public void injectMembers(NotAllowedDialogFragment instance) {
    // A null target fails at once with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() anew, so whether this fragment shares these objects with others
    // depends on how each provider is scoped.
    instance.mResources = mResourcesProvider.get();
    instance.mWebPageOpenUiHelper = mWebPageOpenUiHelperProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static void injectMResources(
      NotAllowedDialogFragment instance, Provider<Resources> mResourcesProvider) {
    instance.mResources = mResourcesProvider.get();
  }

  public static void injectMWebPageOpenUiHelper(
      NotAllowedDialogFragment instance,
      Provider<WebPageOpenUiHelper> mWebPageOpenUiHelperProvider) {
    instance.mWebPageOpenUiHelper = mWebPageOpenUiHelperProvider.get();
  }

  public static void injectMBus(
      NotAllowedDialogFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }
}
