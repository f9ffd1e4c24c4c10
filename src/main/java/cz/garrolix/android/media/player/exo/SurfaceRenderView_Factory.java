/*
 * Dagger factory for SurfaceRenderView that uses both constructor injection and member injection.
 * Each get() first constructs the view from a freshly provided Context and MeasureHelper. It then
 * passes the view to the members injector, which fills its injected members before the view is
 * returned. The order is fixed, so every call yields a new view that has already been fully
 * injected.
 */
package cz.garrolix.android.media.player.exo;

import android.content.Context;

import cz.garrolix.android.media.player.ijk.MeasureHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SurfaceRenderView_Factory implements Factory<SurfaceRenderView> {
  private final MembersInjector<SurfaceRenderView> surfaceRenderViewMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<MeasureHelper> measureHelperProvider;

  public SurfaceRenderView_Factory(
      MembersInjector<SurfaceRenderView> surfaceRenderViewMembersInjector,
      Provider<Context> contextProvider,
      Provider<MeasureHelper> measureHelperProvider) {
    assert surfaceRenderViewMembersInjector != null;
    this.surfaceRenderViewMembersInjector = surfaceRenderViewMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert measureHelperProvider != null;
    this.measureHelperProvider = measureHelperProvider;
  }

  @Override
  public SurfaceRenderView get() {
    // Member injection needs an existing object, so it can only run after the constructor.
    // injectMembers hands back the same instance it was given.
    return MembersInjectors.injectMembers(
        surfaceRenderViewMembersInjector,
        new SurfaceRenderView(contextProvider.get(), measureHelperProvider.get()));
  }

  public static Factory<SurfaceRenderView> create(
          MembersInjector<SurfaceRenderView> surfaceRenderViewMembersInjector,
          Provider<Context> contextProvider,
          Provider<MeasureHelper> measureHelperProvider) {
    return new SurfaceRenderView_Factory(surfaceRenderViewMembersInjector, contextProvider, measureHelperProvider);
  }
}
