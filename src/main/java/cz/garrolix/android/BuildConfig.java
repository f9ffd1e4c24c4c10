package cz.garrolix.android;

import cz.garrolix.android.formatsupport.H264FormatSupport;
import cz.garrolix.android.formatsupport.H265FormatSupport;
import cz.garrolix.android.media.player.PlayerType;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "cz.unettv.air";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "unet";
  public static final int VERSION_CODE = 118;
  public static final String VERSION_NAME = "2.2.5.1.1";
  public static final String DRM_FORMAT = null;
  public static final String DRM_TYPE = null;
  public static final boolean EXOPLAYER_ONLY = false;
  public static final String CHROMECAST_RECEIVER_APP_ID = "YOUR_RECEIVER_APP_ID";
  public static final PlayerType DEFAULT_PLAYER = PlayerType.IJK;
  public static final H264FormatSupport.Profile H264_REQUIRED_PROFILE = H264FormatSupport.Profile.MAIN;
  public static final int H264_REQUIRED_LEVEL = 2048;
  public static final H265FormatSupport.Profile H265_REQUIRED_PROFILE = H265FormatSupport.Profile.MAIN;
  public static final int H265_REQUIRED_LEVEL = 4096;
  public static final boolean VOD_ENTRY_POSTER_DISPLAY_CATALOG = Boolean.parseBoolean("true");
  public static final boolean VOD_ENTRY_DISPLAY_MORE_INFO_LINK = Boolean.parseBoolean("true");
}
