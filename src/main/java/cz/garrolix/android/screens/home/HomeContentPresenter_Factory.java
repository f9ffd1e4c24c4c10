/*
 * Builds HomeContentPresenter instances for dependency injection. Each get() call pulls one value
 * from every provider, in constructor parameter order, and constructs a new presenter. It then
 * passes the presenter through the members injector and returns that same instance. No instance is
 * cached here.
 */
package cz.garrolix.android.screens.home;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.entity.SessionData;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AppInfo;
import cz.garrolix.android.util.netinfo.NetInfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeContentPresenter_Factory implements Factory<HomeContentPresenter> {
  private final MembersInjector<HomeContentPresenter> homeContentPresenterMembersInjector;
  private final Provider<NetInfo> netInfoProvider;
  private final Provider<SessionData> sessionDataProvider;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<AppInfo> appInfoProvider;

  /**
   * Providers are stored, not invoked; nothing is resolved until get().
   */
  public HomeContentPresenter_Factory(
      MembersInjector<HomeContentPresenter> homeContentPresenterMembersInjector,
      Provider<NetInfo> netInfoProvider,
      Provider<SessionData> sessionDataProvider,
      Provider<MainThreadBus> busProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppInfo> appInfoProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, in get().
    assert homeContentPresenterMembersInjector != null;
    this.homeContentPresenterMembersInjector = homeContentPresenterMembersInjector;
    assert netInfoProvider != null;
    this.netInfoProvider = netInfoProvider;
    assert sessionDataProvider != null;
    this.sessionDataProvider = sessionDataProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public HomeContentPresenter get() {
    // Every call constructs a fresh presenter, so any sharing of one presenter has to come from
    // whoever calls get().
    return MembersInjectors.injectMembers(
        homeContentPresenterMembersInjector,
        new HomeContentPresenter(
            netInfoProvider.get(),
            sessionDataProvider.get(),
            busProvider.get(),
            appPreferencesProvider.get(),
            appInfoProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returned through the Factory interface.
   */
  public static Factory<HomeContentPresenter> create(
      MembersInjector<HomeContentPresenter> homeContentPresenterMembersInjector,
      Provider<NetInfo> netInfoProvider,
      Provider<SessionData> sessionDataProvider,
      Provider<MainThreadBus> busProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppInfo> appInfoProvider) {
    return new HomeContentPresenter_Factory(
        homeContentPresenterMembersInjector,
        netInfoProvider,
        sessionDataProvider,
        busProvider,
        appPreferencesProvider,
        appInfoProvider);
  }
}
