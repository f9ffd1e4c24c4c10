/*
 * Wires the video playback stack and the per-target player descriptions. One Handler and one
 * DefaultBandwidthMeter are shared singletons. The meter feeds both the adaptive track selector
 * and the HTTP data source factory, which backs the DASH chunk source factory, so measured
 * throughput drives track choice. The preferred player type picks the device PlayerInfoProvider,
 * and each named provider yields its PlayerCapabilities. Unscoped bindings build a new object on
 * every injection.
 */
package cz.garrolix.android.dependencies.modules;

import android.os.Build.VERSION_CODES;
import android.os.Handler;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import cz.garrolix.android.formatsupport.MediaCodecListProvider;
import cz.garrolix.android.media.player.ChromecastPlayerInfo;
import cz.garrolix.android.media.player.ExoPlayerInfo;
import cz.garrolix.android.media.player.IjkPlayerInfo;
import cz.garrolix.android.media.player.PlayerCapabilities;
import cz.garrolix.android.media.player.PlayerInfoProvider;
import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AndroidVersionUtil;
import cz.garrolix.android.videoinfo.ChunkInfoCache;

import dagger.Provides;

import java.util.UUID;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class PlayerModule {
  /**
   * Size passed to each new ChunkInfoCache.
   */
  private static final int CHUNK_INFO_CACHE_ITEMS = 20;
  /**
   * Public so other code can reuse the string form; provideDrmSchemeUuid parses it once.
   */
  public static final String DRM_SCHEME_STRING_UUID = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed";

  @Provides
  TrackSelector provideTrackSelector(DefaultBandwidthMeter defaultBandwidthMeter) {
    TrackSelection.Factory videoTrackSelectionFactory =
            new AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
    return new DefaultTrackSelector(videoTrackSelectionFactory);
  }

  @Provides
  DataSource.Factory provideDataSourceFactory(DefaultHttpDataSourceFactory defaultHttpDataSourceFactory) {
    // Exposes the HTTP factory under the DataSource.Factory interface, so DASH chunks are fetched
    // over HTTP with transfers measured by the shared bandwidth meter.
    return defaultHttpDataSourceFactory;
  }

  @Provides
  DashChunkSource.Factory provideDashChunkSourceFactory(DataSource.Factory dataSourceFactory) {
    return new DefaultDashChunkSource.Factory(dataSourceFactory);
  }

  @Singleton @Named("exoPlayerHandler")
  @Provides
  Handler provideExoPlayerHandler() {
    // new Handler() binds to the Looper of the thread that first resolves this singleton and
    // throws if that thread has none, so the first resolution must happen on a Looper thread.
    return new Handler();
  }

  @Provides @Singleton
  DefaultBandwidthMeter provideDefaultBandwidthMeter(@Named("exoPlayerHandler") Handler exoPlayerHandler) {
    // Singleton, so the track selector and every data source share one throughput estimate; no
    // event listener is passed.
    return new DefaultBandwidthMeter(exoPlayerHandler, null);
  }

  @Provides
  DefaultHttpDataSourceFactory provideDefaultHttpDataSourceFactory(DefaultBandwidthMeter defaultBandwidthMeter) {
    return new DefaultHttpDataSourceFactory("exoplayer", defaultBandwidthMeter);
  }

  @Provides
  ChunkInfoCache provideChunkInfoCache() {
    return new ChunkInfoCache(CHUNK_INFO_CACHE_ITEMS);
  }

  @Provides
  PlayerType providePlayerType(AppPreferences preferences) {
    // Unscoped, so the next injection picks up a preference change.
    return preferences.getPlayerType();
  }

  @Provides @Named("device")
  PlayerInfoProvider provideDevicePlayerInfoProvider(PlayerType playerType) {
    // Only EXO selects ExoPlayerInfo; any other player type falls back to IjkPlayerInfo.
    return playerType.equals(PlayerType.EXO)
            ? new ExoPlayerInfo()
            : new IjkPlayerInfo();
  }

  @Provides @Named("chromecast")
  PlayerInfoProvider provideChromecastPlayerInfoProvider() {
    return new ChromecastPlayerInfo();
  }

  @Provides @Named("device")
  PlayerCapabilities provideDevicePlayerCapabilities(@Named("device") PlayerInfoProvider playerInfoProvider) {
    return playerInfoProvider.getPlayerCapabilities();
  }

  @Provides @Named("chromecast")
  PlayerCapabilities provideChromecastPlayerCapabilities(@Named("chromecast") PlayerInfoProvider playerInfoProvider) {
    return playerInfoProvider.getPlayerCapabilities();
  }

  @Provides
  MediaCodecListProvider provideMediaCodecListProvider(AndroidVersionUtil androidVersionUtil) {
    // Passes AndroidVersionUtil's check against Lollipop (API 21).
    return new MediaCodecListProvider(androidVersionUtil.isAtLeast(VERSION_CODES.LOLLIPOP));
  }

  @Singleton @Provides
  UUID provideDrmSchemeUuid() {
    return UUID.fromString(DRM_SCHEME_STRING_UUID);
  }
}
