/*
 * Sets the three injected fields of NewEpgFragment from providers. The constructor or create
 * stores one Provider per field. injectMembers calls get() on each and assigns the results to
 * mBus, mApi and mRefreshTask, which works because those fields are package-private and this class
 * is in the same package. The static inject methods each set one field from a given provider.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewEpgFragment_MembersInjector implements MembersInjector<NewEpgFragment> {
  private final Provider<MainThreadBus> mBusProvider;

  private final Provider<ApiCalls> mApiProvider;

  private final Provider<ScheduledTask> mRefreshTaskProvider;

  public NewEpgFragment_MembersInjector(
      Provider<MainThreadBus> mBusProvider,
      Provider<ApiCalls> mApiProvider,
      Provider<ScheduledTask> mRefreshTaskProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException on the first injection.
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert mRefreshTaskProvider != null;
    this.mRefreshTaskProvider = mRefreshTaskProvider;
  }

  public static MembersInjector<NewEpgFragment> create(
      Provider<MainThreadBus> mBusProvider,
      Provider<ApiCalls> mApiProvider,
      Provider<ScheduledTask> mRefreshTaskProvider) {
    return new NewEpgFragment_MembersInjector(mBusProvider, mApiProvider, mRefreshTaskProvider);
  }

  @Override
  public void injectMembers(NewEpgFragment instance) {
    // A null target is rejected with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBus = mBusProvider.get();
    instance.mApi = mApiProvider.get();
    instance.mRefreshTask = mRefreshTaskProvider.get();
  }

  public static void injectMBus(
      NewEpgFragment instance, Provider<MainThreadBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMApi(NewEpgFragment instance, Provider<ApiCalls> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMRefreshTask(
      NewEpgFragment instance, Provider<ScheduledTask> mRefreshTaskProvider) {
    instance.mRefreshTask = mRefreshTaskProvider.get();
  }
}
