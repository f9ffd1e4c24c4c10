/*
 * Fills the dependency fields of an EntryActivity from fourteen javax.inject providers, following
 * Dagger's MembersInjector contract. The constructor, or the static create factory that only
 * forwards to it, stores one Provider per field. Later, injectMembers calls get() on each provider
 * and writes the result straight into the matching activity field, in a fixed order. The static
 * per-field inject methods do the same for one field, using a provider the caller passes in. The
 * only state is the stored providers, so one injector can serve any number of activity instances.
 */
package cz.garrolix.android.activity;

import android.accounts.AccountManager;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AccountInfo;
import cz.garrolix.android.util.AccountManagerUtil;
import cz.garrolix.android.util.AccountRetriever;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.PlayerBuildConfigUtil;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntryActivity_MembersInjector implements MembersInjector<EntryActivity> {
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<AccountInfo> mAccountInfoProvider;

  private final Provider<AccountPreferences> mAccountPreferencesProvider;

  private final Provider<AppVersionUtil> mAppVersionUtilProvider;

  private final Provider<AccountManagerUtil> mAccountManagerUtilProvider;

  private final Provider<AccountRetriever> mAccountRetrieverProvider;

  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  /**
   * Typed only as String, so any Provider<String> fits this constructor slot. Passing a different
   * string provider here would compile and inject the wrong text, so argument order must stay
   * aligned with the parameter list.
   */
  private final Provider<String> mAccountTypeProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FormatSupport> mFormatSupportProvider;

  private final Provider<PlayerBuildConfigUtil> mPlayerBuildConfigUtilProvider;

  private final Provider<RestartWrapper> mRestartWrapperProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, so building the
   * injector asks no binding for a value.
   */
  public EntryActivity_MembersInjector(
      Provider<ApiCalls> mApiProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AccountInfo> mAccountInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<AccountRetriever> mAccountRetrieverProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<String> mAccountTypeProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FormatSupport> mFormatSupportProvider,
      Provider<PlayerBuildConfigUtil> mPlayerBuildConfigUtilProvider,
      Provider<RestartWrapper> mRestartWrapperProvider) {
    // Java assert statements run only when assertions are enabled at runtime. With them disabled,
    // a null provider is stored as is and fails with a NullPointerException at its first get() in
    // injectMembers.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mAccountInfoProvider != null;
    this.mAccountInfoProvider = mAccountInfoProvider;
    assert mAccountPreferencesProvider != null;
    this.mAccountPreferencesProvider = mAccountPreferencesProvider;
    assert mAppVersionUtilProvider != null;
    this.mAppVersionUtilProvider = mAppVersionUtilProvider;
    assert mAccountManagerUtilProvider != null;
    this.mAccountManagerUtilProvider = mAccountManagerUtilProvider;
    assert mAccountRetrieverProvider != null;
    this.mAccountRetrieverProvider = mAccountRetrieverProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
    assert mAccountTypeProvider != null;
    this.mAccountTypeProvider = mAccountTypeProvider;
    assert mAppPreferencesProvider != null;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    assert mFormatSupportProvider != null;
    this.mFormatSupportProvider = mFormatSupportProvider;
    assert mPlayerBuildConfigUtilProvider != null;
    this.mPlayerBuildConfigUtilProvider = mPlayerBuildConfigUtilProvider;
    assert mRestartWrapperProvider != null;
    this.mRestartWrapperProvider = mRestartWrapperProvider;
  }

  /**
   * Static factory that returns the interface type. It adds nothing to the constructor, so the
   * same argument order and null rules apply.
   */
  public static MembersInjector<EntryActivity> create(
      Provider<ApiCalls> mApiProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AccountInfo> mAccountInfoProvider,
      Provider<AccountPreferences> mAccountPreferencesProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider,
      Provider<AccountRetriever> mAccountRetrieverProvider,
      Provider<MainThreadBus> mBusProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<String> mAccountTypeProvider,
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FormatSupport> mFormatSupportProvider,
      Provider<PlayerBuildConfigUtil> mPlayerBuildConfigUtilProvider,
      Provider<RestartWrapper> mRestartWrapperProvider) {
    return new EntryActivity_MembersInjector(
        mApiProvider,
        mAccountManagerProvider,
        mAccountInfoProvider,
        mAccountPreferencesProvider,
        mAppVersionUtilProvider,
        mAccountManagerUtilProvider,
        mAccountRetrieverProvider,
        mBusProvider,
        mNetInfoProvider,
        mAccountTypeProvider,
        mAppPreferencesProvider,
        mFormatSupportProvider,
        mPlayerBuildConfigUtilProvider,
        mRestartWrapperProvider);
  }

  @Override
  public void injectMembers(EntryActivity instance) {
    // Rejects a null activity with a descriptive message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() resolves its binding at this moment; whether it yields a shared or a new object
    // depends on the binding's scope, not on this class. If a get() throws partway through, fields
    // assigned above keep their new values and those below keep their old ones.
    instance.mApi = mApiProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mAccountInfo = mAccountInfoProvider.get();
    instance.mAccountPreferences = mAccountPreferencesProvider.get();
    instance.mAppVersionUtil = mAppVersionUtilProvider.get();
    instance.mAccountManagerUtil = mAccountManagerUtilProvider.get();
    instance.mAccountRetriever = mAccountRetrieverProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    // The string from the provider is written through unchanged, including an empty string or
    // null.
    instance.mAccountType = mAccountTypeProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mFormatSupport = mFormatSupportProvider.get();
    instance.mPlayerBuildConfigUtil = mPlayerBuildConfigUtilProvider.get();
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }

  /**
   * Sets a single field without the null check in injectMembers, so a null instance fails with a
   * plain NullPointerException on the field write. The direct assignment needs the target field to
   * be accessible from this package, so making it private in EntryActivity would stop this from
   * compiling.
   */
  public static void injectMApi(EntryActivity instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMAccountManager(EntryActivity instance,
      Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMAccountInfo(EntryActivity instance,
      Provider<AccountInfo> mAccountInfoProvider) {
    instance.mAccountInfo = mAccountInfoProvider.get();
  }

  public static void injectMAccountPreferences(EntryActivity instance,
      Provider<AccountPreferences> mAccountPreferencesProvider) {
    instance.mAccountPreferences = mAccountPreferencesProvider.get();
  }

  public static void injectMAppVersionUtil(EntryActivity instance,
      Provider<AppVersionUtil> mAppVersionUtilProvider) {
    instance.mAppVersionUtil = mAppVersionUtilProvider.get();
  }

  public static void injectMAccountManagerUtil(EntryActivity instance,
      Provider<AccountManagerUtil> mAccountManagerUtilProvider) {
    instance.mAccountManagerUtil = mAccountManagerUtilProvider.get();
  }

  public static void injectMAccountRetriever(EntryActivity instance,
      Provider<AccountRetriever> mAccountRetrieverProvider) {
    instance.mAccountRetriever = mAccountRetrieverProvider.get();
  }

  public static void injectMBus(EntryActivity instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMNetInfo(EntryActivity instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }

  public static void injectMAccountType(EntryActivity instance,
      Provider<String> mAccountTypeProvider) {
    instance.mAccountType = mAccountTypeProvider.get();
  }

  public static void injectMAppPreferences(EntryActivity instance,
      Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMFormatSupport(EntryActivity instance,
      Provider<FormatSupport> mFormatSupportProvider) {
    instance.mFormatSupport = mFormatSupportProvider.get();
  }

  public static void injectMPlayerBuildConfigUtil(EntryActivity instance,
      Provider<PlayerBuildConfigUtil> mPlayerBuildConfigUtilProvider) {
    instance.mPlayerBuildConfigUtil = mPlayerBuildConfigUtilProvider.get();
  }

  public static void injectMRestartWrapper(EntryActivity instance,
      Provider<RestartWrapper> mRestartWrapperProvider) {
    // Like the other single-field methods, each call runs get() again. Calling it twice may
    // therefore replace the field with a different object when the binding is unscoped.
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }
}
