/*
 * Dagger factory for H264FormatSupport. Each get() call fetches a MediaCodecListProvider from the
 * stored provider and builds a new H264FormatSupport with it.
 */
package cz.garrolix.android.formatsupport;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class H264FormatSupport_Factory implements Factory<H264FormatSupport> {
  private final Provider<MediaCodecListProvider> mediaCodecListProvider;

  public H264FormatSupport_Factory(Provider<MediaCodecListProvider> mediaCodecListProvider) {
    assert mediaCodecListProvider != null;
    this.mediaCodecListProvider = mediaCodecListProvider;
  }

  @Override
  public H264FormatSupport get() {
    return new H264FormatSupport(mediaCodecListProvider.get());
  }

  public static Factory<H264FormatSupport> create(
      Provider<MediaCodecListProvider> mediaCodecListProvider) {
    return new H264FormatSupport_Factory(mediaCodecListProvider);
  }
}
