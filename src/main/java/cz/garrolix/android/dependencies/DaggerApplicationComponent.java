/*
 * Builds and holds the application's dependency graph. A Builder collects module instances, then
 * the constructor wires one Provider or MembersInjector per binding in dependency order. The
 * inject methods fill the fields of objects the framework creates, such as the application,
 * fragments, views and receivers, from those providers. A provider wrapped with DoubleCheck
 * creates its object on the first get() and returns that same object afterwards, so it acts as a
 * component-wide singleton; unwrapped providers produce a fresh object on every get(). Two inner
 * subcomponents add activity-bound bindings while reading this component's provider fields
 * directly, so every activity shares the application-wide singletons.
 */
package cz.garrolix.android.dependencies;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.squareup.picasso.Picasso;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.BaseApplication_CrashHandler_Factory;
import cz.garrolix.android.BaseApplication_MembersInjector;
import cz.garrolix.android.ChromecastHandler;
import cz.garrolix.android.ChromecastHandler_Factory;
import cz.garrolix.android.NetworkChangeReceiver;
import cz.garrolix.android.NetworkChangeReceiver_MembersInjector;
import cz.garrolix.android.OkHttpClientBuilderHelper;
import cz.garrolix.android.OkHttpClientBuilderHelper_Factory;
import cz.garrolix.android.activity.AboutActivity;
import cz.garrolix.android.activity.AboutActivity_MembersInjector;
import cz.garrolix.android.activity.ApiUrlActivity;
import cz.garrolix.android.activity.ApiUrlActivity_MembersInjector;
import cz.garrolix.android.activity.DebugActivity;
import cz.garrolix.android.activity.DebugActivity_MembersInjector;
import cz.garrolix.android.activity.EntryActivity;
import cz.garrolix.android.activity.EntryActivity_MembersInjector;
import cz.garrolix.android.activity.LoginActivity;
import cz.garrolix.android.activity.LoginActivity_MembersInjector;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.activity.MainActivity_MembersInjector;
import cz.garrolix.android.activity.SettingsActivity;
import cz.garrolix.android.activity.SettingsActivity_MembersInjector;
import cz.garrolix.android.adapter.EpisodesAdapter;
import cz.garrolix.android.adapter.EpisodesAdapter_Factory;
import cz.garrolix.android.adapter.ProgramAdapter;
import cz.garrolix.android.adapter.ProgramAdapter_Factory;
import cz.garrolix.android.adapter.PvrAdapter;
import cz.garrolix.android.adapter.PvrAdapter_Factory;
import cz.garrolix.android.adapter.PvrAdapter_MembersInjector;
import cz.garrolix.android.adapter.SearchAdapter;
import cz.garrolix.android.adapter.SearchAdapter_Factory;
import cz.garrolix.android.auth.StvAccountAuthenticator;
import cz.garrolix.android.auth.StvAccountAuthenticator_MembersInjector;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.CollectorApi_Factory;
import cz.garrolix.android.dependencies.modules.ActivityModule;
import cz.garrolix.android.dependencies.modules.ActivityModule_ProvideActivityFactory;
import cz.garrolix.android.dependencies.modules.ActivityModule_ProvideLayoutInflaterFactory;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule_ProvideActivityFactory;
import cz.garrolix.android.dependencies.modules.ActivityNativeModule_ProvideLayoutInflaterFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideAccountManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideActivityManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideCacheDirFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideCastContextFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideConnectivityManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideContextFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideHttpCacheDirFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideInputMethodManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideLayoutInflaterFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvidePackageManagerFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvidePicassoCacheDirFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvidePicassoFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideResourcesFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideSharedPreferencesFactory;
import cz.garrolix.android.dependencies.modules.AndroidModule_ProvideUncaughtExceptionHandlerFactory;
import cz.garrolix.android.dependencies.modules.ApiModule;
import cz.garrolix.android.dependencies.modules.ApiModule_ProvideApiCallsFactory;
import cz.garrolix.android.dependencies.modules.ApplicationModule;
import cz.garrolix.android.dependencies.modules.ApplicationModule_ProvideMainThreadBusFactory;
import cz.garrolix.android.dependencies.modules.ApplicationModule_ProvidesApplicationFactory;
import cz.garrolix.android.dependencies.modules.ConfigInfoModule;
import cz.garrolix.android.dependencies.modules.ConfigInfoModule_IsDebugModeEnabledFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideChromecastPlayerCapabilitiesFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideChromecastPlayerInfoProviderFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideChunkInfoCacheFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDashChunkSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDataSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDefaultBandwidthMeterFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDevicePlayerCapabilitiesFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDevicePlayerInfoProviderFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideDrmSchemeUuidFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideExoPlayerHandlerFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideMediaCodecListProviderFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvidePlayerTypeFactory;
import cz.garrolix.android.dependencies.modules.PlayerModule_ProvideTrackSelectorFactory;
import cz.garrolix.android.dependencies.modules.PreferencesModule;
import cz.garrolix.android.dependencies.modules.PreferencesModule_IsDebugModeEnabledFactory;
import cz.garrolix.android.dependencies.modules.PreferencesModule_ProvideApiUrlFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideAccountTypeFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideAllCategoriesStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideBackArrowDrawableFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideEntryEpisodeParStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideEntrySeasonParStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideH265EnabledKeyStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideLeftDrawerSelectedTextColorFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideLeftDrawerSelectedVodCatBgColorFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideLeftDrawerTextColorFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideLeftDrawerVodCatBgColorFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideMobileDataWarningsKeyStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvidePlayStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvidePlayerTypeKeyStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideScreenOrientationKeyStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideSeriesStringFactory;
import cz.garrolix.android.dependencies.modules.ResourcesModule_ProvideWillBeRecordedStringFactory;
import cz.garrolix.android.dependencies.modules.UtilitiesModule;
import cz.garrolix.android.dependencies.modules.UtilitiesModule_ProvideHwInfoFactory;
import cz.garrolix.android.dependencies.modules.UtilitiesModule_ProvideMobileDataTimerFactory;
import cz.garrolix.android.dependencies.modules.UtilitiesModule_ProvideNetInfoFactory;
import cz.garrolix.android.dependencies.modules.UtilitiesModule_ProvideRestartWrapperFactory;
import cz.garrolix.android.dependencies.modules.UtilitiesModule_ProvideSecurityFactory;
import cz.garrolix.android.entity.ScreenHistory;
import cz.garrolix.android.entity.ScreenHistory_Factory;
import cz.garrolix.android.entity.SessionData;
import cz.garrolix.android.entity.SessionData_Factory;
import cz.garrolix.android.flavor.FlavorCustomizations;
import cz.garrolix.android.flavor.FlavorCustomizations_Factory;
import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.formatsupport.FormatSupport_Factory;
import cz.garrolix.android.formatsupport.H264FormatSupport;
import cz.garrolix.android.formatsupport.H264FormatSupport_Factory;
import cz.garrolix.android.formatsupport.H265FormatSupport;
import cz.garrolix.android.formatsupport.H265FormatSupport_Factory;
import cz.garrolix.android.formatsupport.MediaCodecListProvider;
import cz.garrolix.android.fragment.ApiDialogFragment;
import cz.garrolix.android.fragment.ApiDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.ChannelsDrawerFragment;
import cz.garrolix.android.fragment.ChannelsDrawerFragment_MembersInjector;
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment;
import cz.garrolix.android.fragment.ConfirmUnpairDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.EpgFragment;
import cz.garrolix.android.fragment.EpgFragment_MembersInjector;
import cz.garrolix.android.fragment.EpisodesDrawerFragment;
import cz.garrolix.android.fragment.EpisodesDrawerFragment_MembersInjector;
import cz.garrolix.android.fragment.LoginFragment;
import cz.garrolix.android.fragment.LoginFragment_MembersInjector;
import cz.garrolix.android.fragment.MobileDataDialogFragment;
import cz.garrolix.android.fragment.MobileDataDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.NewEpgFragment;
import cz.garrolix.android.fragment.NewEpgFragment_MembersInjector;
import cz.garrolix.android.fragment.NotAllowedDialogFragment;
import cz.garrolix.android.fragment.NotAllowedDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.fragment.PinDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.ProgramDialogFragment;
import cz.garrolix.android.fragment.ProgramDialogFragment_MembersInjector;
import cz.garrolix.android.fragment.ProgramsDrawerFragment;
import cz.garrolix.android.fragment.ProgramsDrawerFragment_MembersInjector;
import cz.garrolix.android.fragment.SettingsFragment;
import cz.garrolix.android.fragment.SettingsFragment_MembersInjector;
import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.fragment.VideoFragment_MembersInjector;
import cz.garrolix.android.media.ModernMediaController;
import cz.garrolix.android.media.ModernMediaController_MembersInjector;
import cz.garrolix.android.media.player.ChromecastPlayer;
import cz.garrolix.android.media.player.ChromecastPlayer_Factory;
import cz.garrolix.android.media.player.ExoPlayerStv;
import cz.garrolix.android.media.player.ExoPlayerStv_Factory;
import cz.garrolix.android.media.player.PlayerCapabilities;
import cz.garrolix.android.media.player.PlayerInfoProvider;
import cz.garrolix.android.media.player.PlayerType;
import cz.garrolix.android.media.player.PlayerTypeIdConverter;
import cz.garrolix.android.media.player.PlayerTypeIdConverter_Factory;
import cz.garrolix.android.media.player.StreamTypeInfo;
import cz.garrolix.android.media.player.StreamTypeInfo_Factory;
import cz.garrolix.android.media.player.exo.DashMediaSourceFactory;
import cz.garrolix.android.media.player.exo.DashMediaSourceFactory_Factory;
import cz.garrolix.android.media.player.exo.DrmSessionManagerFactory;
import cz.garrolix.android.media.player.exo.DrmSessionManagerFactory_Factory;
import cz.garrolix.android.media.player.exo.ExoPlayerFactoryStv;
import cz.garrolix.android.media.player.exo.ExoPlayerFactoryStv_Factory;
import cz.garrolix.android.media.player.exo.ExtractorMediaSourceFactory;
import cz.garrolix.android.media.player.exo.ExtractorMediaSourceFactory_Factory;
import cz.garrolix.android.media.player.exo.HlsMediaSourceFactory;
import cz.garrolix.android.media.player.exo.HlsMediaSourceFactory_Factory;
import cz.garrolix.android.media.player.exo.HttpMediaDrmCallbackFactory;
import cz.garrolix.android.media.player.exo.HttpMediaDrmCallbackFactory_Factory;
import cz.garrolix.android.media.player.exo.SurfaceRenderView;
import cz.garrolix.android.media.player.exo.SurfaceRenderView_Factory;
import cz.garrolix.android.media.player.ijk.MeasureHelper_Factory;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AccountPreferences_Factory;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.preferences.AppPreferences_Factory;
import cz.garrolix.android.preferences.DrmPreferences;
import cz.garrolix.android.preferences.DrmPreferences_Factory;
import cz.garrolix.android.resources.CpuUsageReader;
import cz.garrolix.android.resources.CpuUsageReader_Factory;
import cz.garrolix.android.resources.CpuUsageTracker;
import cz.garrolix.android.resources.CpuUsageTracker_Factory;
import cz.garrolix.android.resources.HwInfo;
import cz.garrolix.android.screens.home.HomeContentFragment;
import cz.garrolix.android.screens.home.HomeContentFragment_MembersInjector;
import cz.garrolix.android.screens.home.HomeContentPresenter_Factory;
import cz.garrolix.android.screens.vod.VodCategoryTextListAdapter;
import cz.garrolix.android.screens.vod.VodCategoryTextListAdapter_Factory;
import cz.garrolix.android.screens.vod.VodCategoryTextListAdapter_MembersInjector;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesAdapter;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesAdapter_Factory;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesAdapter_MembersInjector;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesFragment;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesFragment_MembersInjector;
import cz.garrolix.android.screens.vod.vod_all_categories_entries.VodAllCategoriesEntriesPresenter_Factory;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter_Factory;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesFragment_MembersInjector;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesPresenter_Factory;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFragment;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryFragment_MembersInjector;
import cz.garrolix.android.screens.vod.vod_entry.VodEntryPresenter_Factory;
import cz.garrolix.android.ui.VideoControllerView;
import cz.garrolix.android.ui.VideoControllerView_MembersInjector;
import cz.garrolix.android.util.AccountInfo;
import cz.garrolix.android.util.AccountInfo_Factory;
import cz.garrolix.android.util.AccountManagerUtil;
import cz.garrolix.android.util.AccountManagerUtil_Factory;
import cz.garrolix.android.util.AccountRetriever;
import cz.garrolix.android.util.AccountRetriever_Factory;
import cz.garrolix.android.util.AndroidVersionUtil;
import cz.garrolix.android.util.AndroidVersionUtil_Factory;
import cz.garrolix.android.util.ApiWrapper;
import cz.garrolix.android.util.ApiWrapper_Factory;
import cz.garrolix.android.util.AppInfo;
import cz.garrolix.android.util.AppInfo_Factory;
import cz.garrolix.android.util.AppVersionUtil;
import cz.garrolix.android.util.AppVersionUtil_Factory;
import cz.garrolix.android.util.BrowserUtil;
import cz.garrolix.android.util.BrowserUtil_Factory;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.CapabilitiesInfoUtil_Factory;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.ColorProvider_Factory;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.DeviceTypeUtil_Factory;
import cz.garrolix.android.util.DrawableProvider;
import cz.garrolix.android.util.DrawableProvider_Factory;
import cz.garrolix.android.util.HwResourcesInfoFormatter;
import cz.garrolix.android.util.HwResourcesInfoFormatter_Factory;
import cz.garrolix.android.util.IntentChecker;
import cz.garrolix.android.util.IntentChecker_Factory;
import cz.garrolix.android.util.LongClickListener;
import cz.garrolix.android.util.LongClickListener_Factory;
import cz.garrolix.android.util.ParameterString;
import cz.garrolix.android.util.PinLockUtil;
import cz.garrolix.android.util.PinLockUtil_Factory;
import cz.garrolix.android.util.PlayerBuildConfigUtil;
import cz.garrolix.android.util.PlayerBuildConfigUtil_Factory;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.RestartWrapperImpl;
import cz.garrolix.android.util.RestartWrapperImpl_Factory;
import cz.garrolix.android.util.ScheduledTask_Factory;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.SimpleRepeatedTimer_Factory;
import cz.garrolix.android.util.TimeFormatter;
import cz.garrolix.android.util.TimeFormatter_Factory;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.ToastFactory_Factory;
import cz.garrolix.android.util.UiConstantsProvider;
import cz.garrolix.android.util.UiConstantsProvider_Factory;
import cz.garrolix.android.util.Validator;
import cz.garrolix.android.util.Validator_Factory;
import cz.garrolix.android.util.WebPageOpenHelper;
import cz.garrolix.android.util.WebPageOpenHelper_Factory;
import cz.garrolix.android.util.WebPageOpenUiHelper;
import cz.garrolix.android.util.WebPageOpenUiHelper_Factory;
import cz.garrolix.android.util.WebServiceUrlUtil;
import cz.garrolix.android.util.WebServiceUrlUtil_Factory;
import cz.garrolix.android.util.drm.DrmInfoContainer;
import cz.garrolix.android.util.drm.DrmInfoContainer_Factory;
import cz.garrolix.android.util.drm.DrmInfoConverter;
import cz.garrolix.android.util.drm.DrmInfoConverter_Factory;
import cz.garrolix.android.util.drm.DrmUrlBuilder;
import cz.garrolix.android.util.drm.DrmUrlBuilder_Factory;
import cz.garrolix.android.util.drm.DrmUrlUtil;
import cz.garrolix.android.util.drm.DrmUrlUtil_Factory;
import cz.garrolix.android.util.drm.DrmUtil;
import cz.garrolix.android.util.drm.DrmUtil_Factory;
import cz.garrolix.android.util.drm.FrameworkMediaDrmFactory;
import cz.garrolix.android.util.drm.FrameworkMediaDrmFactory_Factory;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.android.util.netinfo.NetInfoDebug;
import cz.garrolix.android.util.netinfo.NetInfoDebug_Factory;
import cz.garrolix.android.util.netinfo.NetInfoProvider;
import cz.garrolix.android.util.netinfo.NetInfoProvider_Factory;
import cz.garrolix.android.util.netinfo.NetInfoRelease;
import cz.garrolix.android.util.netinfo.NetInfoRelease_Factory;
import cz.garrolix.android.videoinfo.ChunkInfoCache;
import cz.garrolix.androidapi.ApiCalls;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.UUID;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent with one field per binding. Every field below is assigned only
 * in initialize or initialize2, which run once from the constructor, so after construction the
 * graph is fixed and the inject methods only read it. Fields typed Provider hand out instances.
 * Fields typed MembersInjector fill the fields of an object that something else already created.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<AccountInfo> accountInfoProvider;

  private Provider<AccountManagerUtil> accountManagerUtilProvider;

  private Provider<AccountPreferences> accountPreferencesProvider;

  private Provider<AccountRetriever> accountRetrieverProvider;

  private Provider<AndroidVersionUtil> androidVersionUtilProvider;

  private Provider<ApiWrapper> apiWrapperProvider;

  private Provider<AppInfo> appInfoProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<AppVersionUtil> appVersionUtilProvider;

  /**
   * Used by inject(BaseApplication). It sets the application's fields from the session data,
   * screen history, crash handler, app preferences and collector providers passed to it in
   * initialize.
   */
  private MembersInjector<BaseApplication> baseApplicationMembersInjector;

  private Provider<BrowserUtil> browserUtilProvider;

  private Provider<CapabilitiesInfoUtil> capabilitiesInfoUtilProvider;

  private Provider<ChromecastHandler> chromecastHandlerProvider;

  private Provider<ChromecastPlayer> chromecastPlayerProvider;

  private Provider<CollectorApi> collectorApiProvider;

  private Provider<ColorProvider> colorProvider;

  private MembersInjector<ConfirmUnpairDialogFragment> confirmUnpairDialogFragmentMembersInjector;

  private Provider<CpuUsageReader> cpuUsageReaderProvider;

  /**
   * Left as a raw Provider because its element type is not named in this file; the unchecked
   * suppression on initialize covers it. It is not wrapped in DoubleCheck, so each get() builds a
   * new crash handler. That handler uses the cached ApiCalls, SharedPreferences and version util,
   * and runs the module's uncaught-handler method again.
   */
  private Provider crashHandlerProvider;

  private Provider<DashMediaSourceFactory> dashMediaSourceFactoryProvider;

  private Provider<DeviceTypeUtil> deviceTypeUtilProvider;

  private Provider<DrawableProvider> drawableProvider;

  private Provider<DrmInfoContainer> drmInfoContainerProvider;

  private Provider<DrmInfoConverter> drmInfoConverterProvider;

  private Provider<DrmPreferences> drmPreferencesProvider;

  private Provider<DrmSessionManagerFactory> drmSessionManagerFactoryProvider;

  private Provider<DrmUrlBuilder> drmUrlBuilderProvider;

  private Provider<DrmUrlUtil> drmUrlUtilProvider;

  private Provider<DrmUtil> drmUtilProvider;

  private MembersInjector<EpgFragment> epgFragmentMembersInjector;

  private Provider<ExoPlayerFactoryStv> exoPlayerFactoryStvProvider;

  private Provider<ExoPlayerStv> exoPlayerStvProvider;

  private Provider<ExtractorMediaSourceFactory> extractorMediaSourceFactoryProvider;

  private Provider<FlavorCustomizations> flavorCustomizationsProvider;

  private Provider<FormatSupport> formatSupportProvider;

  private Provider<FrameworkMediaDrmFactory> frameworkMediaDrmFactoryProvider;

  private Provider<H264FormatSupport> h264FormatSupportProvider;

  private Provider<H265FormatSupport> h265FormatSupportProvider;

  private Provider<HlsMediaSourceFactory> hlsMediaSourceFactoryProvider;

  private MembersInjector<HomeContentFragment> homeContentFragmentMembersInjector;

  /**
   * Raw Provider like crashHandlerProvider, and also unscoped, so each get() constructs a new home
   * content presenter from the providers passed to its factory in initialize.
   */
  private Provider homeContentPresenterProvider;

  private Provider<HttpMediaDrmCallbackFactory> httpMediaDrmCallbackFactoryProvider;

  private Provider<HwResourcesInfoFormatter> hwResourcesInfoFormatterProvider;

  private Provider<IntentChecker> intentCheckerProvider;

  /**
   * Debug flag read through PreferencesModule from the cached AppPreferences. It is unscoped, so
   * each get() asks the module again instead of remembering the first answer.
   */
  private Provider<Boolean> isDebugModeEnabledProvider;

  /**
   * Second debug flag, produced by ConfigInfoModule from the first one, and the one
   * NetInfoProvider receives. It is also uncached, so every get() walks through both modules.
   */
  private Provider<Boolean> isDebugModeEnabledProvider2;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private Provider<LongClickListener> longClickListenerProvider;

  private MembersInjector<ModernMediaController> modernMediaControllerMembersInjector;

  private Provider<NetInfoDebug> netInfoDebugProvider;

  /**
   * Holds the NetInfoProvider object itself. Most consumers get the NetInfo it yields through
   * provideNetInfoProvider, while DebugActivity is given this provider directly.
   */
  private Provider<NetInfoProvider> netInfoProvider;

  private Provider<NetInfoRelease> netInfoReleaseProvider;

  private MembersInjector<NetworkChangeReceiver> networkChangeReceiverMembersInjector;

  private MembersInjector<NotAllowedDialogFragment> notAllowedDialogFragmentMembersInjector;

  private Provider<OkHttpClientBuilderHelper> okHttpClientBuilderHelperProvider;

  private MembersInjector<PinDialogFragment> pinDialogFragmentMembersInjector;

  private Provider<PinLockUtil> pinLockUtilProvider;

  private Provider<PlayerBuildConfigUtil> playerBuildConfigUtilProvider;

  private Provider<PlayerTypeIdConverter> playerTypeIdConverterProvider;

  private MembersInjector<ProgramDialogFragment> programDialogFragmentMembersInjector;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<String> provideAccountTypeProvider;

  private Provider<ActivityManager> provideActivityManagerProvider;

  private Provider<String> provideAllCategoriesStringProvider;

  private Provider<ApiCalls> provideApiCallsProvider;

  private Provider<String> provideApiUrlProvider;

  private Provider<VectorDrawableCompat> provideBackArrowDrawableProvider;

  private Provider<File> provideCacheDirProvider;

  private Provider<CastContext> provideCastContextProvider;

  private Provider<PlayerCapabilities> provideChromecastPlayerCapabilitiesProvider;

  private Provider<PlayerInfoProvider> provideChromecastPlayerInfoProvider;

  private Provider<ChunkInfoCache> provideChunkInfoCacheProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DashChunkSource.Factory> provideDashChunkSourceFactoryProvider;

  private Provider<DataSource.Factory> provideDataSourceFactoryProvider;

  private Provider<DefaultBandwidthMeter> provideDefaultBandwidthMeterProvider;

  private Provider<DefaultHttpDataSourceFactory> provideDefaultHttpDataSourceFactoryProvider;

  private Provider<PlayerCapabilities> provideDevicePlayerCapabilitiesProvider;

  private Provider<PlayerInfoProvider> provideDevicePlayerInfoProvider;

  private Provider<UUID> provideDrmSchemeUuidProvider;

  private Provider<ParameterString> provideEntryEpisodeParStringProvider;

  private Provider<ParameterString> provideEntrySeasonParStringProvider;

  private Provider<Handler> provideExoPlayerHandlerProvider;

  private Provider<String> provideFreeUpRecordingSpaceStringProvider;

  private Provider<String> provideH265EnabledKeyStringProvider;

  private Provider<File> provideHttpCacheDirProvider;

  private Provider<HwInfo> provideHwInfoProvider;

  private Provider<InputMethodManager> provideInputMethodManagerProvider;

  /**
   * Application-level LayoutInflater, not cached, so every get() calls AndroidModule again. Both
   * subcomponents declare a field with the same name built from their activity. Code inside them
   * that names provideLayoutInflaterProvider therefore gets the activity-based inflater, not this
   * one.
   */
  private Provider<LayoutInflater> provideLayoutInflaterProvider;

  private Provider<Integer> provideLeftDrawerSelectedTextColorProvider;

  private Provider<Integer> provideLeftDrawerSelectedVodCatBgColorProvider;

  private Provider<Integer> provideLeftDrawerTextColorProvider;

  private Provider<Integer> provideLeftDrawerVodCatBgColorProvider;

  private Provider<MainThreadBus> provideMainThreadBusProvider;

  private Provider<MediaCodecListProvider> provideMediaCodecListProvider;

  private Provider<SimpleRepeatedTimer> provideMobileDataTimerProvider;

  private Provider<String> provideMobileDataWarningsKeyStringProvider;

  /**
   * Cached NetInfo derived from netInfoProvider through UtilitiesModule. After its first get()
   * every consumer holds the same NetInfo object for the component's life.
   */
  private Provider<NetInfo> provideNetInfoProvider;

  private Provider<PackageManager> providePackageManagerProvider;

  private Provider<File> providePicassoCacheDirProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<String> providePlayStringProvider;

  private Provider<String> providePlayerTypeKeyStringProvider;

  /**
   * Unscoped, so each get() calls PlayerModule again with the cached AppPreferences. The device
   * player info and device capabilities providers chained on it are unscoped as well.
   */
  private Provider<PlayerType> providePlayerTypeProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<RestartWrapper> provideRestartWrapperProvider;

  private Provider<String> provideScreenOrientationKeyStringProvider;

  private Provider<Security> provideSecurityProvider;

  private Provider<String> provideSeriesStringProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<TrackSelector> provideTrackSelectorProvider;

  private Provider<Thread.UncaughtExceptionHandler> provideUncaughtExceptionHandlerProvider;

  private Provider<String> provideWillBeRecordedStringProvider;

  /**
   * Root of most Android bindings. The Context provider is built from it, and Resources,
   * SharedPreferences, system services and cache directories are in turn built from that Context.
   */
  private Provider<Application> providesApplicationProvider;

  private Provider<RestartWrapperImpl> restartWrapperImplProvider;

  private Provider<ScreenHistory> screenHistoryProvider;

  private Provider<SessionData> sessionDataProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<StreamTypeInfo> streamTypeInfoProvider;

  private MembersInjector<StvAccountAuthenticator> stvAccountAuthenticatorMembersInjector;

  private Provider<SurfaceRenderView> surfaceRenderViewProvider;

  private Provider<TimeFormatter> timeFormatterProvider;

  private Provider<ToastFactory> toastFactoryProvider;

  private Provider<UiConstantsProvider> uiConstantsProvider;

  private Provider<Validator> validatorProvider;

  private MembersInjector<VideoControllerView> videoControllerViewMembersInjector;

  private Provider<WebPageOpenHelper> webPageOpenHelperProvider;

  private Provider<WebPageOpenUiHelper> webPageOpenUiHelperProvider;

  private Provider<WebServiceUrlUtil> webServiceUrlUtilProvider;

  /**
   * Runs initialize before initialize2 because fields set in the first pass are passed into
   * factories in the second, for example toastFactoryProvider, provideApiCallsProvider and
   * colorProvider. Reversing the calls would hand those factories null references. The assert only
   * fires when Java assertions are enabled. The constructor is private and reached only through
   * Builder.build, which passes itself.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Entry point for creating the component. Only ApplicationModule has to be supplied before
   * build(); every other module gets a default instance if left unset.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * First wiring pass, in dependency order. Each factory captures the provider objects it is given
   * at that moment, so a field must be assigned before any line that passes it. For example,
   * provideResourcesProvider needs provideContextProvider, which needs
   * providesApplicationProvider, so the three appear in that order. No dependency object is
   * created here: factories only store providers and create objects when get() is called. The
   * unchecked suppression covers the raw providers and the generic noOp injectors.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Session data and screen history have no dependencies and are cached. The application and
    // every later consumer share one instance of each.
    this.sessionDataProvider = DoubleCheck.provider(SessionData_Factory.create());
    this.screenHistoryProvider = DoubleCheck.provider(ScreenHistory_Factory.create());
    // DoubleCheck makes the first get() call ApplicationModule, and every later get() returns that
    // same Application. The same holds for each DoubleCheck-wrapped field below.
    this.providesApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
    this.provideContextProvider = DoubleCheck.provider(AndroidModule_ProvideContextFactory.create(builder.androidModule, providesApplicationProvider));
    this.playerBuildConfigUtilProvider = DoubleCheck.provider(PlayerBuildConfigUtil_Factory.create());
    this.playerTypeIdConverterProvider = DoubleCheck.provider(PlayerTypeIdConverter_Factory.create());
    // Resources is cached and feeds every ResourcesModule string and key below, so it must be
    // assigned before them.
    this.provideResourcesProvider = DoubleCheck.provider(AndroidModule_ProvideResourcesFactory.create(builder.androidModule, provideContextProvider));
    // These four preference key strings are cached and then handed to AppPreferences. Moving them
    // after the AppPreferences line would pass null providers into its factory.
    this.providePlayerTypeKeyStringProvider = DoubleCheck.provider(ResourcesModule_ProvidePlayerTypeKeyStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    this.provideMobileDataWarningsKeyStringProvider = DoubleCheck.provider(ResourcesModule_ProvideMobileDataWarningsKeyStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    this.provideH265EnabledKeyStringProvider = DoubleCheck.provider(ResourcesModule_ProvideH265EnabledKeyStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    this.provideScreenOrientationKeyStringProvider = DoubleCheck.provider(ResourcesModule_ProvideScreenOrientationKeyStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    // AppPreferences is a singleton that many bindings depend on, including the API URL, the
    // player type, the debug flag, CapabilitiesInfoUtil and many injectors.
    this.appPreferencesProvider = DoubleCheck.provider(AppPreferences_Factory.create(provideContextProvider, playerBuildConfigUtilProvider, playerTypeIdConverterProvider, providePlayerTypeKeyStringProvider, provideMobileDataWarningsKeyStringProvider, provideH265EnabledKeyStringProvider, provideScreenOrientationKeyStringProvider));
    // Not wrapped in DoubleCheck, so each get() calls PreferencesModule again with the cached
    // AppPreferences rather than keeping the first URL.
    this.provideApiUrlProvider = PreferencesModule_ProvideApiUrlFactory.create(builder.preferencesModule, appPreferencesProvider);
    this.provideCacheDirProvider = DoubleCheck.provider(AndroidModule_ProvideCacheDirFactory.create(builder.androidModule, provideContextProvider));
    // The HTTP cache directory is derived from the cached general cache directory, as is the
    // Picasso cache directory wired in initialize2.
    this.provideHttpCacheDirProvider = DoubleCheck.provider(AndroidModule_ProvideHttpCacheDirFactory.create(builder.androidModule, provideCacheDirProvider));
    this.provideAccountTypeProvider = DoubleCheck.provider(ResourcesModule_ProvideAccountTypeFactory.create(builder.resourcesModule, provideResourcesProvider));
    this.okHttpClientBuilderHelperProvider = DoubleCheck.provider(OkHttpClientBuilderHelper_Factory.create());
    // Player type, device player info and device capabilities form an uncached chain. A get() on
    // the capabilities provider walks back through the info provider to the player type each time.
    this.providePlayerTypeProvider = PlayerModule_ProvidePlayerTypeFactory.create(builder.playerModule, appPreferencesProvider);
    this.provideDevicePlayerInfoProvider = PlayerModule_ProvideDevicePlayerInfoProviderFactory.create(builder.playerModule, providePlayerTypeProvider);
    this.provideDevicePlayerCapabilitiesProvider = PlayerModule_ProvideDevicePlayerCapabilitiesFactory.create(builder.playerModule, provideDevicePlayerInfoProvider);
    this.streamTypeInfoProvider = DoubleCheck.provider(StreamTypeInfo_Factory.create(provideDevicePlayerCapabilitiesProvider));
    // ApiCalls is the most widely shared binding. It is cached and combines the uncached API URL,
    // the HTTP cache directory, the account type, the OkHttp builder helper, the Context and
    // StreamTypeInfo. Every injector, presenter and adapter that takes provideApiCallsProvider
    // receives this one instance.
    this.provideApiCallsProvider = DoubleCheck.provider(ApiModule_ProvideApiCallsFactory.create(builder.apiModule, provideApiUrlProvider, provideHttpCacheDirProvider, provideAccountTypeProvider, okHttpClientBuilderHelperProvider, provideContextProvider, streamTypeInfoProvider));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AndroidModule_ProvideSharedPreferencesFactory.create(builder.androidModule, provideContextProvider));
    // Uncached and built from the module alone; in this graph only the crash handler provider uses
    // it.
    this.provideUncaughtExceptionHandlerProvider = AndroidModule_ProvideUncaughtExceptionHandlerFactory.create(builder.androidModule);
    this.appVersionUtilProvider = DoubleCheck.provider(AppVersionUtil_Factory.create());
    // The crash handler depends on ApiCalls, so it can only be wired after provideApiCallsProvider
    // has been assigned.
    this.crashHandlerProvider = BaseApplication_CrashHandler_Factory.create(provideApiCallsProvider, provideSharedPreferencesProvider, provideUncaughtExceptionHandlerProvider, appVersionUtilProvider);
    this.collectorApiProvider = DoubleCheck.provider(CollectorApi_Factory.create());
    // Assigned only after all five of its inputs exist; inject(BaseApplication) relies on it.
    this.baseApplicationMembersInjector = BaseApplication_MembersInjector.create(sessionDataProvider, screenHistoryProvider, crashHandlerProvider, appPreferencesProvider, collectorApiProvider);
    this.provideConnectivityManagerProvider = DoubleCheck.provider(AndroidModule_ProvideConnectivityManagerFactory.create(builder.androidModule, provideContextProvider));
    // NetInfoRelease reads the cached ConnectivityManager. NetInfoDebug is built from that same
    // cached release instance plus the manager, so both refer to one release object.
    this.netInfoReleaseProvider = DoubleCheck.provider(NetInfoRelease_Factory.create(provideConnectivityManagerProvider));
    this.netInfoDebugProvider = DoubleCheck.provider(NetInfoDebug_Factory.create(netInfoReleaseProvider, provideConnectivityManagerProvider));
    this.isDebugModeEnabledProvider = PreferencesModule_IsDebugModeEnabledFactory.create(builder.preferencesModule, appPreferencesProvider);
    this.isDebugModeEnabledProvider2 = ConfigInfoModule_IsDebugModeEnabledFactory.create(builder.configInfoModule, isDebugModeEnabledProvider);
    // NetInfoProvider receives both implementations and the uncached ConfigInfoModule debug flag.
    // Its output reaches most consumers through the cached provideNetInfoProvider.
    this.netInfoProvider = DoubleCheck.provider(NetInfoProvider_Factory.create(netInfoReleaseProvider, netInfoDebugProvider, isDebugModeEnabledProvider2));
    this.provideNetInfoProvider = DoubleCheck.provider(UtilitiesModule_ProvideNetInfoFactory.create(builder.utilitiesModule, netInfoProvider));
    this.provideMainThreadBusProvider = DoubleCheck.provider(ApplicationModule_ProvideMainThreadBusFactory.create(builder.applicationModule));
    this.appInfoProvider = DoubleCheck.provider(AppInfo_Factory.create(provideContextProvider));
    // MembersInjectors.noOp() means the presenter gets no field injection after construction; all
    // of its inputs come through the constructor. Being unscoped, the provider builds a new
    // presenter on every get().
    this.homeContentPresenterProvider = HomeContentPresenter_Factory.create(MembersInjectors.noOp(), provideNetInfoProvider, sessionDataProvider, provideMainThreadBusProvider, appPreferencesProvider, appInfoProvider);
    this.providePicassoProvider = DoubleCheck.provider(AndroidModule_ProvidePicassoFactory.create(builder.androidModule, provideContextProvider));
    // FlavorCustomizations also skips field injection and is cached, so the home, login and
    // channels drawer screens share one instance.
    this.flavorCustomizationsProvider = DoubleCheck.provider(FlavorCustomizations_Factory.create(MembersInjectors.noOp()));
    this.toastFactoryProvider = DoubleCheck.provider(ToastFactory_Factory.create(provideContextProvider));
    this.homeContentFragmentMembersInjector = HomeContentFragment_MembersInjector.create(homeContentPresenterProvider, providePicassoProvider, flavorCustomizationsProvider, toastFactoryProvider);
    this.provideSecurityProvider = DoubleCheck.provider(UtilitiesModule_ProvideSecurityFactory.create(builder.utilitiesModule, provideContextProvider));
    this.accountPreferencesProvider = DoubleCheck.provider(AccountPreferences_Factory.create(provideContextProvider));
    this.provideInputMethodManagerProvider = DoubleCheck.provider(AndroidModule_ProvideInputMethodManagerFactory.create(builder.androidModule, provideContextProvider));
    // LongClickListener and the ScheduledTask it needs are both unscoped, so each get() yields a
    // new listener with its own new task. Other bindings that take ScheduledTask_Factory.create()
    // likewise get unshared tasks.
    this.longClickListenerProvider = LongClickListener_Factory.create(ScheduledTask_Factory.create());
    // The login fragment receives ApiCalls, Security, SharedPreferences, the bus, NetInfo, account
    // preferences, the input method manager, the flavor and toast singletons, and a provider of
    // new LongClickListeners. The listener is its only unscoped input.
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(provideApiCallsProvider, provideSecurityProvider, provideSharedPreferencesProvider, provideMainThreadBusProvider, provideNetInfoProvider, accountPreferencesProvider, provideInputMethodManagerProvider, longClickListenerProvider, flavorCustomizationsProvider, toastFactoryProvider);
    // The EPG fragment and the program dialog get only ApiCalls and the bus, both cached, so they
    // share one bus instance with every other screen.
    this.epgFragmentMembersInjector = EpgFragment_MembersInjector.create(provideApiCallsProvider, provideMainThreadBusProvider);
    this.programDialogFragmentMembersInjector = ProgramDialogFragment_MembersInjector.create(provideApiCallsProvider, provideMainThreadBusProvider);
    // Chromecast player info and capabilities are unscoped and take no preferences, unlike the
    // device pair, which is built from the player type.
    this.provideChromecastPlayerInfoProvider = PlayerModule_ProvideChromecastPlayerInfoProviderFactory.create(builder.playerModule);
    this.provideChromecastPlayerCapabilitiesProvider = PlayerModule_ProvideChromecastPlayerCapabilitiesFactory.create(builder.playerModule, provideChromecastPlayerInfoProvider);
    // CapabilitiesInfoUtil is cached and sees both the device and the Chromecast capabilities
    // providers, plus AppPreferences.
    this.capabilitiesInfoUtilProvider = DoubleCheck.provider(CapabilitiesInfoUtil_Factory.create(provideDevicePlayerCapabilitiesProvider, provideChromecastPlayerCapabilitiesProvider, appPreferencesProvider));
    // ApiWrapper needs CapabilitiesInfoUtil, and PinLockUtil needs ApiWrapper, which fixes the
    // order of these three assignments.
    this.apiWrapperProvider = DoubleCheck.provider(ApiWrapper_Factory.create(provideApiCallsProvider, provideSecurityProvider, capabilitiesInfoUtilProvider));
    this.pinLockUtilProvider = DoubleCheck.provider(PinLockUtil_Factory.create(provideApiCallsProvider, provideMainThreadBusProvider, apiWrapperProvider));
    this.pinDialogFragmentMembersInjector = PinDialogFragment_MembersInjector.create(provideApiCallsProvider, provideMainThreadBusProvider, pinLockUtilProvider, toastFactoryProvider);
    this.androidVersionUtilProvider = DoubleCheck.provider(AndroidVersionUtil_Factory.create());
    // MediaCodecListProvider is unscoped. The H.264 and H.265 support singletons built from it are
    // cached, and FormatSupport combines those two.
    this.provideMediaCodecListProvider = PlayerModule_ProvideMediaCodecListProviderFactory.create(builder.playerModule, androidVersionUtilProvider);
    this.h264FormatSupportProvider = DoubleCheck.provider(H264FormatSupport_Factory.create(provideMediaCodecListProvider));
    this.h265FormatSupportProvider = DoubleCheck.provider(H265FormatSupport_Factory.create(provideMediaCodecListProvider, androidVersionUtilProvider));
    this.formatSupportProvider = DoubleCheck.provider(FormatSupport_Factory.create(h264FormatSupportProvider, h265FormatSupportProvider));
    this.restartWrapperImplProvider = DoubleCheck.provider(RestartWrapperImpl_Factory.create(provideContextProvider));
    // Consumers receive the RestartWrapper interface, backed by the cached RestartWrapperImpl.
    // Both layers are cached, so every consumer shares one implementation.
    this.provideRestartWrapperProvider = DoubleCheck.provider(UtilitiesModule_ProvideRestartWrapperFactory.create(builder.utilitiesModule, restartWrapperImplProvider));
    // The settings fragment's injector takes fourteen providers. The last two are both
    // Provider<String> key strings, so swapping them would still compile but would give the
    // fragment the other preference key.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(provideApiCallsProvider, apiWrapperProvider, provideSecurityProvider, provideMainThreadBusProvider, provideResourcesProvider, provideContextProvider, playerBuildConfigUtilProvider, toastFactoryProvider, capabilitiesInfoUtilProvider, formatSupportProvider, appPreferencesProvider, provideRestartWrapperProvider, provideMobileDataWarningsKeyStringProvider, provideScreenOrientationKeyStringProvider);
    // SurfaceRenderView is unscoped with no field injection. Each get() creates a new view with a
    // new MeasureHelper from the factory's get().
    this.surfaceRenderViewProvider = SurfaceRenderView_Factory.create(MembersInjectors.noOp(), provideContextProvider, MeasureHelper_Factory.create());
    // One cached Handler is shared by the bandwidth meter, the HLS, DASH and extractor media
    // source factories, and the DRM session manager factory.
    this.provideExoPlayerHandlerProvider = DoubleCheck.provider(PlayerModule_ProvideExoPlayerHandlerFactory.create(builder.playerModule));
    // The bandwidth meter is cached, but the HTTP data source factory, the generic data source
    // factory and the DASH chunk source factory built on it are unscoped. Each get() therefore
    // builds a new factory object around the one meter.
    this.provideDefaultBandwidthMeterProvider = DoubleCheck.provider(PlayerModule_ProvideDefaultBandwidthMeterFactory.create(builder.playerModule, provideExoPlayerHandlerProvider));
    this.provideDefaultHttpDataSourceFactoryProvider = PlayerModule_ProvideDefaultHttpDataSourceFactoryFactory.create(builder.playerModule, provideDefaultBandwidthMeterProvider);
    this.provideDataSourceFactoryProvider = PlayerModule_ProvideDataSourceFactoryFactory.create(builder.playerModule, provideDefaultHttpDataSourceFactoryProvider);
    // The HLS, DASH and extractor media source factories are unscoped and all draw on the same
    // data source factory provider and the shared handler.
    this.hlsMediaSourceFactoryProvider = HlsMediaSourceFactory_Factory.create(provideDataSourceFactoryProvider, provideExoPlayerHandlerProvider);
    this.provideDashChunkSourceFactoryProvider = PlayerModule_ProvideDashChunkSourceFactoryFactory.create(builder.playerModule, provideDataSourceFactoryProvider);
    this.dashMediaSourceFactoryProvider = DashMediaSourceFactory_Factory.create(provideDataSourceFactoryProvider, provideDashChunkSourceFactoryProvider, provideExoPlayerHandlerProvider);
    this.extractorMediaSourceFactoryProvider = ExtractorMediaSourceFactory_Factory.create(provideDataSourceFactoryProvider, provideExoPlayerHandlerProvider);
    // The track selector is unscoped and built from the shared bandwidth meter;
    // ExoPlayerFactoryStv is cached and holds the track selector provider.
    this.provideTrackSelectorProvider = PlayerModule_ProvideTrackSelectorFactory.create(builder.playerModule, provideDefaultBandwidthMeterProvider);
    this.exoPlayerFactoryStvProvider = DoubleCheck.provider(ExoPlayerFactoryStv_Factory.create(provideContextProvider, provideTrackSelectorProvider));
    // The DRM scheme UUID is cached and passed both to FrameworkMediaDrmFactory and to
    // DrmSessionManagerFactory, so both use the same UUID object.
    this.provideDrmSchemeUuidProvider = DoubleCheck.provider(PlayerModule_ProvideDrmSchemeUuidFactory.create(builder.playerModule));
    this.frameworkMediaDrmFactoryProvider = DoubleCheck.provider(FrameworkMediaDrmFactory_Factory.create(provideDrmSchemeUuidProvider));
    // The DRM callback factory is unscoped and built from the same HTTP data source factory
    // provider that the media data sources use.
    this.httpMediaDrmCallbackFactoryProvider = HttpMediaDrmCallbackFactory_Factory.create(provideDefaultHttpDataSourceFactoryProvider);
    this.drmUrlBuilderProvider = DoubleCheck.provider(DrmUrlBuilder_Factory.create());
    this.drmInfoContainerProvider = DoubleCheck.provider(DrmInfoContainer_Factory.create());
    // DrmUrlUtil shares the cached DrmInfoContainer with DrmUtil, which is wired a few lines
    // later, so both see the same container object.
    this.drmUrlUtilProvider = DoubleCheck.provider(DrmUrlUtil_Factory.create(drmUrlBuilderProvider, drmInfoContainerProvider, accountPreferencesProvider));
    this.drmSessionManagerFactoryProvider = DoubleCheck.provider(DrmSessionManagerFactory_Factory.create(frameworkMediaDrmFactoryProvider, provideDrmSchemeUuidProvider, httpMediaDrmCallbackFactoryProvider, drmUrlUtilProvider, provideExoPlayerHandlerProvider));
    // Unscoped: each get() calls PlayerModule for a ChunkInfoCache instead of reusing one.
    this.provideChunkInfoCacheProvider = PlayerModule_ProvideChunkInfoCacheFactory.create(builder.playerModule);
    // ExoPlayerStv is unscoped. Each get() builds a new player around the cached player factory,
    // DRM session manager factory and handler. Each new player also gets a new render view, new
    // media source factories and a new ScheduledTask.
    this.exoPlayerStvProvider = ExoPlayerStv_Factory.create(MembersInjectors.noOp(), provideContextProvider, surfaceRenderViewProvider, hlsMediaSourceFactoryProvider, dashMediaSourceFactoryProvider, extractorMediaSourceFactoryProvider, exoPlayerFactoryStvProvider, drmSessionManagerFactoryProvider, ScheduledTask_Factory.create(), provideChunkInfoCacheProvider);
    this.drmPreferencesProvider = DoubleCheck.provider(DrmPreferences_Factory.create(provideContextProvider));
    this.drmInfoConverterProvider = DoubleCheck.provider(DrmInfoConverter_Factory.create());
    this.drmUtilProvider = DoubleCheck.provider(DrmUtil_Factory.create(provideApiCallsProvider, drmPreferencesProvider, drmInfoContainerProvider, drmInfoConverterProvider));
    this.deviceTypeUtilProvider = DoubleCheck.provider(DeviceTypeUtil_Factory.create());
    // ChromecastPlayer is cached and built through its constructor from DrmUrlUtil, which is why
    // inject(ChromecastPlayer) has nothing left to set.
    this.chromecastPlayerProvider = DoubleCheck.provider(ChromecastPlayer_Factory.create(drmUrlUtilProvider));
    // The media controller receives both players: a provider of new ExoPlayerStv objects and the
    // cached ChromecastPlayer. It also gets a ScheduledTask factory and the uncached player type
    // alongside cached singletons.
    this.modernMediaControllerMembersInjector = ModernMediaController_MembersInjector.create(exoPlayerStvProvider, provideApiCallsProvider, provideMainThreadBusProvider, ScheduledTask_Factory.create(), provideNetInfoProvider, drmUtilProvider, providePlayerTypeProvider, streamTypeInfoProvider, appPreferencesProvider, capabilitiesInfoUtilProvider, deviceTypeUtilProvider, chromecastPlayerProvider);
    this.provideAccountManagerProvider = DoubleCheck.provider(AndroidModule_ProvideAccountManagerFactory.create(builder.androidModule, provideContextProvider));
    // AccountInfo is unscoped; each get() builds a new object around the one cached
    // AccountManager.
    this.accountInfoProvider = AccountInfo_Factory.create(provideAccountManagerProvider);
    this.stvAccountAuthenticatorMembersInjector = StvAccountAuthenticator_MembersInjector.create(provideApiCallsProvider, provideAccountManagerProvider, provideNetInfoProvider, appVersionUtilProvider, accountInfoProvider);
    this.provideLayoutInflaterProvider = AndroidModule_ProvideLayoutInflaterFactory.create(builder.androidModule, provideContextProvider);
    this.colorProvider = DoubleCheck.provider(ColorProvider_Factory.create(provideContextProvider));
    // The video controller view gets the application-level, uncached LayoutInflater, plus cached
    // colour, bus, NetInfo, preference and device-type bindings.
    this.videoControllerViewMembersInjector = VideoControllerView_MembersInjector.create(provideLayoutInflaterProvider, colorProvider, provideMainThreadBusProvider, provideNetInfoProvider, appPreferencesProvider, deviceTypeUtilProvider);
    this.networkChangeReceiverMembersInjector = NetworkChangeReceiver_MembersInjector.create(provideMainThreadBusProvider, provideNetInfoProvider);
    this.confirmUnpairDialogFragmentMembersInjector = ConfirmUnpairDialogFragment_MembersInjector.create(provideMainThreadBusProvider);
    this.providePackageManagerProvider = DoubleCheck.provider(AndroidModule_ProvidePackageManagerFactory.create(builder.androidModule, provideContextProvider));
    this.intentCheckerProvider = DoubleCheck.provider(IntentChecker_Factory.create(providePackageManagerProvider));
    // Last assignment of the first pass. intentCheckerProvider and browserUtilProvider must exist
    // before initialize2 builds WebPageOpenHelper from them.
    this.browserUtilProvider = DoubleCheck.provider(BrowserUtil_Factory.create());
  }

  /**
   * Second wiring pass, run only after initialize has set every field it reads, such as
   * toastFactoryProvider, provideApiCallsProvider, chromecastPlayerProvider, colorProvider and
   * provideCacheDirProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {  
    // Web page opening is layered: the helper uses the intent checker and the browser util, and
    // the UI helper adds the toast factory on top. Both layers are cached.
    this.webPageOpenHelperProvider = DoubleCheck.provider(WebPageOpenHelper_Factory.create(intentCheckerProvider, browserUtilProvider));
    this.webPageOpenUiHelperProvider = DoubleCheck.provider(WebPageOpenUiHelper_Factory.create(webPageOpenHelperProvider, toastFactoryProvider));
    this.notAllowedDialogFragmentMembersInjector = NotAllowedDialogFragment_MembersInjector.create(provideResourcesProvider, webPageOpenUiHelperProvider, provideMainThreadBusProvider);
    this.accountRetrieverProvider = DoubleCheck.provider(AccountRetriever_Factory.create());
    // AccountManagerUtil combines the cached AccountManager and account type with AccountRetriever
    // and AndroidVersionUtil. The entry, main and login activities all receive this same instance.
    this.accountManagerUtilProvider = DoubleCheck.provider(AccountManagerUtil_Factory.create(provideAccountManagerProvider, accountRetrieverProvider, androidVersionUtilProvider, provideAccountTypeProvider));
    this.cpuUsageReaderProvider = DoubleCheck.provider(CpuUsageReader_Factory.create());
    this.hwResourcesInfoFormatterProvider = DoubleCheck.provider(HwResourcesInfoFormatter_Factory.create());
    // The ActivityManager provider is unscoped, but its only consumer here is the cached HwInfo.
    // Through this graph the module method is therefore reached from that one binding.
    this.provideActivityManagerProvider = AndroidModule_ProvideActivityManagerFactory.create(builder.androidModule, provideContextProvider);
    this.provideHwInfoProvider = DoubleCheck.provider(UtilitiesModule_ProvideHwInfoFactory.create(builder.utilitiesModule, provideActivityManagerProvider, androidVersionUtilProvider));
    // One cached SimpleRepeatedTimer from UtilitiesModule is shared by MainActivity, DebugActivity
    // and MobileDataDialogFragment.
    this.provideMobileDataTimerProvider = DoubleCheck.provider(UtilitiesModule_ProvideMobileDataTimerFactory.create(builder.utilitiesModule, SimpleRepeatedTimer_Factory.create()));
    this.uiConstantsProvider = DoubleCheck.provider(UiConstantsProvider_Factory.create());
    this.provideCastContextProvider = DoubleCheck.provider(AndroidModule_ProvideCastContextFactory.create(builder.androidModule, provideContextProvider));
    // ChromecastHandler ties the cached ChromecastPlayer to the cached CastContext. The handler
    // and the media controller therefore refer to the same player object.
    this.chromecastHandlerProvider = DoubleCheck.provider(ChromecastHandler_Factory.create(chromecastPlayerProvider, provideCastContextProvider));
    this.validatorProvider = DoubleCheck.provider(Validator_Factory.create());
    // WebServiceUrlUtil is cached and gets the uncached API URL provider along with the ApiCalls
    // singleton.
    this.webServiceUrlUtilProvider = DoubleCheck.provider(WebServiceUrlUtil_Factory.create(provideApiUrlProvider, provideApiCallsProvider));
    // The series string and the two ParameterString values are cached resource lookups; in this
    // graph they are consumed only by the single-entry VOD presenter.
    this.provideSeriesStringProvider = DoubleCheck.provider(ResourcesModule_ProvideSeriesStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    this.provideEntrySeasonParStringProvider = DoubleCheck.provider(ResourcesModule_ProvideEntrySeasonParStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    this.provideEntryEpisodeParStringProvider = DoubleCheck.provider(ResourcesModule_ProvideEntryEpisodeParStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    this.timeFormatterProvider = DoubleCheck.provider(TimeFormatter_Factory.create());
    // The Picasso cache directory derives from the cached general cache directory. Only
    // DebugActivity receives it, while the Picasso instance itself is built from the Context
    // alone.
    this.providePicassoCacheDirProvider = DoubleCheck.provider(AndroidModule_ProvidePicassoCacheDirFactory.create(builder.androidModule, provideCacheDirProvider));
    this.drawableProvider = DoubleCheck.provider(DrawableProvider_Factory.create(provideContextProvider, provideResourcesProvider));
    // The back arrow drawable needs colorProvider from the first pass to be set already. The
    // settings and about activities share this one cached drawable.
    this.provideBackArrowDrawableProvider = DoubleCheck.provider(ResourcesModule_ProvideBackArrowDrawableFactory.create(builder.resourcesModule, drawableProvider, colorProvider));
    this.provideAllCategoriesStringProvider = DoubleCheck.provider(ResourcesModule_ProvideAllCategoriesStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    // Four cached colour Integers for the left drawer. VodCategoryTextListAdapter receives all
    // four as Provider<Integer>, so their position in that factory call is the only thing that
    // tells them apart.
    this.provideLeftDrawerVodCatBgColorProvider = DoubleCheck.provider(ResourcesModule_ProvideLeftDrawerVodCatBgColorFactory.create(builder.resourcesModule, colorProvider));
    this.provideLeftDrawerSelectedVodCatBgColorProvider = DoubleCheck.provider(ResourcesModule_ProvideLeftDrawerSelectedVodCatBgColorFactory.create(builder.resourcesModule, colorProvider));
    this.provideLeftDrawerTextColorProvider = DoubleCheck.provider(ResourcesModule_ProvideLeftDrawerTextColorFactory.create(builder.resourcesModule, colorProvider));
    this.provideLeftDrawerSelectedTextColorProvider = DoubleCheck.provider(ResourcesModule_ProvideLeftDrawerSelectedTextColorFactory.create(builder.resourcesModule, colorProvider));
    // Three cached strings used only by PvrAdapter. Like the colours, they share one type, so
    // their position in PvrAdapter_Factory.create decides which is which.
    this.providePlayStringProvider = DoubleCheck.provider(ResourcesModule_ProvidePlayStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    this.provideWillBeRecordedStringProvider = DoubleCheck.provider(ResourcesModule_ProvideWillBeRecordedStringFactory.create(builder.resourcesModule, provideResourcesProvider));
    this.provideFreeUpRecordingSpaceStringProvider = DoubleCheck.provider(ResourcesModule_ProvideFreeUpRecordingSpaceStringFactory.create(builder.resourcesModule, provideResourcesProvider));
  }

  /**
   * Delegates to the stored injector, which only sets fields. Calling it again refills the same
   * fields, and cached bindings come back as the same objects.
   */
  @Override
  public void inject(BaseApplication baseApplication) {  
    baseApplicationMembersInjector.injectMembers(baseApplication);
  }

  /**
   * Picasso, flavor customizations and the toast factory are shared singletons, while the
   * presenter provider handed to the fragment's injector creates a new presenter per get().
   */
  @Override
  public void inject(HomeContentFragment homeContentFragment) {  
    homeContentFragmentMembersInjector.injectMembers(homeContentFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {  
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(EpgFragment epgFragment) {  
    epgFragmentMembersInjector.injectMembers(epgFragment);
  }

  @Override
  public void inject(ProgramDialogFragment programDialogFragment) {  
    programDialogFragmentMembersInjector.injectMembers(programDialogFragment);
  }

  /**
   * Sets the PIN dialog's fields, including the cached PinLockUtil that MainActivity also
   * receives.
   */
  @Override
  public void inject(PinDialogFragment pinDialogFragment) {  
    pinDialogFragmentMembersInjector.injectMembers(pinDialogFragment);
  }

  /**
   * The settings fragment sees the same AppPreferences, CapabilitiesInfoUtil and FormatSupport
   * instances as the rest of the application.
   */
  @Override
  public void inject(SettingsFragment settingsFragment) {  
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  /**
   * Fills the controller from its injector, including the provider of new ExoPlayerStv objects and
   * the shared ChromecastPlayer.
   */
  @Override
  public void inject(ModernMediaController modernMediaController) {  
    modernMediaControllerMembersInjector.injectMembers(modernMediaController);
  }

  /**
   * Sets the authenticator's fields from ApiCalls, AccountManager, NetInfo, AppVersionUtil and the
   * unscoped AccountInfo provider.
   */
  @Override
  public void inject(StvAccountAuthenticator stvAccountAuthenticator) {  
    stvAccountAuthenticatorMembersInjector.injectMembers(stvAccountAuthenticator);
  }

  /**
   * Injected from the top-level component, so the view receives the application-level inflater
   * rather than one tied to an activity.
   */
  @Override
  public void inject(VideoControllerView videoControllerView) {  
    videoControllerViewMembersInjector.injectMembers(videoControllerView);
  }

  /**
   * The receiver gets the shared bus and the shared NetInfo, the same instances the screens use.
   */
  @Override
  public void inject(NetworkChangeReceiver networkChangeReceiver) {  
    networkChangeReceiverMembersInjector.injectMembers(networkChangeReceiver);
  }

  @Override
  public void inject(ConfirmUnpairDialogFragment confirmUnpairDialogFragment) {  
    confirmUnpairDialogFragmentMembersInjector.injectMembers(confirmUnpairDialogFragment);
  }

  /**
   * Uses a do-nothing injector. ChromecastPlayer takes everything through its constructor, so
   * calling this leaves the object as it was.
   */
  @Override
  public void inject(ChromecastPlayer chromecastPlayer) {  
    MembersInjectors.<ChromecastPlayer>noOp().injectMembers(chromecastPlayer);
  }

  /**
   * The dialog gets Resources, the shared web page UI helper wired in initialize2, and the bus.
   */
  @Override
  public void inject(NotAllowedDialogFragment notAllowedDialogFragment) {  
    notAllowedDialogFragmentMembersInjector.injectMembers(notAllowedDialogFragment);
  }

  /**
   * Each call creates a separate subcomponent. Its DoubleCheck providers cache per subcomponent,
   * so two subcomponents get separate presenters and adapters but share every singleton of this
   * component.
   */
  @Override
  public ActivitySubcomponent newActivitySubcomponent(ActivityModule activityModule) {  
    return new ActivitySubcomponentImpl(activityModule);
  }

  /**
   * Same as newActivitySubcomponent, but for the ActivityNativeModule variant, whose activity
   * binding is a plain Activity.
   */
  @Override
  public ActivityNativeSubcomponent newActivityNativeSubcomponent(ActivityNativeModule activityNativeModule) {  
    return new ActivityNativeSubcomponentImpl(activityNativeModule);
  }

  /**
   * Non-static inner class, so its initialize reads the enclosing component's provider fields
   * directly. It adds bindings tied to one ActivityModule: the FragmentActivity, a LayoutInflater
   * derived from it, and the VOD presenters and adapters built on them.
   */
  private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
    private MembersInjector<AboutActivity> aboutActivityMembersInjector;

    private MembersInjector<ApiUrlActivity> apiUrlActivityMembersInjector;

    private Provider<CpuUsageTracker> cpuUsageTrackerProvider;

    private MembersInjector<DebugActivity> debugActivityMembersInjector;

    private MembersInjector<EntryActivity> entryActivityMembersInjector;

    private Provider<EpisodesAdapter> episodesAdapterProvider;

    private MembersInjector<EpisodesDrawerFragment> episodesDrawerFragmentMembersInjector;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<NewEpgFragment> newEpgFragmentMembersInjector;

    private Provider<FragmentActivity> provideActivityProvider;

    private Provider<LayoutInflater> provideLayoutInflaterProvider;

    private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

    private MembersInjector<VodAllCategoriesEntriesAdapter> vodAllCategoriesEntriesAdapterMembersInjector;

    private Provider<VodAllCategoriesEntriesAdapter> vodAllCategoriesEntriesAdapterProvider;

    private MembersInjector<VodAllCategoriesEntriesFragment> vodAllCategoriesEntriesFragmentMembersInjector;

    /**
     * The three VOD presenter providers are raw, like the home presenter provider of the enclosing
     * class, and each is cached for the life of this subcomponent.
     */
    private Provider vodAllCategoriesEntriesPresenterProvider;

    private Provider<VodEntriesAdapter> vodEntriesAdapterProvider;

    private MembersInjector<VodEntriesFragment> vodEntriesFragmentMembersInjector;

    private Provider vodEntriesPresenterProvider;

    private MembersInjector<VodEntryFragment> vodEntryFragmentMembersInjector;

    private Provider vodEntryPresenterProvider;

    /**
     * Kept for the activity and inflater factories. It is checked non-null at construction, so a
     * missing module fails immediately instead of on the first get().
     */
    private final ActivityModule activityModule;

    private ActivitySubcomponentImpl(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {  
      // Unscoped: each get() creates a tracker over the one CpuUsageReader cached in the enclosing
      // component.
      this.cpuUsageTrackerProvider = CpuUsageTracker_Factory.create(cpuUsageReaderProvider);
      // MainActivity's injector draws almost entirely on outer singletons. Its only unscoped
      // inputs are the CPU usage tracker and the ScheduledTask factory, and none of its inputs
      // come from the activity module.
      this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideApiCallsProvider, apiWrapperProvider, streamTypeInfoProvider, ScheduledTask_Factory.create(), provideResourcesProvider, provideMainThreadBusProvider, provideNetInfoProvider, appInfoProvider, accountPreferencesProvider, appPreferencesProvider, provideSharedPreferencesProvider, accountManagerUtilProvider, provideSecurityProvider, colorProvider, drmUtilProvider, cpuUsageTrackerProvider, hwResourcesInfoFormatterProvider, provideHwInfoProvider, pinLockUtilProvider, toastFactoryProvider, capabilitiesInfoUtilProvider, deviceTypeUtilProvider, provideMobileDataTimerProvider, uiConstantsProvider, provideRestartWrapperProvider, chromecastHandlerProvider, collectorApiProvider);
      // EntryActivity gets account, preference, format-support and restart bindings. The unscoped
      // AccountInfo provider is its only uncached input.
      this.entryActivityMembersInjector = EntryActivity_MembersInjector.create(provideApiCallsProvider, provideAccountManagerProvider, accountInfoProvider, accountPreferencesProvider, appVersionUtilProvider, accountManagerUtilProvider, accountRetrieverProvider, provideMainThreadBusProvider, provideNetInfoProvider, provideAccountTypeProvider, appPreferencesProvider, formatSupportProvider, playerBuildConfigUtilProvider, provideRestartWrapperProvider);
      // Presenters wired here skip field injection and are cached for this subcomponent. Fragments
      // injected through the same subcomponent share one presenter.
      this.vodEntriesPresenterProvider = DoubleCheck.provider(VodEntriesPresenter_Factory.create(MembersInjectors.noOp(), provideApiCallsProvider, provideMainThreadBusProvider));
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModule));
      // The inflater comes from this subcomponent's activity and is cached with it. This field
      // shadows the enclosing component's application-level inflater.
      this.provideLayoutInflaterProvider = DoubleCheck.provider(ActivityModule_ProvideLayoutInflaterFactory.create(activityModule, provideActivityProvider));
      // VodEntriesAdapter is unscoped, so each get() makes a new adapter. The same provider is
      // passed to the entries fragment, the all-categories adapter and the single-entry fragment.
      this.vodEntriesAdapterProvider = VodEntriesAdapter_Factory.create(MembersInjectors.noOp(), provideLayoutInflaterProvider, validatorProvider);
      this.vodEntriesFragmentMembersInjector = VodEntriesFragment_MembersInjector.create(vodEntriesPresenterProvider, vodEntriesAdapterProvider);
      this.vodAllCategoriesEntriesPresenterProvider = DoubleCheck.provider(VodAllCategoriesEntriesPresenter_Factory.create(MembersInjectors.noOp(), provideApiCallsProvider, provideMainThreadBusProvider));
      // The all-categories adapter is constructed and then gets fields from the activity inflater
      // and the entries-adapter provider through this injector. Its Context comes from the
      // enclosing component and is derived from the Application, not from this subcomponent's
      // activity.
      this.vodAllCategoriesEntriesAdapterMembersInjector = VodAllCategoriesEntriesAdapter_MembersInjector.create(provideLayoutInflaterProvider, vodEntriesAdapterProvider);
      this.vodAllCategoriesEntriesAdapterProvider = DoubleCheck.provider(VodAllCategoriesEntriesAdapter_Factory.create(vodAllCategoriesEntriesAdapterMembersInjector, provideContextProvider));
      this.vodAllCategoriesEntriesFragmentMembersInjector = VodAllCategoriesEntriesFragment_MembersInjector.create(vodAllCategoriesEntriesPresenterProvider, vodAllCategoriesEntriesAdapterProvider);
      // The single-entry presenter uses WebServiceUrlUtil and the three VOD strings wired in the
      // enclosing component's second pass, plus Validator and NetInfo.
      this.vodEntryPresenterProvider = DoubleCheck.provider(VodEntryPresenter_Factory.create(MembersInjectors.noOp(), provideApiCallsProvider, provideMainThreadBusProvider, validatorProvider, provideNetInfoProvider, webServiceUrlUtilProvider, provideSeriesStringProvider, provideEntrySeasonParStringProvider, provideEntryEpisodeParStringProvider));
      this.vodEntryFragmentMembersInjector = VodEntryFragment_MembersInjector.create(vodEntryPresenterProvider, vodEntriesAdapterProvider, validatorProvider, provideLayoutInflaterProvider, androidVersionUtilProvider, webPageOpenUiHelperProvider);
      // The episodes adapter is cached per subcomponent, so the episodes drawer fragments injected
      // here share one adapter.
      this.episodesAdapterProvider = DoubleCheck.provider(EpisodesAdapter_Factory.create(MembersInjectors.noOp(), provideLayoutInflaterProvider, timeFormatterProvider));
      this.episodesDrawerFragmentMembersInjector = EpisodesDrawerFragment_MembersInjector.create(episodesAdapterProvider, provideMainThreadBusProvider);
      this.newEpgFragmentMembersInjector = NewEpgFragment_MembersInjector.create(provideMainThreadBusProvider, provideApiCallsProvider, ScheduledTask_Factory.create());
      // DebugActivity receives the NetInfoProvider object itself and all three cache directories,
      // along with the mobile data timer, UI constants and restart wrapper.
      this.debugActivityMembersInjector = DebugActivity_MembersInjector.create(provideApiCallsProvider, appPreferencesProvider, netInfoProvider, toastFactoryProvider, provideCacheDirProvider, provideHttpCacheDirProvider, providePicassoCacheDirProvider, uiConstantsProvider, provideMobileDataTimerProvider, provideRestartWrapperProvider);
      // The settings and about activities both take the one back arrow drawable cached in the
      // enclosing component.
      this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(provideBackArrowDrawableProvider);
      this.aboutActivityMembersInjector = AboutActivity_MembersInjector.create(provideBackArrowDrawableProvider, toastFactoryProvider, appPreferencesProvider, provideMainThreadBusProvider);
      this.apiUrlActivityMembersInjector = ApiUrlActivity_MembersInjector.create(provideRestartWrapperProvider);
    }

    @Override
    public void inject(MainActivity activity) {  
      mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EntryActivity entryActivity) {  
      entryActivityMembersInjector.injectMembers(entryActivity);
    }

    @Override
    public void inject(VodEntriesFragment vodEntriesFragment) {  
      vodEntriesFragmentMembersInjector.injectMembers(vodEntriesFragment);
    }

    @Override
    public void inject(VodAllCategoriesEntriesFragment vodAllCategoriesEntriesFragment) {  
      vodAllCategoriesEntriesFragmentMembersInjector.injectMembers(vodAllCategoriesEntriesFragment);
    }

    /**
     * Gets the cached single-entry presenter, this subcomponent's activity-based inflater and a
     * provider of new VodEntriesAdapter objects.
     */
    @Override
    public void inject(VodEntryFragment vodEntryFragment) {  
      vodEntryFragmentMembersInjector.injectMembers(vodEntryFragment);
    }

    @Override
    public void inject(EpisodesDrawerFragment episodesDrawerFragment) {  
      episodesDrawerFragmentMembersInjector.injectMembers(episodesDrawerFragment);
    }

    @Override
    public void inject(NewEpgFragment newEpgFragment) {  
      newEpgFragmentMembersInjector.injectMembers(newEpgFragment);
    }

    @Override
    public void inject(DebugActivity debugActivity) {  
      debugActivityMembersInjector.injectMembers(debugActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {  
      settingsActivityMembersInjector.injectMembers(settingsActivity);
    }

    @Override
    public void inject(AboutActivity aboutActivity) {  
      aboutActivityMembersInjector.injectMembers(aboutActivity);
    }

    @Override
    public void inject(ApiUrlActivity apiUrlActivity) {  
      apiUrlActivityMembersInjector.injectMembers(apiUrlActivity);
    }
  }

  /**
   * Counterpart for ActivityNativeModule, whose activity binding is a plain Activity. It wires the
   * login activity and the drawer, video and dialog screens, reading the enclosing component's
   * providers directly like the other subcomponent.
   */
  private final class ActivityNativeSubcomponentImpl implements ActivityNativeSubcomponent {
    private MembersInjector<ApiDialogFragment> apiDialogFragmentMembersInjector;

    private MembersInjector<ChannelsDrawerFragment> channelsDrawerFragmentMembersInjector;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private MembersInjector<MobileDataDialogFragment> mobileDataDialogFragmentMembersInjector;

    private Provider<ProgramAdapter> programAdapterProvider;

    private MembersInjector<ProgramsDrawerFragment> programsDrawerFragmentMembersInjector;

    private Provider<Activity> provideActivityProvider;

    private Provider<LayoutInflater> provideLayoutInflaterProvider;

    private MembersInjector<PvrAdapter> pvrAdapterMembersInjector;

    private Provider<PvrAdapter> pvrAdapterProvider;

    private Provider<SearchAdapter> searchAdapterProvider;

    private MembersInjector<VideoFragment> videoFragmentMembersInjector;

    private MembersInjector<VodCategoryTextListAdapter> vodCategoryTextListAdapterMembersInjector;

    private Provider<VodCategoryTextListAdapter> vodCategoryTextListAdapterProvider;

    private final ActivityNativeModule activityNativeModule;

    private ActivityNativeSubcomponentImpl(ActivityNativeModule activityNativeModule) {  
      this.activityNativeModule = Preconditions.checkNotNull(activityNativeModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {  
      // The login activity's injector uses no activity-bound bindings, so it can come before the
      // activity and inflater providers.
      this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(provideMainThreadBusProvider, provideAccountManagerProvider, accountManagerUtilProvider, appPreferencesProvider, provideAccountTypeProvider);
      this.provideActivityProvider = DoubleCheck.provider(ActivityNativeModule_ProvideActivityFactory.create(activityNativeModule));
      // The activity inflater is cached per subcomponent and must be assigned before the adapters
      // below that take it.
      this.provideLayoutInflaterProvider = DoubleCheck.provider(ActivityNativeModule_ProvideLayoutInflaterFactory.create(activityNativeModule, provideActivityProvider));
      this.vodCategoryTextListAdapterMembersInjector = VodCategoryTextListAdapter_MembersInjector.create(provideLayoutInflaterProvider);
      // Constructed with the inflater, the all-categories string and the four Integer colours,
      // whose order here is all that separates them. It is then field-injected with the same
      // inflater.
      this.vodCategoryTextListAdapterProvider = DoubleCheck.provider(VodCategoryTextListAdapter_Factory.create(vodCategoryTextListAdapterMembersInjector, provideLayoutInflaterProvider, provideAllCategoriesStringProvider, provideLeftDrawerVodCatBgColorProvider, provideLeftDrawerSelectedVodCatBgColorProvider, provideLeftDrawerTextColorProvider, provideLeftDrawerSelectedTextColorProvider));
      // The search adapter skips field injection and is cached per subcomponent, sharing ApiCalls
      // and the bus with the rest of the application.
      this.searchAdapterProvider = DoubleCheck.provider(SearchAdapter_Factory.create(MembersInjectors.noOp(), provideApiCallsProvider, provideLayoutInflaterProvider, provideMainThreadBusProvider));
      this.pvrAdapterMembersInjector = PvrAdapter_MembersInjector.create(appPreferencesProvider);
      // Its three trailing String providers are told apart only by position. AppPreferences
      // reaches the adapter by field injection after construction rather than through the
      // constructor.
      this.pvrAdapterProvider = DoubleCheck.provider(PvrAdapter_Factory.create(pvrAdapterMembersInjector, provideApiCallsProvider, provideLayoutInflaterProvider, provideMainThreadBusProvider, colorProvider, capabilitiesInfoUtilProvider, deviceTypeUtilProvider, providePlayStringProvider, provideWillBeRecordedStringProvider, provideFreeUpRecordingSpaceStringProvider));
      // The channels drawer gets the three adapters cached in this subcomponent, so injecting it
      // again through the same subcomponent reuses them. It also gets a ScheduledTask factory.
      this.channelsDrawerFragmentMembersInjector = ChannelsDrawerFragment_MembersInjector.create(vodCategoryTextListAdapterProvider, searchAdapterProvider, pvrAdapterProvider, provideInputMethodManagerProvider, provideApiCallsProvider, provideMainThreadBusProvider, appPreferencesProvider, flavorCustomizationsProvider, provideNetInfoProvider, ScheduledTask_Factory.create());
      // The programme adapter is cached per subcomponent and shared with the programs drawer
      // fragment.
      this.programAdapterProvider = DoubleCheck.provider(ProgramAdapter_Factory.create(MembersInjectors.noOp(), provideApiCallsProvider, provideLayoutInflaterProvider, provideMainThreadBusProvider));
      this.programsDrawerFragmentMembersInjector = ProgramsDrawerFragment_MembersInjector.create(provideApiCallsProvider, programAdapterProvider, provideMainThreadBusProvider);
      // The video fragment takes the uncached player type provider, so each get() it makes reads
      // the type through PlayerModule again.
      this.videoFragmentMembersInjector = VideoFragment_MembersInjector.create(provideMainThreadBusProvider, provideSharedPreferencesProvider, provideNetInfoProvider, colorProvider, appPreferencesProvider, providePlayerTypeProvider, toastFactoryProvider, deviceTypeUtilProvider);
      // Shares the one cached mobile data timer with MainActivity and DebugActivity.
      this.mobileDataDialogFragmentMembersInjector = MobileDataDialogFragment_MembersInjector.create(provideMainThreadBusProvider, provideMobileDataTimerProvider);
      this.apiDialogFragmentMembersInjector = ApiDialogFragment_MembersInjector.create(provideRestartWrapperProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {  
      loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(ChannelsDrawerFragment channelsDrawerFragment) {  
      channelsDrawerFragmentMembersInjector.injectMembers(channelsDrawerFragment);
    }

    @Override
    public void inject(ProgramsDrawerFragment programsDrawerFragment) {  
      programsDrawerFragmentMembersInjector.injectMembers(programsDrawerFragment);
    }

    @Override
    public void inject(VideoFragment videoFragment) {  
      videoFragmentMembersInjector.injectMembers(videoFragment);
    }

    @Override
    public void inject(MobileDataDialogFragment mobileDataDialogFragment) {  
      mobileDataDialogFragmentMembersInjector.injectMembers(mobileDataDialogFragment);
    }

    @Override
    public void inject(ApiDialogFragment apiDialogFragment) {  
      apiDialogFragmentMembersInjector.injectMembers(apiDialogFragment);
    }
  }

  /**
   * Collects module instances for the component. Every setter rejects null immediately through
   * Preconditions, and may be called more than once; the last value wins.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AndroidModule androidModule;

    private ResourcesModule resourcesModule;

    private PreferencesModule preferencesModule;

    private PlayerModule playerModule;

    private ApiModule apiModule;

    private ConfigInfoModule configInfoModule;

    private UtilitiesModule utilitiesModule;

    /**
     * Private, so Builder instances come only from DaggerApplicationComponent.builder().
     */
    private Builder() {  
    }

    /**
     * Requires ApplicationModule and fills every other unset module with a default instance before
     * constructing the component. Example: with only applicationModule set, build() creates seven
     * default modules and stores them in this Builder. A second build() reuses those module
     * objects but still creates a new component with its own cached providers.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        // Fails here because the Application binding, and through it every Context-based binding,
        // has no default.
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (resourcesModule == null) {
        this.resourcesModule = new ResourcesModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (configInfoModule == null) {
        this.configInfoModule = new ConfigInfoModule();
      }
      if (utilitiesModule == null) {
        this.utilitiesModule = new UtilitiesModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * The one module the caller must supply; the Application and the main-thread bus come from it.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional override of the AndroidModule; otherwise build() creates a default instance.
     */
    public Builder androidModule(AndroidModule androidModule) {  
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    /**
     * Optional override of the ApiModule used to build the shared ApiCalls; otherwise build()
     * creates a default instance.
     */
    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Optional override of the ConfigInfoModule that derives the second debug flag; otherwise
     * build() creates a default instance.
     */
    public Builder configInfoModule(ConfigInfoModule configInfoModule) {  
      this.configInfoModule = Preconditions.checkNotNull(configInfoModule);
      return this;
    }

    /**
     * Optional override of the PlayerModule behind the player, DRM and data source bindings;
     * otherwise build() creates a default instance.
     */
    public Builder playerModule(PlayerModule playerModule) {  
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    /**
     * Optional override of the PreferencesModule supplying the API URL and the first debug flag;
     * otherwise build() creates a default instance.
     */
    public Builder preferencesModule(PreferencesModule preferencesModule) {  
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    /**
     * Optional override of the ResourcesModule supplying strings, colours and the back arrow
     * drawable; otherwise build() creates a default instance.
     */
    public Builder resourcesModule(ResourcesModule resourcesModule) {  
      this.resourcesModule = Preconditions.checkNotNull(resourcesModule);
      return this;
    }

    /**
     * Optional override of the UtilitiesModule supplying NetInfo, Security, HwInfo, the mobile
     * data timer and the restart wrapper; otherwise build() creates a default instance.
     */
    public Builder utilitiesModule(UtilitiesModule utilitiesModule) {  
      this.utilitiesModule = Preconditions.checkNotNull(utilitiesModule);
      return this;
    }
  }
}
