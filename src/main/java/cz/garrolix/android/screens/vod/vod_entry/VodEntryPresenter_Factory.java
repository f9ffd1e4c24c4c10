/*
 * Builds VodEntryPresenter instances for the dependency-injection graph. It keeps one provider for
 * each constructor argument plus a members injector. Each get() asks every provider for a value,
 * constructs the presenter with those values in constructor order, and then runs member injection
 * on the new object. The static create() is only a shorthand for the constructor.
 */
package cz.garrolix.android.screens.vod.vod_entry;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.util.ParameterString;
import cz.garrolix.android.util.Validator;
import cz.garrolix.android.util.WebServiceUrlUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VodEntryPresenter_Factory implements Factory<VodEntryPresenter> {
  /**
   * Applied after construction, so any injected fields or methods of the presenter are filled only
   * once its constructor has run.
   */
  private final MembersInjector<VodEntryPresenter> vodEntryPresenterMembersInjector;
  private final Provider<ApiCalls> apiProvider;
  private final Provider<MainThreadBus> busProvider;
  private final Provider<Validator> validatorProvider;
  private final Provider<NetInfo> netInfoProvider;
  private final Provider<WebServiceUrlUtil> webServiceUrlUtilProvider;
  private final Provider<String> seriesStringProvider;
  /**
   * The season and episode format providers share the type ParameterString, so only their position
   * in the constructor call inside get() tells them apart. Swapping them compiles but passes the
   * wrong format.
   */
  private final Provider<ParameterString> entrySeasonFormatParStrProvider;
  private final Provider<ParameterString> entryEpisodeFormatParStrProvider;

  public VodEntryPresenter_Factory(
      MembersInjector<VodEntryPresenter> vodEntryPresenterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<Validator> validatorProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<WebServiceUrlUtil> webServiceUrlUtilProvider,
      Provider<String> seriesStringProvider,
      Provider<ParameterString> entrySeasonFormatParStrProvider,
      Provider<ParameterString> entryEpisodeFormatParStrProvider) {  
    // These asserts run only when assertions are enabled. Without them a null provider is stored
    // silently and fails with a NullPointerException on the first get().
    assert vodEntryPresenterMembersInjector != null;
    this.vodEntryPresenterMembersInjector = vodEntryPresenterMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert netInfoProvider != null;
    this.netInfoProvider = netInfoProvider;
    assert webServiceUrlUtilProvider != null;
    this.webServiceUrlUtilProvider = webServiceUrlUtilProvider;
    assert seriesStringProvider != null;
    this.seriesStringProvider = seriesStringProvider;
    assert entrySeasonFormatParStrProvider != null;
    this.entrySeasonFormatParStrProvider = entrySeasonFormatParStrProvider;
    assert entryEpisodeFormatParStrProvider != null;
    this.entryEpisodeFormatParStrProvider = entryEpisodeFormatParStrProvider;
  }

  @Override
  public VodEntryPresenter get() {  
    // Every call asks each provider again, so whether dependencies are shared or fresh depends on
    // the providers' own scoping. The argument order here must match the VodEntryPresenter
    // constructor. injectMembers returns the same instance it was given, after injecting it.
    return MembersInjectors.injectMembers(
        vodEntryPresenterMembersInjector, new VodEntryPresenter(
            apiProvider.get(),
            busProvider.get(),
            validatorProvider.get(),
            netInfoProvider.get(),
            webServiceUrlUtilProvider.get(),
            seriesStringProvider.get(),
            entrySeasonFormatParStrProvider.get(),
            entryEpisodeFormatParStrProvider.get()));
  }

  /**
   * Returns the factory as the Factory interface, with the same arguments in the same order as the
   * constructor.
   */
  public static Factory<VodEntryPresenter> create(
      MembersInjector<VodEntryPresenter> vodEntryPresenterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<MainThreadBus> busProvider,
      Provider<Validator> validatorProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<WebServiceUrlUtil> webServiceUrlUtilProvider,
      Provider<String> seriesStringProvider,
      Provider<ParameterString> entrySeasonFormatParStrProvider,
      Provider<ParameterString> entryEpisodeFormatParStrProvider) {  
    return new VodEntryPresenter_Factory(
        vodEntryPresenterMembersInjector, apiProvider, busProvider, validatorProvider, netInfoProvider, webServiceUrlUtilProvider, seriesStringProvider, entrySeasonFormatParStrProvider, entryEpisodeFormatParStrProvider);
  }
}
