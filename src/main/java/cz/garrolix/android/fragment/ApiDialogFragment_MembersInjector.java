/*
 * Assigns ApiDialogFragment's mRestartWrapper field from a Provider, either through injectMembers
 * on an instance or through the static injectMRestartWrapper for a given fragment.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.util.RestartWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiDialogFragment_MembersInjector implements MembersInjector<ApiDialogFragment> {
  private final Provider<RestartWrapper> mRestartWrapperProvider;

  public ApiDialogFragment_MembersInjector(Provider<RestartWrapper> mRestartWrapperProvider) {  
    // The provider must be non-null; this assert only checks it when Java assertions are enabled.
    assert mRestartWrapperProvider != null;
    this.mRestartWrapperProvider = mRestartWrapperProvider;
  }

  public static MembersInjector<ApiDialogFragment> create(Provider<RestartWrapper> mRestartWrapperProvider) {  
      return new ApiDialogFragment_MembersInjector(mRestartWrapperProvider);
  }

  @Override
  public void injectMembers(ApiDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one RestartWrapper depends on
    // the provider's scope.
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }
  
  public static void injectMRestartWrapper(ApiDialogFragment instance, Provider<RestartWrapper> mRestartWrapperProvider) {
    instance.mRestartWrapper = mRestartWrapperProvider.get();
  }
}
