/*
 * Injects five dependencies into the fields of an already constructed StvAccountAuthenticator, for
 * use by Dagger. Each provider is captured once in the constructor. injectMembers then asks every
 * provider for a value and writes it straight into the matching field, so those fields must be
 * visible from this package. The static inject methods each set a single field from a given
 * provider and need no injector instance.
 */
package cz.garrolix.android.auth;

import android.accounts.AccountManager;

import cz.garrolix.android.util.AccountInfo;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StvAccountAuthenticator_MembersInjector implements MembersInjector<StvAccountAuthenticator> {
  private final Provider<ApiCalls> mApiProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  private final Provider<AppVersionUtil> mAppVersionUtilProvider;

  private final Provider<AccountInfo> mAccountInfoProvider;

  public StvAccountAuthenticator_MembersInjector(
      Provider<ApiCalls> mApiProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider,
      Provider<AccountInfo> mAccountInfoProvider) {  
    // As with the other generated checks, these fire only with assertions enabled; without them a
    // null provider surfaces later, when injectMembers calls get() on it.
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mNetInfoProvider != null;
    this.mNetInfoProvider = mNetInfoProvider;
    assert mAppVersionUtilProvider != null;
    this.mAppVersionUtilProvider = mAppVersionUtilProvider;
    assert mAccountInfoProvider != null;
    this.mAccountInfoProvider = mAccountInfoProvider;
  }

  /**
   * Static factory that just forwards to the constructor, keeping the provider order unchanged.
   */
  public static MembersInjector<StvAccountAuthenticator> create(
      Provider<ApiCalls> mApiProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AppVersionUtil> mAppVersionUtilProvider,
      Provider<AccountInfo> mAccountInfoProvider) {  
      return new StvAccountAuthenticator_MembersInjector(
      mApiProvider,
      mAccountManagerProvider,
      mNetInfoProvider,
      mAppVersionUtilProvider,
      mAccountInfoProvider);
  }

  /**
   * Fields are filled in declaration order. Each get() may create a new object or return a shared
   * one, depending on the provider's binding.
   */
  @Override
  public void injectMembers(StvAccountAuthenticator instance) {
    // A null target is rejected before any provider is queried, so no dependency is created when
    // there is nowhere to put it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApi = mApiProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mNetInfo = mNetInfoProvider.get();
    instance.mAppVersionUtil = mAppVersionUtilProvider.get();
    instance.mAccountInfo = mAccountInfoProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do no explicit null check. A null instance ends in
   * a plain NullPointerException rather than the message above.
   */
  public static void injectMApi(StvAccountAuthenticator instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMAccountManager(StvAccountAuthenticator instance, Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMNetInfo(StvAccountAuthenticator instance, Provider<NetInfo> mNetInfoProvider) {
    instance.mNetInfo = mNetInfoProvider.get();
  }

  public static void injectMAppVersionUtil(StvAccountAuthenticator instance, Provider<AppVersionUtil> mAppVersionUtilProvider) {
    instance.mAppVersionUtil = mAppVersionUtilProvider.get();
  }

  public static void injectMAccountInfo(StvAccountAuthenticator instance, Provider<AccountInfo> mAccountInfoProvider) {
    instance.mAccountInfo = mAccountInfoProvider.get();
  }
}
