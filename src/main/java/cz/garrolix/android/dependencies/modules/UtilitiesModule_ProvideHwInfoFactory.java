/*
 * Supplies HwInfo for dependency injection by fetching an ActivityManager and an
 * AndroidVersionUtil from their providers and passing both to UtilitiesModule.provideHwInfo. The
 * module builds a new HwInfo from them. The proxy method takes both objects directly when the
 * caller already has them.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.ActivityManager;

import cz.garrolix.android.resources.HwInfo;
import cz.garrolix.android.util.AndroidVersionUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideHwInfoFactory implements Factory<HwInfo> {
  private final UtilitiesModule module;
  private final Provider<ActivityManager> activityManagerProvider;
  private final Provider<AndroidVersionUtil> androidVersionUtilProvider;

  /**
   * The assert checks reject null arguments only when assertions are enabled at run time;
   * otherwise a null is stored and fails later in get.
   */
  public UtilitiesModule_ProvideHwInfoFactory(UtilitiesModule module, Provider<ActivityManager> activityManagerProvider, Provider<AndroidVersionUtil> androidVersionUtilProvider) {
    assert module != null;
    this.module = module;
    assert activityManagerProvider != null;
    this.activityManagerProvider = activityManagerProvider;
    assert androidVersionUtilProvider != null;
    this.androidVersionUtilProvider = androidVersionUtilProvider;
  }

  @Override
  public HwInfo get() {
    // Both providers are called before the module runs, in argument order: the ActivityManager
    // first, then the AndroidVersionUtil.
    HwInfo provided = module.provideHwInfo(activityManagerProvider.get(), androidVersionUtilProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HwInfo> create(UtilitiesModule module, Provider<ActivityManager> activityManagerProvider, Provider<AndroidVersionUtil> androidVersionUtilProvider) {
    return new UtilitiesModule_ProvideHwInfoFactory(module, activityManagerProvider, androidVersionUtilProvider);
  }
  
  /** Proxies {@link UtilitiesModule#provideHwInfo(ActivityManager, AndroidVersionUtil)}. */
  public static HwInfo proxyProvideHwInfo(UtilitiesModule instance, ActivityManager activityManager, AndroidVersionUtil androidVersionUtil) {
    return instance.provideHwInfo(activityManager, androidVersionUtil);
  }
}
