/*
 * Sets the single injected field of ApiUrlActivity, the restart helper used after saving or
 * resetting the URL, from a provider fixed at construction. injectMembers rejects a null activity
 * and takes a value from the provider on every call; the static method does the same for a given
 * provider.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.util.RestartWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiUrlActivity_MembersInjector implements MembersInjector<ApiUrlActivity> {
  private final Provider<RestartWrapper> mRestartWrapperProvider;

  public ApiUrlActivity_MembersInjector(Provider<RestartWrapper> mRestartWrapperProvider) {  
    assert mRestartWrapperProvider != null;
    this.mRestartWrapperProvider = mRestartWrapperProvider;
  }

  public static MembersInjector<ApiUrlActivity> create(Provider<RestartWrapper> mRestartWrapperProvider) {  
      return new ApiUrlActivity_MembersInjector(mRestartWrapperProvider);
  }

  @Override
  public void injectMembers(ApiUrlActivity instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRestartWrapper = this.mRestartWrapperProvider.get();
  }

  public static void injectMRestartWrapper(ApiUrlActivity instance, Provider<RestartWrapper> mRestartWrapperProvider) {
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }
}
