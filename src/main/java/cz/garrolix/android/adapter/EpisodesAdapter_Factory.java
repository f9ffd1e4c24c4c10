/*
 * Builds EpisodesAdapter instances for Dagger: each get call takes a LayoutInflater and a
 * TimeFormatter from the providers, passes them to the constructor, then runs the members injector
 * on the new adapter before returning it. create builds the factory from the same three inputs.
 */
package cz.garrolix.android.adapter;

import android.view.LayoutInflater;

import cz.garrolix.android.util.TimeFormatter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EpisodesAdapter_Factory implements Factory<EpisodesAdapter> {
  private final MembersInjector<EpisodesAdapter> episodesAdapterMembersInjector;
  private final Provider<LayoutInflater> inflaterProvider;
  private final Provider<TimeFormatter> timeFormatterProvider;

  public EpisodesAdapter_Factory(
      MembersInjector<EpisodesAdapter> episodesAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null inputs are stored
    // without a check.
    assert episodesAdapterMembersInjector != null;
    this.episodesAdapterMembersInjector = episodesAdapterMembersInjector;
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
    assert timeFormatterProvider != null;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public EpisodesAdapter get() {
    return MembersInjectors.injectMembers(
        episodesAdapterMembersInjector,
        new EpisodesAdapter(inflaterProvider.get(), timeFormatterProvider.get()));
  }

  public static Factory<EpisodesAdapter> create(
      MembersInjector<EpisodesAdapter> episodesAdapterMembersInjector,
      Provider<LayoutInflater> inflaterProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    return new EpisodesAdapter_Factory(
        episodesAdapterMembersInjector, inflaterProvider, timeFormatterProvider);
  }
}
