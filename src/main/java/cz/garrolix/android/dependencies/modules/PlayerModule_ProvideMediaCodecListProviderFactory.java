/*
 * Builds the MediaCodecListProvider binding by passing an AndroidVersionUtil from its provider to
 * PlayerModule.provideMediaCodecListProvider. Each get() asks the provider again and calls the
 * module anew, so nothing is kept between calls. The static proxy lets a caller skip the provider
 * entirely.
 */
package cz.garrolix.android.dependencies.modules;

import cz.garrolix.android.formatsupport.MediaCodecListProvider;
import cz.garrolix.android.util.AndroidVersionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideMediaCodecListProviderFactory
  implements Factory<MediaCodecListProvider> {
  private final PlayerModule module;
  private final Provider<AndroidVersionUtil> androidVersionUtilProvider;

  public PlayerModule_ProvideMediaCodecListProviderFactory(PlayerModule module, Provider<AndroidVersionUtil> androidVersionUtilProvider)
  {
    assert (module != null);
    this.module = module;
    assert (androidVersionUtilProvider != null);
    this.androidVersionUtilProvider = androidVersionUtilProvider;
  }

  @Override
  public MediaCodecListProvider get()
  {
    // The version helper is resolved first, and a null result from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideMediaCodecListProvider(this.androidVersionUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaCodecListProvider> create(PlayerModule module, Provider<AndroidVersionUtil> androidVersionUtilProvider)
  {
    return new PlayerModule_ProvideMediaCodecListProviderFactory(module, androidVersionUtilProvider);
  }

  /**
   * Lets a caller pass the version helper directly, with no null check on the result.
   */
  public static MediaCodecListProvider proxyProvideMediaCodecListProvider(PlayerModule instance, AndroidVersionUtil androidVersionUtil)
  {
    return instance.provideMediaCodecListProvider(androidVersionUtil);
  }
}
