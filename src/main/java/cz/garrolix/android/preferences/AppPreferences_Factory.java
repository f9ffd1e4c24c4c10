/*
 * Dagger factory that builds a new AppPreferences on each get() from seven providers. The four
 * String providers share one type, so they are told apart only by position. The constructor,
 * get(), create() and newAppPreferences all take them in the same order: player type key,
 * mobile-data warnings key, H.265 key, then screen orientation key. That order matches the
 * AppPreferences constructor. newAppPreferences builds the same object from already resolved
 * values, reaching the package-private constructor from inside the package.
 */
package cz.garrolix.android.preferences;

import android.content.Context;

import cz.garrolix.android.media.player.PlayerTypeIdConverter;
import cz.garrolix.android.util.PlayerBuildConfigUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;
  private final Provider<PlayerBuildConfigUtil> playerBuildConfigUtilProvider;
  private final Provider<PlayerTypeIdConverter> playerTypeIdConverterProvider;
  /**
   * These four fields have the same Provider<String> type. Swapping two of them in wiring still
   * compiles, but AppPreferences would then read and write the wrong preference keys.
   */
  private final Provider<String> playerTypeKeyProvider;
  private final Provider<String> mobileDataWarningsKeyStrProvider;
  private final Provider<String> h265EnabledKeyStrProvider;
  private final Provider<String> screenOrientationKeyStrProvider;

  public AppPreferences_Factory(
      Provider<Context> contextProvider,
      Provider<PlayerBuildConfigUtil> playerBuildConfigUtilProvider,
      Provider<PlayerTypeIdConverter> playerTypeIdConverterProvider,
      Provider<String> playerTypeKeyProvider,
      Provider<String> mobileDataWarningsKeyStrProvider,
      Provider<String> h265EnabledKeyStrProvider,
      Provider<String> screenOrientationKeyStrProvider) {
    // Each assert runs only with assertions enabled. The fields are checked and stored in
    // parameter order.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert playerBuildConfigUtilProvider != null;
    this.playerBuildConfigUtilProvider = playerBuildConfigUtilProvider;
    assert playerTypeIdConverterProvider != null;
    this.playerTypeIdConverterProvider = playerTypeIdConverterProvider;
    assert playerTypeKeyProvider != null;
    this.playerTypeKeyProvider = playerTypeKeyProvider;
    assert mobileDataWarningsKeyStrProvider != null;
    this.mobileDataWarningsKeyStrProvider = mobileDataWarningsKeyStrProvider;
    assert h265EnabledKeyStrProvider != null;
    this.h265EnabledKeyStrProvider = h265EnabledKeyStrProvider;
    assert screenOrientationKeyStrProvider != null;
    this.screenOrientationKeyStrProvider = screenOrientationKeyStrProvider;
  }

  @Override
  public AppPreferences get() {
    // Every provider is queried again on each call. Arguments follow the constructor's order, with
    // the four key strings last.
    return new AppPreferences(
        contextProvider.get(),
        playerBuildConfigUtilProvider.get(),
        playerTypeIdConverterProvider.get(),
        playerTypeKeyProvider.get(),
        mobileDataWarningsKeyStrProvider.get(),
        h265EnabledKeyStrProvider.get(),
        screenOrientationKeyStrProvider.get());
  }

  /**
   * Returns a factory without building any AppPreferences; construction waits until get() is
   * called.
   */
  public static Factory<AppPreferences> create(
      Provider<Context> contextProvider,
      Provider<PlayerBuildConfigUtil> playerBuildConfigUtilProvider,
      Provider<PlayerTypeIdConverter> playerTypeIdConverterProvider,
      Provider<String> playerTypeKeyProvider,
      Provider<String> mobileDataWarningsKeyStrProvider,
      Provider<String> h265EnabledKeyStrProvider,
      Provider<String> screenOrientationKeyStrProvider) {
    return new AppPreferences_Factory(
        contextProvider,
        playerBuildConfigUtilProvider,
        playerTypeIdConverterProvider,
        playerTypeKeyProvider,
        mobileDataWarningsKeyStrProvider,
        h265EnabledKeyStrProvider,
        screenOrientationKeyStrProvider);
  }

  /** Proxies {@link AppPreferences#AppPreferences(Context, PlayerBuildConfigUtil, PlayerTypeIdConverter, String, String, String, String)}. */
  public static AppPreferences newAppPreferences(
      Context context,
      PlayerBuildConfigUtil playerBuildConfigUtil,
      PlayerTypeIdConverter playerTypeIdConverter,
      String playerTypeKey,
      String mobileDataWarningsKeyStr,
      String h265EnabledKeyStr,
      String screenOrientationKeyStr) {
    // Same construction as get(), but from plain values with no provider lookups.
    return new AppPreferences(
        context,
        playerBuildConfigUtil,
        playerTypeIdConverter,
        playerTypeKey,
        mobileDataWarningsKeyStr,
        h265EnabledKeyStr,
        screenOrientationKeyStr);
  }
}
