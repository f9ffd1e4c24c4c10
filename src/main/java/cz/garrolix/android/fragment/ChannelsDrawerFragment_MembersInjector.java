/*
 * Assigns the ten dependencies of ChannelsDrawerFragment by writing its fields directly: three
 * list adapters, the input method manager, the API calls, the main-thread bus, app preferences,
 * flavor customizations, network info and a scheduled task. The constructor and create take one
 * Provider per field in the same order and keep them in final fields. injectMembers asks each
 * provider for a value and stores it in the matching field, while the static inject methods each
 * set a single field without touching the others. Because fields are written from outside the
 * class, the fragment's injected fields must stay non-private and in this package.
 */
package cz.garrolix.android.fragment;

import android.view.inputmethod.InputMethodManager;

import cz.garrolix.android.adapter.PvrAdapter;
import cz.garrolix.android.adapter.SearchAdapter;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.screens.vod.VodCategoryTextListAdapter;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelsDrawerFragment_MembersInjector implements MembersInjector<ChannelsDrawerFragment> {
  /**
   * One Provider per injected field; each is queried again on every injection, so whether the
   * fragment gets a shared or a new object is decided by the provider, not here.
   */
  private final Provider<VodCategoryTextListAdapter> mVodCategoryTextListAdapterProvider;

  private final Provider<SearchAdapter> mSearchAdapterProvider;

  private final Provider<PvrAdapter> mPvrAdapterProvider;

  private final Provider<InputMethodManager> mInputMethodManagerProvider;

  private final Provider<ApiCalls> mApiProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FlavorCustomizations> mFlavorCustomizationsProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<ScheduledTask> mHideDrawersTaskProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * instead of wiring a wrong dependency.
   */
  public ChannelsDrawerFragment_MembersInjector(Provider<VodCategoryTextListAdapter> mVodCategoryTextListAdapterProvider, Provider<SearchAdapter> mSearchAdapterProvider, Provider<PvrAdapter> mPvrAdapterProvider, Provider<InputMethodManager> mInputMethodManagerProvider, Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider, Provider<AppPreferences> mAppPreferencesProvider, Provider<FlavorCustomizations> mFlavorCustomizationsProvider, Provider<NetInfo> mNetInfoProvider, Provider<ScheduledTask> mHideDrawersTaskProvider) {  
    // Each provider must be non-null; these asserts only run when Java assertions are enabled.
    assert mVodCategoryTextListAdapterProvider != null;
    this.mVodCategoryTextListAdapterProvider = mVodCategoryTextListAdapterProvider;
    assert mSearchAdapterProvider != null;
    this.mSearchAdapterProvider = mSearchAdapterProvider;
    assert mPvrAdapterProvider != null;
    this.mPvrAdapterProvider = mPvrAdapterProvider;
    assert mInputMethodManagerProvider != null;
    this.mInputMethodManagerProvider = mInputMethodManagerProvider;
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mFlavorCustomizationsProvider != null;
    this.mFlavorCustomizationsProvider = mFlavorCustomizationsProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
    assert mHideDrawersTaskProvider != null;
    this.mHideDrawersTaskProvider = mHideDrawersTaskProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<ChannelsDrawerFragment> create(Provider<VodCategoryTextListAdapter> mVodCategoryTextListAdapterProvider, Provider<SearchAdapter> mSearchAdapterProvider, Provider<PvrAdapter> mPvrAdapterProvider, Provider<InputMethodManager> mInputMethodManagerProvider, Provider<ApiCalls> mApiProvider, Provider<MainThreadBus> mBusProvider, Provider<AppPreferences> mAppPreferencesProvider, Provider<FlavorCustomizations> mFlavorCustomizationsProvider, Provider<NetInfo> mNetInfoProvider, Provider<ScheduledTask> mHideDrawersTaskProvider) {  
      return new ChannelsDrawerFragment_MembersInjector(mVodCategoryTextListAdapterProvider, mSearchAdapterProvider, mPvrAdapterProvider, mInputMethodManagerProvider, mApiProvider, mBusProvider, mAppPreferencesProvider, mFlavorCustomizationsProvider, mNetInfoProvider, mHideDrawersTaskProvider);
  }

  @Override
  public void injectMembers(ChannelsDrawerFragment instance) {  
    // The null check comes before any get() call, so no provider is queried for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in this order; if one throws, fields assigned above it keep their new
    // values and the rest keep whatever they held before.
    instance.mVodCategoryTextListAdapter = mVodCategoryTextListAdapterProvider.get();
    instance.mSearchAdapter = mSearchAdapterProvider.get();
    instance.mPvrAdapter = mPvrAdapterProvider.get();
    // The input method manager is injected like any other dependency rather than looked up by the
    // fragment.
    instance.mInputMethodManager = mInputMethodManagerProvider.get();
    instance.mApi = mApiProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mFlavorCustomizations = mFlavorCustomizationsProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    // The hide-drawers task is injected rather than created, so its scheduling object comes from
    // the provider.
    instance.mHideDrawersTask = mHideDrawersTaskProvider.get();
  }
  
  /**
   * Unlike injectMembers, these single-field methods have no null check, so a null instance ends
   * in a NullPointerException at the field write.
   */
  public static void injectMVodCategoryTextListAdapter(ChannelsDrawerFragment instance, Provider<VodCategoryTextListAdapter> mVodCategoryTextListAdapterProvider) {
    instance.mVodCategoryTextListAdapter = mVodCategoryTextListAdapterProvider.get();
  }
  
  public static void injectMSearchAdapter(ChannelsDrawerFragment instance, Provider<SearchAdapter> mSearchAdapterProvider) {
    instance.mSearchAdapter = mSearchAdapterProvider.get();
  }
  
  public static void injectMPvrAdapter(ChannelsDrawerFragment instance, Provider<PvrAdapter> mPvrAdapterProvider) {
    instance.mPvrAdapter = mPvrAdapterProvider.get();
  }
  
  public static void injectMInputMethodManager(ChannelsDrawerFragment instance, Provider<InputMethodManager> mInputMethodManagerProvider) {
    instance.mInputMethodManager = mInputMethodManagerProvider.get();
  }
  
  /**
   * Sets only mApi, leaving the other nine fields as they are.
   */
  public static void injectMApi(ChannelsDrawerFragment instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }
  
  public static void injectMBus(ChannelsDrawerFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }
  
  public static void injectMAppPreferences(ChannelsDrawerFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }
  
  public static void injectMFlavorCustomizations(ChannelsDrawerFragment instance, Provider<FlavorCustomizations> mFlavorCustomizationsProvider) {
    instance.mFlavorCustomizations = mFlavorCustomizationsProvider.get();
  }
  
  public static void injectMNetInfo(ChannelsDrawerFragment instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }
  
  /**
   * Sets only mHideDrawersTask, with a value taken from the given provider rather than the stored
   * one.
   */
  public static void injectMHideDrawersTask(ChannelsDrawerFragment instance, Provider<ScheduledTask> mHideDrawersTaskProvider) {
    instance.mHideDrawersTask = mHideDrawersTaskProvider.get();
  }
}
