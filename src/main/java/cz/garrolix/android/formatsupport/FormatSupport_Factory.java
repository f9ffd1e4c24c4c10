/*
 * Dagger factory for FormatSupport. Each get() call asks both stored providers for an instance,
 * H.264 first, and passes the two to the FormatSupport constructor.
 */
package cz.garrolix.android.formatsupport;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormatSupport_Factory implements Factory<FormatSupport> {
  private final Provider<H264FormatSupport> h264FormatSupportProvider;

  private final Provider<H265FormatSupport> h265FormatSupportProvider;

  public FormatSupport_Factory(
      Provider<H264FormatSupport> h264FormatSupportProvider,
      Provider<H265FormatSupport> h265FormatSupportProvider) {
    // These asserts run only when JVM assertions are enabled. With assertions off, a null provider
    // is stored and only fails, as a NullPointerException, when get() calls it.
    assert h264FormatSupportProvider != null;
    this.h264FormatSupportProvider = h264FormatSupportProvider;
    assert h265FormatSupportProvider != null;
    this.h265FormatSupportProvider = h265FormatSupportProvider;
  }

  @Override
  public FormatSupport get() {
    return new FormatSupport(h264FormatSupportProvider.get(), h265FormatSupportProvider.get());
  }

  public static Factory<FormatSupport> create(
      Provider<H264FormatSupport> h264FormatSupportProvider,
      Provider<H265FormatSupport> h265FormatSupportProvider) {
    return new FormatSupport_Factory(h264FormatSupportProvider, h265FormatSupportProvider);
  }
}
