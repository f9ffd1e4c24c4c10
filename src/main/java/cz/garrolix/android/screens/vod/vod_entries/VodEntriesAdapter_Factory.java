/*
 * Creates VodEntriesAdapter instances for Dagger. Each get() takes a LayoutInflater and a
 * Validator from their providers and constructs a new adapter. The adapter is passed through the
 * members injector before it is returned. create is a static shortcut to the constructor.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import android.view.LayoutInflater;

import cz.garrolix.android.util.Validator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VodEntriesAdapter_Factory implements Factory<VodEntriesAdapter> {
  private final MembersInjector<VodEntriesAdapter> vodEntriesAdapterMembersInjector;
  private final Provider<LayoutInflater> layoutInflaterProvider;
  private final Provider<Validator> validatorProvider;

  public VodEntriesAdapter_Factory(
      MembersInjector<VodEntriesAdapter> vodEntriesAdapterMembersInjector,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<Validator> validatorProvider) {
    // The null checks run only with Java assertions enabled; otherwise a null provider fails
    // later, when get() calls it.
    assert vodEntriesAdapterMembersInjector != null;
    this.vodEntriesAdapterMembersInjector = vodEntriesAdapterMembersInjector;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public VodEntriesAdapter get() {
    // A fresh adapter is built on every call, and injectMembers returns that same instance after
    // injecting it.
    return MembersInjectors.injectMembers(
        vodEntriesAdapterMembersInjector,
        new VodEntriesAdapter(layoutInflaterProvider.get(), validatorProvider.get()));
  }

  public static Factory<VodEntriesAdapter> create(
      MembersInjector<VodEntriesAdapter> vodEntriesAdapterMembersInjector,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<Validator> validatorProvider) {
    return new VodEntriesAdapter_Factory(
        vodEntriesAdapterMembersInjector, layoutInflaterProvider, validatorProvider);
  }
}
