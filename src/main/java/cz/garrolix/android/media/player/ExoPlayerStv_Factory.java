/*
 * Creates ExoPlayerStv instances for the dependency graph. The constructor, or the static create
 * method, stores one members injector and nine providers. Each get() call then pulls a value from
 * every provider in the order of ExoPlayerStv's constructor parameters, builds the player, and
 * passes it to the members injector before returning it. Nothing is cached here, so whether two
 * players share an object depends only on how each provider's binding is scoped.
 */
package cz.garrolix.android.media.player;

import android.content.Context;

import cz.garrolix.android.media.player.exo.DashMediaSourceFactory;
import cz.garrolix.android.media.player.exo.DrmSessionManagerFactory;
import cz.garrolix.android.media.player.exo.ExoPlayerFactoryStv;
import cz.garrolix.android.media.player.exo.ExtractorMediaSourceFactory;
import cz.garrolix.android.media.player.exo.HlsMediaSourceFactory;
import cz.garrolix.android.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.videoinfo.ChunkInfoCache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds an ExoPlayerStv from one provider per constructor parameter, then runs member injection
 * on the new instance.
 */
public final class ExoPlayerStv_Factory implements Factory<ExoPlayerStv> {
  private final MembersInjector<ExoPlayerStv> exoPlayerStvMembersInjector;
  /**
   * Supplies the Context, the first constructor argument of every player.
   */
  private final Provider<Context> contextProvider;
  private final Provider<SurfaceRenderView> surfaceRenderViewProvider;
  private final Provider<HlsMediaSourceFactory> hlsMediaSourceFactoryProvider;
  private final Provider<DashMediaSourceFactory> dashMediaSourceFactoryProvider;
  private final Provider<ExtractorMediaSourceFactory> extractorMediaSourceFactoryProvider;
  /**
   * Supplies the ExoPlayerFactoryStv passed to each player. The HLS, DASH and extractor source
   * factories beside it are passed the same way, one per player.
   */
  private final Provider<ExoPlayerFactoryStv> exoPlayerFactoryStvProvider;
  private final Provider<DrmSessionManagerFactory> drmSessionManagerFactoryProvider;
  /**
   * Supplies the ScheduledTask that the player receives as its info task.
   */
  private final Provider<ScheduledTask> infoTaskProvider;
  private final Provider<ChunkInfoCache> chunkInfoCacheProvider;

  /**
   * All ten arguments are required. A null one fails its assert only when assertions are enabled;
   * otherwise the null shows up only when get() uses it.
   */
  public ExoPlayerStv_Factory(
      MembersInjector<ExoPlayerStv> exoPlayerStvMembersInjector,
      Provider<Context> contextProvider,
      Provider<SurfaceRenderView> surfaceRenderViewProvider,
      Provider<HlsMediaSourceFactory> hlsMediaSourceFactoryProvider,
      Provider<DashMediaSourceFactory> dashMediaSourceFactoryProvider,
      Provider<ExtractorMediaSourceFactory> extractorMediaSourceFactoryProvider,
      Provider<ExoPlayerFactoryStv> exoPlayerFactoryStvProvider,
      Provider<DrmSessionManagerFactory> drmSessionManagerFactoryProvider,
      Provider<ScheduledTask> infoTaskProvider,
      Provider<ChunkInfoCache> chunkInfoCacheProvider) {
    // These checks run only when assertions are enabled.
    assert exoPlayerStvMembersInjector != null;
    this.exoPlayerStvMembersInjector = exoPlayerStvMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert surfaceRenderViewProvider != null;
    this.surfaceRenderViewProvider = surfaceRenderViewProvider;
    assert hlsMediaSourceFactoryProvider != null;
    this.hlsMediaSourceFactoryProvider = hlsMediaSourceFactoryProvider;
    assert dashMediaSourceFactoryProvider != null;
    this.dashMediaSourceFactoryProvider = dashMediaSourceFactoryProvider;
    assert extractorMediaSourceFactoryProvider != null;
    this.extractorMediaSourceFactoryProvider = extractorMediaSourceFactoryProvider;
    assert exoPlayerFactoryStvProvider != null;
    this.exoPlayerFactoryStvProvider = exoPlayerFactoryStvProvider;
    assert drmSessionManagerFactoryProvider != null;
    this.drmSessionManagerFactoryProvider = drmSessionManagerFactoryProvider;
    assert infoTaskProvider != null;
    this.infoTaskProvider = infoTaskProvider;
    assert chunkInfoCacheProvider != null;
    this.chunkInfoCacheProvider = chunkInfoCacheProvider;
  }

  /**
   * Members are injected only after the constructor returns, so ExoPlayerStv's constructor cannot
   * rely on its injected fields. The providers are called left to right, in Java's argument
   * evaluation order.
   */
  @Override
  public ExoPlayerStv get() {
    // Every provider is asked again on each call, so each ExoPlayerStv gets its own surface view,
    // info task and chunk cache from unscoped bindings.
    return MembersInjectors.injectMembers(
        exoPlayerStvMembersInjector,
        new ExoPlayerStv(
            contextProvider.get(),
            surfaceRenderViewProvider.get(),
            hlsMediaSourceFactoryProvider.get(),
            dashMediaSourceFactoryProvider.get(),
            extractorMediaSourceFactoryProvider.get(),
            exoPlayerFactoryStvProvider.get(),
            drmSessionManagerFactoryProvider.get(),
            infoTaskProvider.get(),
            chunkInfoCacheProvider.get()));
  }

  /**
   * Static entry point that calls the constructor with the same arguments. The order of the
   * provider parameters must match the constructor's, because several share the Provider type and
   * are told apart only by position.
   */
  public static Factory<ExoPlayerStv> create(
      MembersInjector<ExoPlayerStv> exoPlayerStvMembersInjector,
      Provider<Context> contextProvider,
      Provider<SurfaceRenderView> surfaceRenderViewProvider,
      Provider<HlsMediaSourceFactory> hlsMediaSourceFactoryProvider,
      Provider<DashMediaSourceFactory> dashMediaSourceFactoryProvider,
      Provider<ExtractorMediaSourceFactory> extractorMediaSourceFactoryProvider,
      Provider<ExoPlayerFactoryStv> exoPlayerFactoryStvProvider,
      Provider<DrmSessionManagerFactory> drmSessionManagerFactoryProvider,
      Provider<ScheduledTask> infoTaskProvider,
      Provider<ChunkInfoCache> chunkInfoCacheProvider) {
    return new ExoPlayerStv_Factory(
        exoPlayerStvMembersInjector,
        contextProvider,
        surfaceRenderViewProvider,
        hlsMediaSourceFactoryProvider,
        dashMediaSourceFactoryProvider,
        extractorMediaSourceFactoryProvider,
        exoPlayerFactoryStvProvider,
        drmSessionManagerFactoryProvider,
        infoTaskProvider,
        chunkInfoCacheProvider);
  }
}
