/*
 * Builds ProgramAdapter instances for Dagger. Each get call pulls an ApiCalls, LayoutInflater and
 * MainThreadBus from their providers and passes them to the package-private constructor. It then
 * runs the members injector on the new adapter before returning it. Providers are held rather than
 * values, so every get call asks them afresh.
 */
package cz.garrolix.android.adapter;

import android.view.LayoutInflater;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProgramAdapter_Factory implements Factory<ProgramAdapter> {
  private final MembersInjector<ProgramAdapter> programAdapterMembersInjector;
  private final Provider<ApiCalls> apiProvider;
  private final Provider<LayoutInflater> layoutInflaterProvider;
  private final Provider<MainThreadBus> busProvider;

  public ProgramAdapter_Factory(
      MembersInjector<ProgramAdapter> programAdapterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider) {
    // These null checks run only when Java assertions are enabled; otherwise nulls are stored as
    // given.
    assert programAdapterMembersInjector != null;
    this.programAdapterMembersInjector = programAdapterMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public ProgramAdapter get() {
    // Constructor injection happens first, then member injection on the created object, which is
    // then returned.
    return MembersInjectors.injectMembers(
        programAdapterMembersInjector,
        new ProgramAdapter(
            apiProvider.get(), layoutInflaterProvider.get(), busProvider.get()));
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static Factory<ProgramAdapter> create(
      MembersInjector<ProgramAdapter> programAdapterMembersInjector,
      Provider<ApiCalls> apiProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<MainThreadBus> busProvider) {
    return new ProgramAdapter_Factory(
        programAdapterMembersInjector, apiProvider, layoutInflaterProvider, busProvider);
  }
}
