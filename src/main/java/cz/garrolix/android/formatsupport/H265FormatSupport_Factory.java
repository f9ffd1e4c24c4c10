/*
 * Dagger factory for H265FormatSupport. Each get() call takes a MediaCodecListProvider and an
 * AndroidVersionUtil from the two stored providers, in that order, and builds a new
 * H265FormatSupport from them.
 */
package cz.garrolix.android.formatsupport;

import cz.garrolix.android.util.AndroidVersionUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class H265FormatSupport_Factory implements Factory<H265FormatSupport> {
  private final Provider<MediaCodecListProvider> mediaCodecListProvider;

  private final Provider<AndroidVersionUtil> androidVersionUtil;

  public H265FormatSupport_Factory(
      Provider<MediaCodecListProvider> mediaCodecListProvider,
      Provider<AndroidVersionUtil> androidVersionUtil) {
    // These asserts run only when JVM assertions are enabled. Otherwise, a null provider fails
    // with a NullPointerException only when get() uses it.
    assert mediaCodecListProvider != null;
    this.mediaCodecListProvider = mediaCodecListProvider;
    assert androidVersionUtil != null;
    this.androidVersionUtil = androidVersionUtil;
  }

  @Override
  public H265FormatSupport get() {
    return new H265FormatSupport(mediaCodecListProvider.get(), androidVersionUtil.get());
  }

  public static Factory<H265FormatSupport> create(
      Provider<MediaCodecListProvider> mediaCodecListProvider,
      Provider<AndroidVersionUtil> androidVersionUtil) {
    return new H265FormatSupport_Factory(mediaCodecListProvider, androidVersionUtil);
  }
}
