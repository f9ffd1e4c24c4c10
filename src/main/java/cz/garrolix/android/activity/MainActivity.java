/*
 * Runs the main screen: a toolbar, left and right drawers and a content container whose screens
 * MainActivityFragmentManager switches, with the show and hide callbacks set in onCreate keeping
 * toolbar titles, menu flags and drawer locks in step. Login starts in attemptLogin: a time-data
 * request, on success, fans out into user info, playlists, PVR and VOD category loads, and
 * propagatePlaylist then fetches EPG data and handles an incoming share intent. Most other work
 * arrives as Otto bus events, received only between register in onResume and unregister in
 * onPause, and each one shows playback, VOD screens, messages or logout. Every Rx subscription
 * goes into mSubscriptions, which onDestroy clears. A cast connection made before any video
 * fragment exists waits on a latch that onPlaylistPropagatedToUi releases.
 */
package cz.garrolix.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.squareup.otto.Subscribe;

import cz.garrolix.android.BaseApplication;
import cz.garrolix.android.BuildConfig;
import cz.garrolix.android.ChromecastHandler;
import cz.garrolix.android.R;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.constants.UiConstants;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.ScreenHistory;
import cz.garrolix.android.entity.SessionData;
import cz.garrolix.android.entity.User;
import cz.garrolix.android.entity.VisibilityController;
import cz.garrolix.android.event.ChangeFromChromecastPlayerEvent;
import cz.garrolix.android.event.ChangeToChromecastPlayerEvent;
import cz.garrolix.android.event.ChannelChangedEvent;
import cz.garrolix.android.event.CreateRuleMsgEvent;
import cz.garrolix.android.event.DebugModeEnabledEvent;
import cz.garrolix.android.event.EpgParsedEvent;
import cz.garrolix.android.event.HomeButtonEvent;
import cz.garrolix.android.event.LockScreenEvent;
import cz.garrolix.android.event.NetworkChangeEvent;
import cz.garrolix.android.event.NotLoggedEvent;
import cz.garrolix.android.event.PinLockEvent;
import cz.garrolix.android.event.PlayLiveEvent;
import cz.garrolix.android.event.PlayLiveRadioEvent;
import cz.garrolix.android.event.PlayPVREvent;
import cz.garrolix.android.event.PlayTimeShiftEvent;
import cz.garrolix.android.event.PlayVodEvent;
import cz.garrolix.android.event.PlaybackCompletedEvent;
import cz.garrolix.android.event.PlaybackEvent;
import cz.garrolix.android.event.PlaylistParsedEvent;
import cz.garrolix.android.event.PlaylistPropagatedToUiEvent;
import cz.garrolix.android.event.RecordMsgEvent;
import cz.garrolix.android.event.RecordTimeShiftMsgEvent;
import cz.garrolix.android.event.SchedulePlayEvent;
import cz.garrolix.android.event.ShowPinDialogEvent;
import cz.garrolix.android.event.TimeShiftMsgEvent;
import cz.garrolix.android.event.UserInfoLoadedEvent;
import cz.garrolix.android.event.UserLogoutEvent;
import cz.garrolix.android.event.VodCategoryClickedEvent;
import cz.garrolix.android.event.VodCategoryNameLoadedEvent;
import cz.garrolix.android.event.VodEntryClickedEvent;
import cz.garrolix.android.event.VodEntryLoadedEvent;
import cz.garrolix.android.event.VodSearchEvent;
import cz.garrolix.android.fragment.ChannelsDrawerFragment;
import cz.garrolix.android.fragment.EpgFragment;
import cz.garrolix.android.fragment.LoginFragment;
import cz.garrolix.android.fragment.MobileDataDialogFragment;
import cz.garrolix.android.fragment.NewEpgFragment;
import cz.garrolix.android.fragment.NotAllowedDialogFragment;
import cz.garrolix.android.fragment.PinDialogFragment;
import cz.garrolix.android.fragment.ShareDialogFragment;
import cz.garrolix.android.fragment.SettingsFragment;
import cz.garrolix.android.fragment.VideoFragment;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.media.player.StreamTypeInfo;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.resources.CpuUsageTracker;
import cz.garrolix.android.resources.HwInfo;
import cz.garrolix.android.screens.home.HomeContentFragment;
import cz.garrolix.android.ui.FrameLockLayout;
import cz.garrolix.android.util.AccountManagerUtil;
import cz.garrolix.android.util.ApiWrapper;
import cz.garrolix.android.util.AppInfo;
import cz.garrolix.android.util.CapabilitiesInfoUtil;
import cz.garrolix.android.util.ColorProvider;
import cz.garrolix.android.util.DeviceType;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.util.HwResourcesInfoFormatter;
import cz.garrolix.android.util.PinLockUtil;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.StringUtil;
import cz.garrolix.android.util.ToastFactory;
import cz.garrolix.android.util.UiConstantsProvider;
import cz.garrolix.android.util.Util;
import cz.garrolix.android.util.ViewUtil;
import cz.garrolix.android.util.VodUtil;
import cz.garrolix.android.util.drm.DrmUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.RetryWithDelay;
import cz.garrolix.androidapi.exception.ErrorResponseException;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Collector;
import cz.garrolix.androidapi.model.Program;
import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.response.UserInfoResponse;
import cz.garrolix.androidapi.model.vod.VodEntry;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;

import eu.lantetix.androidmvp.PresenterRetainer;
import eu.lantetix.androidmvp.PresenterRetainerActivity;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Implements PresenterRetainerActivity by handing out the same PresenterRetainer from
 * getPresenterRetainer and from onRetainCustomNonConfigurationInstance.
 */
public class MainActivity extends AppCompatActivity implements PresenterRetainerActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Bundle key under which onSaveInstanceState stores the parcelable UserInfoResponse when one
     * has been loaded.
     */
    private static final String USER_INFO_KEY = "user_info";
    /**
     * Broadcast action handled by updateEpgReceiver; the receiver is registered for it in onStart
     * and unregistered in onStop.
     */
    static final String UPDATE_EPG = MainActivity.class.getPackage() + ".UPDATE_EPG";

    /**
     * Delay in milliseconds before the drawers close after a VOD category click, a VOD search or a
     * VOD play request.
     */
    private static final int VOD_CATEGORY_DRAWER_CLOSE_DELAY_MS = 300;

    /**
     * Created with each activity instance and returned unchanged by both retainer methods at the
     * end of the class.
     */
    private PresenterRetainer mPresenterRetainer = new PresenterRetainer();

    private boolean firstLoad;
    /**
     * Stays null when onCreate returns early on restored state, which is why onStart, onStop and
     * onDestroy check it before use.
     */
    private MainActivityFragmentManager mFragmentManager;
    private FrameLockLayout mMainFrame;
    /**
     * Starts at count 1 in onCreate and is counted down by onPlaylistPropagatedToUi; the
     * cast-connected callback blocks on it before calling firstCastVideoFragment.
     */
    private CountDownLatch mPlaylistPropagatedLatch;
    private Toolbar mToolbar;
    /**
     * The three menu flags below are read only in onCreateOptionsMenu, so every change to them is
     * followed by invalidateOptionsMenu to rebuild the menu.
     */
    private boolean mHideProgramDrawer = true;
    private boolean mDisplayHomeButton = false;
    private boolean mDisplayShareButton = false;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * True when the orientation preference pins landscape or portrait, or after
     * lockScreenOrientation ran; setOrientation sets it back to false for the system and sensor
     * settings.
     */
    private boolean mScreenOrientationLocked = false;
    /**
     * Set from LockScreenEvent; while true, back presses go to the lock frame and volume and menu
     * keys are consumed.
     */
    private boolean mScreenLocked = false;
    /**
     * Kept so that hiding either EPG screen can restore the same top margin that was in force
     * before it was shown.
     */
    private boolean mBelowToolbar; // whether fragment container is below toolbar

    /**
     * True between onResume and onPause; the login callbacks only update the UI or show error
     * toasts while it is true.
     */
    private boolean mIsResumed = false;
    /**
     * Set when PlaylistPropagatedToUiEvent arrives; while false, onStart pushes an already cached
     * playlist through propagatePlaylist again.
     */
    private boolean mIsPlaylistPropagatedToUi = false;
    /**
     * True from a fresh onCreate until the first onStop, so the onStart that directly follows
     * creation skips keepalive and login, which onCreate already started.
     */
    private boolean mJustCreated = false;
    /**
     * Set when the playlist request fails with "not allowed"; the next onResume then posts
     * UserLogoutEvent instead of its normal resume work.
     */
    private boolean mLogoutOnResume = false;
    /**
     * Last user info received from the server, written into the instance state by
     * onSaveInstanceState.
     */
    private UserInfoResponse mUserInfo;

    /**
     * Shows CPU and memory usage text, refreshed every second by mHwMonitorTask when the
     * resources-info preference is on.
     */
    @BindView(R.id.resources_info_text)
    TextView mResourcesInfo;

    /**
     * Made visible by onNetworkChange when the event reports no connection, hidden again when
     * connected.
     */
    @BindView(R.id.connection_error)
    TextView mConnectionErrorText;

    /**
     * The container whose top margin setFragmentContainerMargin and removeFragmentContainerMargin
     * change.
     */
    @BindView(R.id.content_fragment_container)
    View mContainer;

    /**
     * onChannelChanged makes exactly one of this wrapper and the episodes wrapper visible:
     * programs for channel playback, episodes for a VOD series.
     */
    @BindView(R.id.right_drawer_programs_wrapper)
    FrameLayout mRightDrawerProgramsWrapper;

    @BindView(R.id.right_drawer_episodes_wrapper)
    FrameLayout mRightDrawerEpisodesWrapper;

    // Injections
    @Inject ApiWrapper mApiWrapper;
    @Inject ApiCalls mApi;
    @Inject AccountManagerUtil mAccountManagerUtil;
    @Inject AccountPreferences mAccountPreferences;
    @Inject AppInfo mAppInfo;
    @Inject CollectorApi mCollectorApi;
    @Inject AppPreferences mAppPreferences;
    @Inject SharedPreferences mSharedPreferences;
    @Inject MainThreadBus mBus;
    @Inject Resources mResources;
    @Inject CapabilitiesInfoUtil mCapabilitiesInfoUtil;
    @Inject CpuUsageTracker mCpuUsageTracker;
    @Inject DeviceTypeUtil mDeviceTypeUtil;
    @Inject DrmUtil mDrmUtil;
    @Inject HwInfo mHwInfo;
    @Inject HwResourcesInfoFormatter mHwResourcesInfoFormatter;
    @Inject NetInfo mNetInfo;
    @Inject PinLockUtil mPinLockUtil;
    @Inject RestartWrapper mRestartWrapper;
    @Inject Security mSecurity;
    @Inject ToastFactory mToastFactory;
    @Inject ColorProvider mColorProvider;
    @Inject UiConstantsProvider mUiConstantsProvider;
    @Inject ChromecastHandler mChromecastHandler;
    /**
     * Four ScheduledTask fields, each used for one delayed job: the resources monitor (started in
     * onResume, cancelled in onPause), drawer closing after a play request, the repeating
     * mobile-data check, and VOD drawer closing.
     */
    @Inject ScheduledTask mHwMonitorTask;
    @Inject ScheduledTask mCloseDrawersTask;
    @Inject ScheduledTask mMobileDataWarningTask;
    @Inject ScheduledTask mCloseVodCategoryDrawerTask;
    @Inject StreamTypeInfo mStreamTypeInfo;
    /**
     * Its newOrElapsed() result is one of the conditions for showing the mobile-data dialog, both
     * on resume and before starting playback.
     */
    @Named("mobileDataTimer") @Inject SimpleRepeatedTimer mMobileDataTimer;

    /**
     * Collects the Rx subscriptions started by this activity, including those of the EPG receiver
     * and the PIN lock; onDestroy clears it, which unsubscribes them all.
     */
    CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Injection has to come first because setupChromecast and everything after it use injected
     * fields; the latch is created before setupChromecast so its connected callback always finds
     * one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d("onCreate");
        super.onCreate(savedInstanceState);
        ComponentUtil.getActivitySubcomponent(this).inject(this);

        mPlaylistPropagatedLatch = new CountDownLatch(1);

        setupChromecast();

        firstLoad = true;
        // On restored state the activity only asks RestartWrapper to restart and returns, so the
        // fragment manager, views, drawer toggle and callbacks are never set up in that case.
        if (savedInstanceState != null) {
            mRestartWrapper.restart();
            return;
        }
        mJustCreated = true;
        mFragmentManager = new MainActivityFragmentManager(getFragmentManager(), getSupportFragmentManager(),
                getScreenHistory());

        // Orientation is applied before the layout is inflated, and again on every onResume so
        // preference changes made elsewhere take effect.
        setOrientation();
        setContentView(R.layout.activity_main);

        // Binding has to follow setContentView, since the bound views come from the inflated
        // activity_main layout.
        ButterKnife.bind(this);

        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle(R.string.app_name);
        getSupportActionBar();

        mMainFrame = (FrameLockLayout) findViewById(R.id.main_frame);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Links the toolbar's navigation icon to the drawer layout; it is added as a drawer
        // listener below and has its icon state synced in onPostCreate.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                mToolbar,  /* toolbar */
                R.string.open_desc,  /* "open drawer" description */
                R.string.close_desc  /* "close drawer" description */
        );

        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // Returning home stops and closes any playback, leaves only the left drawer usable, hides
        // the home and programs actions and restores the app name as title.
        mFragmentManager.setOnShowHomeFragmentCallback((fragment, data) -> {
            closeVideoFragmentPlayback();
            setDrawerBehavior(true, false);
            mDisplayHomeButton = false;
            mHideProgramDrawer = true;
            invalidateOptionsMenu();
            setDefaultToolbarTitle();
        });

        // Live video, live radio and timeshift unlock both drawers, while other types such as PVR
        // and VOD unlock only the left one; a null playback type skips drawer setup and opening
        // the playback screen.
        mFragmentManager.setOnShowVideoFragmentCallback((fragment, data) -> {
            final VideoFragment videoFragment = (VideoFragment) fragment;

            MediaPlayback.Type playbackType = videoFragment.getPlaybackType();
            if (playbackType != null) {
                if (playbackType.equals(MediaPlayback.Type.LIVE_VIDEO) ||
                        playbackType.equals(MediaPlayback.Type.LIVE_RADIO) ||
                        playbackType.equals(MediaPlayback.Type.TS)) {
                    setLivePlaybackDrawers();
                } else {
                    setPlaybackDrawers();
                    Timber.d("Video Fragment set playback drawers");
                }
                videoFragment.setBackground();
                videoFragment.openPlaybackScreen();
                Timber.d("Video Fragment openPlaybackScreen");
            }

            // data is the two-item String[] built by onPlayVod and passed through
            // processPlaybackEvent; other playback types pass null, so the title stays as it was.
            if (data != null) {
                String[] toolbarTitleSubtitle = (String[]) data;
                /*
                 * toolbarTitleSubtitle contains two items
                 *  - name of the content
                 *  - subtitle (content description / season-number-name)
                 */

                String toolbarTitle = toolbarTitleSubtitle[0];
                // The title is set before the subtitle because setToolbarTitle clears the
                // subtitle; blank entries leave the current toolbar text in place.
                if (!StringUtil.isEmptyOrBlank(toolbarTitle)) {
                    setToolbarTitle(toolbarTitle);
                }

                String toolbarSubtitle = toolbarTitleSubtitle[1];
                if (!StringUtil.isEmptyOrBlank(toolbarSubtitle)) {
                    setToolbarSubtitle(toolbarSubtitle);
                }
            }
            // The share action exists only while the video screen is shown, and the container's
            // top margin drops to zero so the video area starts at the top of the frame.
            mDisplayShareButton = true;
            invalidateOptionsMenu();
            setFragmentContainerMargin(false);
        });

        // isClosing separates closing from merely hiding: both close the playback screen and reset
        // the window background to white, but only closing stops playback and tells the channels
        // drawer.
        mFragmentManager.setOnHideVideoFragmentCallback((fragment, data, isClosing) -> {
            mDisplayShareButton = false;
            invalidateOptionsMenu();

            VideoFragment videoFragment = (VideoFragment) fragment;
            if (videoFragment != null) {
                videoFragment.closePlaybackScreen();

                Activity fragmentActivity = videoFragment.getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.getWindow().getDecorView().setBackgroundColor(
                            mColorProvider.getColor(android.R.color.white));
                }
                if (isClosing) {
                    videoFragment.stopPlayback();
                    ChannelsDrawerFragment drawerFragment
                            = mFragmentManager.getChannelsFragment();
                    if (drawerFragment != null) {
                        drawerFragment.onStopPlayback();
                    }
                }
            }
            setFragmentContainerMargin(true);
        });

        // The VOD list closes the playback screen without calling stopPlayback, shows the home
        // action and keeps only the left drawer usable.
        mFragmentManager.setOnShowVodEntriesListCallback((fragment, data) -> {
            hideVideoFragmentCallback();
            mDisplayHomeButton = true;
            mHideProgramDrawer = true;
            invalidateOptionsMenu();
            setPlaybackDrawers();
            MainActivityFragmentManager.VodEntriesScreenData screenData =
                    (MainActivityFragmentManager.VodEntriesScreenData) data;
            // A CATEGORY list also marks its category in the channels drawer, and a SEARCH_RESULT
            // list uses the search string as toolbar title.
            switch (screenData.getType()) {
                case CATEGORY:
                    // -9253660 identifies "all categories"
                    if (screenData.getCategoryId() == -9253660L) {
                        setToolbarTitle(mResources.getString(R.string.all_categories));
                    } else {
                        setDefaultToolbarTitle();
                    }
                    ChannelsDrawerFragment channelsFragment = mFragmentManager.getChannelsFragment();
                    if (channelsFragment != null) {
                        channelsFragment.setVodCategorySelected(screenData.getCategoryId());
                    }
                    break;

                case SEARCH_RESULT:
                    setToolbarTitle(screenData.getSearchStr());
                    break;
            }
        });

        // Leaving a VOD list clears the category highlight in the channels drawer.
        mFragmentManager.setOnHideVodEntriesListCallback((fragment, data, isClosing) -> {
            ChannelsDrawerFragment channelsFragment = mFragmentManager.getChannelsFragment();
            if (channelsFragment != null) {
                channelsFragment.setNoVodCategorySelected();
            }
        });

        // A VOD entry detail screen gets the same menu and drawer state as a VOD list, but keeps
        // the current title; onVodEntryLoaded sets it later.
        mFragmentManager.setOnShowVodEntryCallback((fragment, data) -> {
            mDisplayHomeButton = true;
            mHideProgramDrawer = true;
            invalidateOptionsMenu();
            setPlaybackDrawers();
        });

        // Home and a hidden EPG fragment are created up front; toggleEpgFragmentVisibility later
        // only shows or hides the EPG.
        mFragmentManager.createHomeFragment();
        mFragmentManager.createHiddenEpgFragment();

        if (savedInstanceState == null) {
            // A fresh start begins the login chain; its result arrives asynchronously through the
            // callbacks in attemptLogin.
            attemptLogin();
        } else {
            if (savedInstanceState.containsKey(USER_INFO_KEY)) {
                mUserInfo = savedInstanceState.getParcelable(USER_INFO_KEY);
                handleUserInfoLoaded(mUserInfo);
            }
        }
        // Loads the stream quality preference into the Data singleton.
        setStreamQuality();

        invalidateOptionsMenu();
        // The content starts below the toolbar; the margin itself is applied once the toolbar has
        // been laid out.
        setFragmentContainerMargin(true);
    }

    /**
     * Registers the cast connect and disconnect callbacks and only then calls init on the handler.
     */
    private void setupChromecast() {
        mChromecastHandler.setChromecastConnectedCallback(active -> {
            if (active) {
                // no video fragment yet: play the cast content once the playlist is ready
                if (mFragmentManager.getVideoFragment() == null) {
                    // The callable blocks on the latch until onPlaylistPropagatedToUi counts it
                    // down, so firstCastVideoFragment only runs once channels are known to the UI.
                    Observable.fromCallable(() -> {
                        // wait until the playlist is propagated to UI
                        mPlaylistPropagatedLatch.await();
                        return null;
                    })
                    .compose(Util.applySchedulers())
                    .subscribe(t -> firstCastVideoFragment());
                } else {
                    // With a video fragment already present, the current playback is handed to the
                    // cast player through ChangeToChromecastPlayerEvent.
                    changeExoChromecast();
                }
            } else {
                invalidateOptionsMenu();
            }
        });
        // On disconnect, ChangeFromChromecastPlayerEvent lets subscribers return to the local
        // player, and the menu is rebuilt for the cast button state.
        mChromecastHandler.setChromecastDisconnectedCallback(() -> {
            Timber.d("cast disconnect");
            changeChromecastExo();
            invalidateOptionsMenu();
        });
        mChromecastHandler.init();
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // mDrawerToggle is null when onCreate returned early on restored state.
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
    }

    /**
     * The history comes from the application object, so it is shared by every MainActivity
     * instance that MainActivityFragmentManager is built for.
     */
    private ScreenHistory getScreenHistory() {
        return ((BaseApplication) getApplication()).getScreenHistory();
    }

    private void setDefaultToolbarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(null);
            actionBar.setTitle(R.string.app_name);
        }
    }

    /**
     * Clears any subtitle along with the new title, so a caller that wants both must call
     * setToolbarSubtitle afterwards.
     */
    private void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(null);
            actionBar.setTitle(title);
        }
    }

    private void setToolbarSubtitle(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    /**
     * Adds a one-shot layout listener that waits for a layout pass in which the toolbar height is
     * above zero, sets the top margin to that height or to 0, then removes itself. Example: a
     * 168-pixel toolbar with belowToolbar true gives a 168-pixel top margin. mBelowToolbar is
     * updated at once, before the margin is applied.
     */
    private void setFragmentContainerMargin(final boolean belowToolbar) {
        // apply the margin once the toolbar has a known height
        mToolbar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int toolbarHeight = mToolbar.getHeight();
                if (toolbarHeight > 0) {
                    ViewUtil.setMargins(mContainer, -1, belowToolbar ? toolbarHeight : 0, -1, -1);
                    mToolbar.removeOnLayoutChangeListener(this);
                }
            }
        });
        mBelowToolbar = belowToolbar;
    }

    /**
     * Unlike setFragmentContainerMargin this applies at once, for the EPG screens that hide the
     * action bar.
     */
    private void removeFragmentContainerMargin() {
        ViewUtil.setMargins(mContainer, -1, 0, -1, -1);
    }

    /**
     * Maps the orientation preference: SYSTEM gives USER and SENSOR gives SENSOR, both unlocked,
     * while LANDSCAPE and PORTRAIT pin that orientation and mark it locked. An unknown value
     * changes neither the requested orientation nor the lock flag.
     */
    private void setOrientation() {
        int orientation = mAppPreferences.getOrientation();

        Timber.d("orientation " + orientation);

        switch (orientation){
            case SettingsFragment.SCREEN_ORIENTATION_SYSTEM:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                mScreenOrientationLocked = false;
                break;
            case SettingsFragment.SCREEN_ORIENTATION_SENSOR:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mScreenOrientationLocked = false;
                break;
            case SettingsFragment.SCREEN_ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mScreenOrientationLocked = true;
                break;
            case SettingsFragment.SCREEN_ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mScreenOrientationLocked = true;
                break;

            default:
                break;
        }
    }

    /**
     * Reads "stream_quality_preference" as a string, defaulting to "0", parses it to an int and
     * stores it in Data, where onCreate's share flow and other playback code read it.
     */
    private void setStreamQuality(){

        Subscription subscription = Observable.create(
                subscriber -> {
                    int streamQuality = Integer.valueOf(mSharedPreferences.getString(
                            "stream_quality_preference", "0"));
                    Data.getInstance().setStreamQuality(streamQuality);
                }
        )
                .compose(Util.applySchedulers())
                .subscribe(s -> Timber.d("Stream quality set from shared preferences."));

        mSubscriptions.add(subscription);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Cancels any earlier check and schedules a repeating one whose first run and period are both
     * the mobile-data interval from UiConstantsProvider. Each run pauses playback and shows the
     * warning dialog only if the device is on mobile data, warnings are on and the fragment is
     * playing.
     */
    private void onPreparedOrStartPlayback(VideoFragment videoFragment) {
        mMobileDataWarningTask.cancel();
        mMobileDataWarningTask.runDelayedRepeating(() -> {
            if (mNetInfo.isOnMobileData() && mAppPreferences.isMobileDataWarnings()
                    && videoFragment.isCurrentlyPlaying()) {
                videoFragment.pause();
                displayMobileDataWarningDialog(videoFragment);
            }
        }, mUiConstantsProvider.getMobileDataWarningIntervalMs(),
                mUiConstantsProvider.getMobileDataWarningIntervalMs());
    }

    /**
     * Only the native fragment tagged "video_fragment" is wired: prepare and start restart the
     * mobile-data check, cleanup cancels it, and resume returns false to hold playback whenever
     * the warning dialog is shown instead.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if ("video_fragment".equals(fragment.getTag())) {
            Timber.d("onAttachFragment (native): video fragment");
            final VideoFragment videoFragment = (VideoFragment) fragment;
            videoFragment.setOnPreparedListener(() -> onPreparedOrStartPlayback(videoFragment));
            videoFragment.setOnVideoStartListener(() -> onPreparedOrStartPlayback(videoFragment));
            videoFragment.setOnCleanupListener(() -> mMobileDataWarningTask.cancel());
            videoFragment.setOnResumeListener(() -> {
                Timber.d("onResumeListener callback");
                boolean displayMobileDataWarning = mNetInfo.isOnMobileData()
                        && mAppPreferences.isMobileDataWarnings()
                        && mMobileDataTimer.newOrElapsed();
                if (displayMobileDataWarning) {
                    displayMobileDataWarningDialog(videoFragment);
                }
                boolean allowResume = !displayMobileDataWarning;
                return allowResume;
            });
        }
    }

    /**
     * Reuses a dialog already registered under MobileDataDialogFragment.TAG, so repeated warnings
     * attach a new OK action to one dialog; OK resumes playback with resumePlayback(true), and
     * show is skipped while the dialog is visible.
     */
    private void displayMobileDataWarningDialog(VideoFragment videoFragment) {
        FragmentManager fm = getFragmentManager();
        MobileDataDialogFragment dialog = (MobileDataDialogFragment)
                fm.findFragmentByTag(MobileDataDialogFragment.TAG);
        if (dialog == null) {
            dialog = new MobileDataDialogFragment();
        }
        dialog.setOnOkClickListener(() ->
                videoFragment.resumePlayback(true));
        if (!dialog.isVisible()) {
            dialog.show(fm.beginTransaction(), MobileDataDialogFragment.TAG);
        }
    }


    /**
     * Runs setOrientation and bus registration first, then either the deferred logout or the
     * normal resume work: cast state check, time sync and the optional resources monitor.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");

        setOrientation();

        // event listener
        mBus.register(this);
        Timber.d("mBus is registered in onResume");

        mIsResumed = true;

        // The logout deferred by a "not allowed" playlist error runs here, now that the activity
        // is registered on the bus and in the foreground.
        if (mLogoutOnResume) {
            mLogoutOnResume = false;
            mBus.post(new UserLogoutEvent());
        } else {
            mChromecastHandler.onChromecastResumed();
            // With no cast context or a NOT_CONNECTED state, the cast flag and remote media client
            // are cleared and playback is sent back to the local player through the bus.
            if (mChromecastHandler.getCastContext() == null
                    || mChromecastHandler.getCastContext().getCastState() == CastState.NOT_CONNECTED) {

                Data.getInstance().setCast(false);
                mChromecastHandler.getChromecastPlayer().setRemoteMediaClient(null);
                mBus.post(new ChangeFromChromecastPlayerEvent());
            }

            // Resyncs server time on every resume; failures are only logged.
            Subscription subscription = mApi.getTimeData()
                    .compose(Util.applySchedulers())
                    .subscribe(
                            Util::saveTimeData,
                            throwable -> Timber.w(throwable, "cannot sync time"));
            mSubscriptions.add(subscription);

            mResourcesInfo.setVisibility(!mAppPreferences.isDisplayResourcesInfo()
                    ? View.GONE : View.VISIBLE);

            if (mAppPreferences.isDisplayResourcesInfo()) {
                // Repeats every 1000 ms after a 1000 ms delay; the callable builds text such as
                // "<cpu info> (4 cores)\n<memory info>", and any error replaces it with a fixed
                // message.
                mHwMonitorTask.runDelayedRepeating(() -> {
                    Observable.fromCallable(() -> {
                        String cpuInfo = mHwResourcesInfoFormatter.formatCpuInfo(
                                mCpuUsageTracker.getCpuUsageInfo());
                        String memoryInfo = mHwResourcesInfoFormatter.formatMemoryInfo(
                                mHwInfo.getMemoryInfo(), mAppPreferences.isDisplayMemoryDetails());
                        String cpuCores = mHwInfo.getCpuCoreCount() + " cores";
                        return cpuInfo + " (" + cpuCores + ")\n" + memoryInfo;
                    })
                    .compose(Util.applySchedulers())
                    .subscribe(resourcesInfoStr -> mResourcesInfo.setText(resourcesInfoStr),
                            throwable -> mResourcesInfo.setText(
                                    "Error retrieving resources usage"));
                }, 1000, 1000);
            }
        }
    }

    @Override
    protected void onPause() {
        // Posted while this activity is still registered, so a screen lock does not outlive the
        // pause.
        mBus.post(new LockScreenEvent(false));
        // Otto throws IllegalArgumentException when unregistering an object that is not
        // registered; that case is logged and ignored.
        try {
            mBus.unregister(this);
        } catch (IllegalArgumentException e) {
            Timber.e("Cannot unregister, was shut down before registration", e);
        }
        mIsResumed = false;
        mHwMonitorTask.cancel();

        super.onPause();
        mChromecastHandler.onChromecastPaused();

    }

    /**
     * The receiver is registered before the early return so onStop's unregisterReceiver always has
     * a matching registration.
     */
    @Override
    protected void onStart() {
        Timber.d("onStart");
        super.onStart();
        registerReceiver(updateEpgReceiver, new IntentFilter(UPDATE_EPG));
        // Skips the rest right after onCreate, which already started login, and when onCreate
        // returned early on restored state.
        if (mJustCreated || mFragmentManager == null) {
            return;
        }
        SessionData sessionData = getSessionData();
        // A keepalive is sent only for a completed login, not while one is still in progress.
        if (sessionData.isLoggedIn() && !sessionData.isLoggingIn()) {
            Subscription subscription = mApi.keepAlive()
                    .compose(Util.applySchedulers())
                    .subscribe(
                            aBoolean -> {},
                            throwable -> Timber.w(throwable, "cannot run keepalive"));
            mSubscriptions.add(subscription);
        }
        sessionData.resetAttemptCount();
        // Events posted while paused never reached this unregistered subscriber, so the current
        // connectivity is applied by hand, which may refresh the playlist and toggles the error
        // label.
        onNetworkChange(new NetworkChangeEvent(mNetInfo.isConnected()));

        Timber.d("isLoggedIn " + sessionData.isLoggedIn() +
                " isLoggingIn " + sessionData.isLoggingIn());

        // attemptLogin itself also returns early while a login is in progress.
        if (!sessionData.isLoggedIn() && !sessionData.isLoggingIn()) {
            attemptLogin();
        }

        Timber.d("mIsPlaylistPropagatedToUi " + mIsPlaylistPropagatedToUi + " tvchannels "
                + (Data.getInstance().getDevicePlaylistTvChannels() != null)

        );

        // A playlist cached in Data but never confirmed as shown in the UI is pushed through
        // propagatePlaylist again, with null since the map argument is not read there.
        if (!mIsPlaylistPropagatedToUi && Data.getInstance().getDevicePlaylistTvChannels() != null
                && !Data.getInstance().getDevicePlaylistTvChannels().isEmpty()) {
            propagatePlaylist(null);
        }

        Timber.d("show actionbar");

        Timber.d("showed actionbar");
    }



    /**
     * Clearing the logging-in flag lets a login interrupted by stopping be retried: attemptLogin
     * returns immediately while that flag is set.
     */
    @Override
    protected void onStop() {
        Timber.d("onStop");

        SessionData sessionData = getSessionData();
        sessionData.setLoggingIn(false);

        super.onStop();
        mJustCreated = false;
        VideoFragment vf = mFragmentManager != null ? mFragmentManager.getVideoFragment() : null;
        // While casting, the current channel id is saved to preferences so it can be restored
        // later; onDestroy does the same.
        if (Data.getInstance().isCast() && vf != null && vf.getChannel() != null){
            mAppPreferences.setIdChannel(mFragmentManager.getVideoFragment().getChannel().getId());
        }
        unregisterReceiver(updateEpgReceiver);
    }

    /**
     * Besides saving the cast channel, clears all Rx subscriptions and cancels the delayed
     * drawer-closing and mobile-data tasks, so none of them calls back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {

        // save last chromecasted channel when activity is destroyed
        VideoFragment vf = mFragmentManager != null ? mFragmentManager.getVideoFragment() : null;
        if (Data.getInstance().isCast() && vf != null && vf.getChannel() != null){
            mAppPreferences.setIdChannel(mFragmentManager.getVideoFragment().getChannel().getId());
        }

        mSubscriptions.clear();
        mCloseVodCategoryDrawerTask.cancel();
        mCloseDrawersTask.cancel();
        mMobileDataWarningTask.cancel();
        Timber.d("just destroy");
        super.onDestroy();

    }

    /**
     * Saves the user info only when it was loaded.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mUserInfo != null) {
            outState.putParcelable(USER_INFO_KEY, mUserInfo);
        }
        super.onSaveInstanceState(outState);
    }

    private String generateShareUrl() {
        String sharingPrefix = getString(R.string.sharing_prefix);
        VideoFragment videoFragment = mFragmentManager.getVideoFragment();
        if (videoFragment != null && videoFragment.isVisible() && videoFragment.isPlaying()) {
            String url = "http://" + sharingPrefix + "/share/";
            Channel channel = videoFragment.getChannel();
            MediaPlayback.Type playbackType = videoFragment.getPlaybackType();
            if (playbackType == MediaPlayback.Type.LIVE_VIDEO || playbackType == MediaPlayback.Type.LIVE_RADIO) {
                return url + "channel/" + Util.urlEncode(channel.id);
            } else {
                Program program = videoFragment.getProgram();
                if (program != null) {
                    return url + "event/" + Util.urlEncode(program.eventId);
                }
            }
        }
        return "http://" + sharingPrefix + "/";
    }

    /**
     * Adds the share item to the menu being built and gives its ShareActionProvider a text/plain
     * ACTION_SEND intent with the link; the link is computed when the menu is built, so it only
     * changes on invalidateOptionsMenu.
     */
    @SuppressWarnings("deprecation")
    private void addShareMenuItem(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        MenuItem item = menu.findItem(R.id.action_share);
        item.setEnabled(true);
        ShareActionProvider shareActionProvider = (ShareActionProvider)
                MenuItemCompat.getActionProvider(item);
        String shareUrl = generateShareUrl();
        if (shareActionProvider != null && shareUrl != null) {
            Intent shareIntent = new Intent();
            shareIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            shareActionProvider.setShareIntent(shareIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.video, menu);
        // Visibility comes from the flags the fragment callbacks and event handlers set before
        // calling invalidateOptionsMenu.
        menu.findItem(R.id.action_programs).setVisible(!mHideProgramDrawer);
        menu.findItem(R.id.action_home).setVisible(mDisplayHomeButton);
        // IllegalArgumentException and IllegalStateException from the cast button setup are
        // rethrown and escape menu creation.
        try {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                    menu, R.id.media_route_menu_item);
        } catch (IllegalArgumentException|IllegalStateException e) {
            throw e;
        } catch (RuntimeException e) {
            // other runtime failures of the media route button setup are only logged
            Timber.e(e, "CastButtonFactory.setUpMediaRouteButton() failed with unexpected exception");
        }

        // Debug and old EPG entries appear only in debug mode.
        menu.findItem(R.id.action_debug_screen).setVisible(mAppPreferences.isDebugModeEnabled());
        menu.findItem(R.id.action_old_epg_screen).setVisible(mAppPreferences.isDebugModeEnabled());

        if (mDisplayShareButton) {
            addShareMenuItem(menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Used when returning home: stops playback as well as closing the screen.
     */
    private void closeVideoFragmentPlayback() {
        VideoFragment videoFragment = mFragmentManager.getVideoFragment();
        if (videoFragment != null) {
            videoFragment.stopPlayback();
            videoFragment.closePlaybackScreen();
        }
    }

    /**
     * Closes the playback screen without calling stopPlayback; used when a VOD list is shown.
     */
    private void hideVideoFragmentCallback() {
        VideoFragment videoFragment = mFragmentManager.getVideoFragment();
        if (videoFragment != null) {
            videoFragment.closePlaybackScreen();
        }
    }

    /**
     * Hides the item at once, ends cast handling, notifies subscribers, returns to home, which
     * triggers the home callback from onCreate, and clears the remembered last playback.
     */
    private void onHomeButtonSelected(MenuItem item) {
        item.setVisible(false);
        mChromecastHandler.onChromecastTerminated();
        mBus.post(new HomeButtonEvent());
        mFragmentManager.returnToHomeFragment();
        Data.getInstance().setLastPlayback(null);
    }

    /**
     * Handled ids return true; any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;

            case R.id.action_debug_screen:
                startActivity(new Intent(this, DebugActivity.class));
                break;

            case R.id.action_epg:
                toggleNewEpgFragmentVisibility();
                break;

            case R.id.action_home:
                onHomeButtonSelected(item);
                break;

            case R.id.action_logout:
                mBus.post(new UserLogoutEvent());
                break;

            case R.id.action_old_epg_screen:
                toggleEpgFragmentVisibility();
                break;

            case R.id.action_preferences:
                startActivity(new Intent(this, SettingsActivity.class));
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Each side is either unlocked or locked closed: START is the left drawer and END the right
     * one. disableDrawers locks both, setLivePlaybackDrawers unlocks both and setPlaybackDrawers
     * unlocks only the left.
     */
    private void setDrawerBehavior(boolean leftEnabled, boolean rightEnabled) {
        mDrawerLayout.setDrawerLockMode(leftEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
        mDrawerLayout.setDrawerLockMode(rightEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
    }

    private void disableDrawers() {
        setDrawerBehavior(false, false);
    }

    private void setLivePlaybackDrawers() {
        setDrawerBehavior(true, true);
    }

    private void setPlaybackDrawers() {
        setDrawerBehavior(true, false);
    }

    /**
     * Runs the login chain. The logging-in flag blocks reentry; without a stored user it posts
     * NotLoggedEvent, which restarts the app. A successful time-data request marks the session
     * logged in and starts user info, playlists, PVR and VOD category loads side by side.
     */
    private void attemptLogin() {
        final SessionData sessionData = getSessionData();

        if (sessionData.isLoggingIn()) {
            return;
        }
        sessionData.setLoggingIn(true);
        User user = Data.getInstance().getUser();

        Timber.d("attempt login");
        // Counted per attempt; a successful login and onStart reset the count.
        sessionData.incrementAttemptCount();

        if (user != null) {
            Subscription subscription = mApi.getTimeData()
                    .compose(Util.applySchedulers())
                    .subscribe(timeData -> {
                        Util.saveTimeData(timeData);
                        sessionData.setLoggingIn(false);
                        sessionData.setLoggedIn(true);
                        sessionData.resetAttemptCount();

                        Subscription userInfoSubscription = mApi.getUserInfoObject()
                                .compose(Util.applySchedulers())
                                .subscribe(userInfo -> {
                                    Util.saveUserInfo(userInfo);
                                    // DRM setup runs only for accounts registered for DRM, with
                                    // the register URL from the user info.
                                    if (userInfo.isDrmRegistered()) {
                                        mDrmUtil.initDrmInfo(userInfo.getDrm().getRegisterUrl());
                                    }

                                    mUserInfo = userInfo;
                                    // The UI and the collector are updated only while resumed;
                                    // otherwise the info is only kept in mUserInfo.
                                    if (mIsResumed) {
                                        handleUserInfoLoaded(userInfo);

                                        Collector collector = userInfo.getServices().getCollector();
                                        Timber.d("UserInfo " + collector);
                                        if (collector != null) {
                                            mCollectorApi.setCollector(collector);
                                        }
                                    }
                                }, throwable -> Timber.w(throwable, "cannot get user info"));
                        mSubscriptions.add(userInfoSubscription);

                        Subscription playlistSubscription = mApiWrapper.getPlaylists()
                                .compose(Util.applySchedulers())
                                .subscribe(playlistData -> {
                                    Util.savePlaylistData(playlistData);
                                    propagatePlaylist(playlistData.getMainDevicePlaylistData()
                                            .getChannelIdToChannel());
                                }, throwable -> {
                                    Timber.w(throwable, "cannot get playlist");
                                    boolean logout = true;
                                    if (throwable instanceof ErrorResponseException && mIsResumed) {
                                        String error = throwable.getMessage();
                                        if ("network not allowed".equals(error)) {
                                            Toast.makeText(this,
                                                    R.string.error_network_not_allowed,
                                                    Toast.LENGTH_LONG).show();
                                        } else if ("not allowed".equals(error)) {
                                            logout = false;
                                            mLogoutOnResume = true;
                                            new NotAllowedDialogFragment()
                                                    .show(getSupportFragmentManager(),
                                                            "not_allowed_dialog");
                                        }
                                    }
                                    if (logout) {
                                        mBus.post(new UserLogoutEvent());
                                    }
                                });
                        mSubscriptions.add(playlistSubscription);

                        Subscription pvrSubscription = Util.updatePvr(mApi, mBus);
                        mSubscriptions.add(pvrSubscription);

                        // Refreshes the VOD category list in the channels drawer as soon as login
                        // has succeeded.
                        ChannelsDrawerFragment channelsFragment = mFragmentManager
                                .getChannelsFragment();
                        channelsFragment.updateVodCategories();

                    }, throwable -> {
                        // Login failure clears the in-progress flag; only while resumed and for an
                        // ErrorResponseException is the user logged out, with a toast for
                        // "inactive" or "disabled". Other failures leave the session logged out
                        // for onStart to retry.
                        Timber.w(throwable, "cannot log in");

                        sessionData.setLoggingIn(false);
                        if (throwable instanceof ErrorResponseException && mIsResumed) {
                            String error = throwable.getMessage();
                            if ("inactive".equals(error)) {
                                Toast.makeText(this, R.string.error_inactive, Toast.LENGTH_LONG).show();
                            } else if ("disabled".equals(error)) {
                                Toast.makeText(this, R.string.error_disabled, Toast.LENGTH_LONG).show();
                            }
                            mBus.post(new UserLogoutEvent());
                        }
                    });
            mSubscriptions.add(subscription);
        } else {
            mBus.post(new NotLoggedEvent());
        }
    }

    /**
     * Session state lives in the application object, so it survives this activity being recreated.
     */
    private SessionData getSessionData() {
        return ((BaseApplication) getApplication()).getSessionData();
    }

    /**
     * Fetches the home and channels fragments, runs pending fragment transactions, posts
     * UserInfoLoadedEvent and then calls the two fragments directly. Null services skip only the
     * tab setup, not firstRunOpen.
     */
    private void handleUserInfoLoaded(UserInfoResponse userInfo) {
        HomeContentFragment homeFragment = mFragmentManager.getHomeFragment();

        ChannelsDrawerFragment channelsFragment = mFragmentManager.getChannelsFragment();

        // make fragments ready before posting the user info
        mFragmentManager.executePendingFragmentTransactions();
        UserInfoLoadedEvent event = new UserInfoLoadedEvent(userInfo);
        mBus.post(event);

        if (homeFragment != null) {
            homeFragment.onUserInfoLoaded(userInfo);
        }

        if (channelsFragment != null) {
            if (userInfo.getServices() != null) {
                channelsFragment.setTabs(userInfo.getServices());
            }
            channelsFragment.firstRunOpen();
        }
    }

    /**
     * Posts PlaylistParsedEvent, then loads EPG twice: the current window around now and the whole
     * day from midnight, each saved and announced with EpgParsedEvent carrying the time used.
     * Example: now at 14:35 gives a day request for 00:00 of the same date in that DateTime's
     * zone. The day request is retried through RetryWithDelay(2, 1000).
     */
    private void propagatePlaylist(Map<String, Channel> idToChannelMap) {
        Timber.d("propagatePlaylist");
        mBus.post(new PlaylistParsedEvent());

        DateTime now = Data.getInstance().getNow();
        Subscription newSubscription = mApi.getCurrentWindowEpg(now)
                .compose(Util.applySchedulers())
                .subscribe(channelListMap -> {
                            Util.saveEpg(channelListMap);
                            mBus.post(new EpgParsedEvent(now));

                        }, throwable -> Timber.w(throwable, "cannot get current window epg"));
        mSubscriptions.add(newSubscription);

        DateTime today = now.withTimeAtStartOfDay();

        newSubscription = mApi.getDayEpgObject(today)
                .compose(Util.applySchedulers())
                .retryWhen(new RetryWithDelay(2, 1000))
                .subscribe(channelListMap -> {
                    Util.saveEpg(channelListMap);
                    mBus.post(new EpgParsedEvent(today));
                }, throwable -> Timber.d(throwable, "cannot get day epg"));
        mSubscriptions.add(newSubscription);

        // Handle external app intents (sharing)
        Intent intent = this.getIntent();
        // A SHARE_ID extra on the launching intent opens a share dialog: SHARE_TYPE true treats
        // the id as a channel id, anything else as an event id.
        final String id = intent.getStringExtra("SHARE_ID");
        if (id != null) {
            Timber.d("Intent dialog - prepare");
            if (intent.getBooleanExtra("SHARE_TYPE", false)) {
                // Share Channel
                Channel channel = Data.getInstance().getChannelById(id);
                DialogFragment dialogFragment = ShareDialogFragment.newInstance(channel);
                dialogFragment.show(getFragmentManager().beginTransaction(), ShareDialogFragment.TAG);
            } else {
                // Share Event
                Timber.d("share event: " + id);

                // For an event only the id is known, so a bare Program carries it into the
                // timeshift request.
                Program program = new Program();
                program.eventId = id;
                int quality;
                // A cast device uses the cast quality preference; other devices use the quality
                // loaded by setStreamQuality.
                if (mDeviceTypeUtil.getActiveDeviceType() == DeviceType.CHROMECAST) {
                    quality = mAppPreferences.getChromecastStreamQuality();
                } else {
                    quality = Data.getInstance().streamQuality;
                }
                Timber.d("quality of stream " + quality);
                newSubscription = mApi
                        .getTimeShift(program.getEventId(),
                                (Util.isTimeShiftStreamTypeStartOver(program)
                                        ? mStreamTypeInfo.getStreamTypeStartover()
                                        : mStreamTypeInfo.getStreamTypeNonLinear()),
                                BuildConfig.DRM_FORMAT, BuildConfig.DRM_TYPE,
                                mCapabilitiesInfoUtil
                                        .getDeviceCapabilities(mDeviceTypeUtil
                                                .getActiveDeviceType()),
                                quality, Data.getInstance().isCast())
                        .compose(Util.applySchedulers())
                        .subscribe(timeShift -> {
                            // The share dialog opens only when the timeshift has an EPG event
                            // whose availability is not NONE; any other result or an error shows
                            // the failure dialog.
                            if (timeShift != null && timeShift.getEventEpg() != null &&
                                    timeShift.getEventEpg().getAvailability() !=
                                            Program.Availability.NONE) {
                                Timber.d("share show dialog");
                                Data.getInstance().setTimeShift(program, timeShift);

                                DialogFragment f = ShareDialogFragment.newInstance(timeShift);
                                f.show(getFragmentManager().beginTransaction(), ShareDialogFragment.TAG);
                            } else {
                                showFailedShareDialog();
                            }
                        }, throwable -> {
                            showFailedShareDialog();
                        });
                mSubscriptions.add(newSubscription);
            }
        }
    }



    /**
     * A ShareDialogFragment created without newInstance arguments serves as the failure display.
     */
    private void showFailedShareDialog() {
        Timber.d("showFailedShareDialog");
        DialogFragment f = new ShareDialogFragment();
        f.show(getFragmentManager().beginTransaction(), ShareDialogFragment.TAG);
    }



    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        Timber.d("MainActivity.onNetworkChange(): event = [" + event + "]");
        // A regained connection refreshes the playlist; the error label follows the connection
        // state either way.
        if (event.isConnected) {
            callGetPlaylist();
        }
        mConnectionErrorText.setVisibility(event.isConnected ? View.GONE : View.VISIBLE);
    }

    /**
     * Refreshes the playlist only for a logged-in session, retried through RetryWithDelay(3,
     * 1000); unlike propagatePlaylist it reloads no EPG and only posts PlaylistParsedEvent.
     */
    private void callGetPlaylist() {
        if (this.getSessionData().isLoggedIn()) {
            Timber.d("onNetworkChange - update playlist");
            Subscription subscription = mApiWrapper.getPlaylists()
                    .compose(Util.applySchedulers())
                    .retryWhen(new RetryWithDelay(3, 1000))
                    .subscribe(
                            playlistData -> {
                                Util.savePlaylistData(playlistData);
                                mBus.post(new PlaylistParsedEvent());
                            },
                            throwable -> Timber.d("Cannot refresh playlist on network change"));
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Showing the old EPG hides the action bar, drops the top margin and locks both drawers;
     * pending transactions run first so getEpgFragment returns an attached fragment for
     * scrollToNow. Hiding it shows the action bar and restores the margin saved in mBelowToolbar.
     */
    public void toggleEpgFragmentVisibility() {
        Timber.d("toggleEpgFragmentVisibility");
        if (isEpgFragmentVisible()) {
            mFragmentManager.hideEpgFragment();
            VisibilityController.getInstance().setEpgVisible(false);
            getSupportActionBar().show();
            setFragmentContainerMargin(mBelowToolbar);
        } else {
            mFragmentManager.showEpgFragment();
            VisibilityController.getInstance().setEpgVisible(true);
            getSupportActionBar().hide();
            removeFragmentContainerMargin();
            disableDrawers();
            mFragmentManager.executePendingFragmentTransactions();
            mFragmentManager.getEpgFragment().scrollToNow();
        }
    }

    /**
     * Same show and hide steps as toggleEpgFragmentVisibility for the new EPG, without the scroll
     * to now.
     */
    public void toggleNewEpgFragmentVisibility() {
        Timber.d("toggleNewEpgFragmentVisibility");
        if (isNewEpgFragmentVisible()) {
            mFragmentManager.hideNewEpgFragment();
            VisibilityController.getInstance().setEpgVisible(false);
            getSupportActionBar().show();
            setFragmentContainerMargin(mBelowToolbar);
        } else {
            mFragmentManager.showNewEpgFragment();
            VisibilityController.getInstance().setEpgVisible(true);
            getSupportActionBar().hide();
            removeFragmentContainerMargin();
            disableDrawers();
            mFragmentManager.executePendingFragmentTransactions();
        }
    }

    /**
     * The user is read before clearData wipes it. The server pairing is deleted only when a user
     * name is set and is not the text "null"; accounts, data and account preferences are then
     * cleared locally, EntryActivity is started and this activity finishes.
     */
    @Subscribe
    public void onUserLogout(UserLogoutEvent event) {
        Timber.d("onUserLogout");
        User user = Data.getInstance().getUser();

        String userName = user.userName;
        if (userName != null && !userName.equals("null")) {
            Subscription subscription = mApi.deletePairing(user.deviceId, user.password)
                    .compose(Util.applySchedulers())
                    .subscribe(
                            aBoolean -> {},
                            throwable -> Timber.w(throwable, "cannot logout user"));
            mSubscriptions.add(subscription);
        }
        mAccountManagerUtil.removeAllAccounts();
        Data.getInstance().clearData();
        disableDrawers();
        mAccountPreferences.clear();
        invalidateOptionsMenu();

        Intent intent = new Intent(this, EntryActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        mFragmentManager.closeAllScreens();
        finish();
    }

    /**
     * Maps a server message to a toast text; unknown messages are ignored. Both cases that are
     * handled run the toast on the UI thread.
     */
    @Subscribe
    public void onRecordTimeShiftMsg(RecordTimeShiftMsgEvent event) {
        Timber.d("onRecordTimeShiftMsg");
        @StringRes int resId;
        switch (event.msg) {
            case "not allowed":
                resId = R.string.msg_record_play_space;
                break;
            case "over limit":
                resId = R.string.msg_record_stream_over_limit;
                break;
            default:
                return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Maps record errors "bad event", "not allowed", "no space" and "already created" to toasts;
     * any other message shows nothing.
     */
    @Subscribe
    public void onRecordMsg(RecordMsgEvent event) {
        Timber.d("onRecordMsg");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                @StringRes int resId;
                switch (event.msg) {
                    case "bad event":
                        resId = R.string.msg_record_bad_event;
                        break;
                    case "not allowed":
                        resId = R.string.msg_record_not_allowed_record;
                        break;
                    case "no space":
                        resId = R.string.msg_record_no_space;
                        break;
                    case "already created":
                        resId = R.string.msg_record_already_created;
                        break;
                    default:
                        return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * "no timeshift", "no source" and unknown messages show nothing; the handled ones show a toast
     * and also reset the drawers and menu to the non-live playback state with the home action
     * visible.
     */
    @Subscribe
    public void onTimeShiftMsgEvent(TimeShiftMsgEvent event) {
        Timber.d("onTimeShiftMsg");
        runOnUiThread(new Runnable() {
            public void run() {
                @StringRes int resId;
                switch (event.msg) {
                    case "not allowed":
                        resId = R.string.msg_record_not_allowed_play;
                        break;
                    case "bad event":
                        resId = R.string.msg_record_bad_record;
                        break;
                    case "over limit":
                        resId = R.string.msg_record_over_limit;
                        break;
                    case "no timeshift":
                    case "no source":
                    default:
                        return;
                }
                Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
                setPlaybackDrawers();
                mHideProgramDrawer = true;
                mDisplayHomeButton = true;
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Maps rule-creation errors to toasts, reusing some record texts; any other message shows
     * nothing.
     */
    @Subscribe
    public void onCreateRuleMsg(CreateRuleMsgEvent event) {
        Timber.d("onCreateRuleMsg");
        runOnUiThread(new Runnable() {
            public void run() {
                @StringRes int resId;
                switch (event.msg) {
                    case "no space":
                        resId = R.string.msg_record_no_space;
                        break;
                    case "no rule":
                        resId = R.string.msg_record_no_rule;
                        break;
                    case "bad event":
                        resId = R.string.msg_record_bad_event;
                        break;
                    case "already created":
                        resId = R.string.msg_record_already_created;
                        break;
                    case "over limit":
                        resId = R.string.msg_record_over_limit;
                        break;
                    default:
                        return;
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Counting down an already released latch has no effect, so repeated events only set the flag
     * again.
     */
    @Subscribe
    public void onPlaylistPropagatedToUi(PlaylistPropagatedToUiEvent event) {
        Timber.d("onGetCurrentWindowEpg");
        mIsPlaylistPropagatedToUi = true;
        mPlaylistPropagatedLatch.countDown();
    }

    @Subscribe
    public void onChannelChanged(ChannelChangedEvent event) {
        // handle PIN locking
        MediaPlayback playback = event.mPlayback;
        // The PIN lock is re-engaged when a channel is present and the content is VOD or a channel
        // that is not lockable; a lockable channel, or any playback without a channel, skips it.
        MediaPlayback.Type type = playback.getType();
        boolean isVod = type.equals(MediaPlayback.Type.VOD);
        Channel channel = playback.getChannel();
        boolean isNotVodAndNotLockable = !isVod && channel != null && !channel.isLockable();
        if (channel != null && (isNotVodAndNotLockable || isVod)) {
            Subscription subscription = mPinLockUtil.lockIfUnlocked(
                    () -> mToastFactory.make(R.string.pin_lock_success, Toast.LENGTH_LONG).show(),
                    throwable -> mToastFactory.make(R.string.pin_lock_error, Toast.LENGTH_LONG).show(),
                    lockSubscription -> mSubscriptions.add(lockSubscription));
            mSubscriptions.add(subscription);
        }

        // set drawers behaviour
        boolean isVodSeries = isVod && playback.getVodInfo().isSeries();
        // A VOD series, or any non-PVR playback with a channel, unlocks the right drawer, showing
        // episodes for the series and programs otherwise. Example: a PVR recording with a channel
        // takes the else branch, so the right drawer stays locked and the programs action hidden.
        if (isVodSeries || (channel != null && !(type == MediaPlayback.Type.PVR))) {
            mHideProgramDrawer = false;
            setLivePlaybackDrawers();
            mRightDrawerProgramsWrapper.setVisibility(isVodSeries ? View.GONE : View.VISIBLE);
            mRightDrawerEpisodesWrapper.setVisibility(isVodSeries ? View.VISIBLE : View.GONE);
        } else { // no channel or PVR: right drawer disabled
            mHideProgramDrawer = true;
            setPlaybackDrawers();
        }

        mDisplayHomeButton = true;
        invalidateOptionsMenu();
        // Kept so the home button can clear it again in onHomeButtonSelected.
        Data.getInstance().setLastPlayback(playback);
    }

    /**
     * Shared path for every play event. A mobile-data block stops it; a visible new EPG is closed;
     * the video fragment is shown, with the first argument true for all types but VOD. If the
     * manager can already return a video fragment, the event is dispatched by type, each event
     * cast to its matching class.
     */
    private void processPlaybackEvent(final MediaPlayback.Type playbackType,
                                      final PlaybackEvent event, Object additionalData,
                                      boolean sendEvent) {
        Timber.d("processPlaybackEvent " + playbackType + " " + event);
        if (displayMobileDataWarningIfNeeded(event)) {
            return;
        }
        if (mFragmentManager.isNewEpgFragmentVisible()) {
            toggleNewEpgFragmentVisibility();
        }
        VideoFragment videoFragment = mFragmentManager.showVideoFragment(
                !playbackType.equals(MediaPlayback.Type.VOD), additionalData);
        if (mFragmentManager.getVideoFragment() != null) {
            switch (playbackType) {
                case LIVE_VIDEO:
                    videoFragment.onPlayLive((PlayLiveEvent) event);
                    break;
                case LIVE_RADIO:
                    videoFragment.onPlayLiveRadio((PlayLiveRadioEvent) event);
                    break;
                case TS:
                    videoFragment.onPlayTimeShift((PlayTimeShiftEvent) event);
                    break;
                case PVR:
                    videoFragment.onPlayPVR((PlayPVREvent) event);
                    break;
                case VOD:
                    videoFragment.onPlayVod((PlayVodEvent) event);
                    break;
            }
        } else if (sendEvent) {
            videoFragment.setOnStartListener(() -> processPlaybackEvent(playbackType, event,
                    additionalData, false));
        }
    }

    @Subscribe
    public void onPlayLive(PlayLiveEvent event) {
        processPlaybackEvent(MediaPlayback.Type.LIVE_VIDEO, event, null, true);
    }

    @Subscribe
    public void onPlayLiveRadio(PlayLiveRadioEvent event) {
        processPlaybackEvent(MediaPlayback.Type.LIVE_RADIO, event, null, true);
    }

    @Subscribe
    public void onPlayTimeShift(PlayTimeShiftEvent event) {
        // Only a timeshift chosen from the program drawer closes the drawers, after the standard
        // click delay.
        if (event.getSource().equals(PlayTimeShiftEvent.Source.PROGRAM_DRAWER)) {
            mCloseDrawersTask.runDelayed(mDrawerLayout::closeDrawers, UiConstants.DRAWER_CLICK_HIDE_DELAY_MS);
        }
        processPlaybackEvent(MediaPlayback.Type.TS, event, null, true);
    }

    @Subscribe
    public void onPlayPvr(PlayPVREvent event) {
        processPlaybackEvent(MediaPlayback.Type.PVR, event, null, true);
    }

    /**
     * Formats "<season>: <NN> - <episode>", with the season part left out when blank. Example:
     * season "S2", episode number 5 and episode "Pilot" give "S2: 05 - Pilot"; numbers of three
     * digits or more are not cut.
     */
    @SuppressLint("DefaultLocale")
    private String formatVodSeriesSubtitle(VodEntryFull vodEntryFull, long vodEventId) {
        StringBuilder sb = new StringBuilder();
        VodEvent vodEvent = VodUtil.findVodEvent(vodEntryFull.getEvents(), vodEventId);
        String season = vodEvent.getSeason();
        if (!StringUtil.isEmptyOrBlank(season)) {
            sb.append(season).append(": ");
        }
        sb.append(String.format("%02d", vodEvent.getEpisodeNumber())).append(" - ")
                .append(vodEvent.getEpisode());
        return sb.toString();
    }

    @Subscribe
    public void onPlayVod(PlayVodEvent event) {
        VodEntryFull vodEntryFull = event.getVodEntryFull();
        VodEntry vodEntry = vodEntryFull.getVodEntry();
        String[] toolbarTitleSubtitle = new String[2];
        toolbarTitleSubtitle[0] = vodEntry.getName();
        if (event.isSeries()) {
            toolbarTitleSubtitle[1] = formatVodSeriesSubtitle(vodEntryFull, event.getVodEventId());
        }
        processPlaybackEvent(MediaPlayback.Type.VOD, event, toolbarTitleSubtitle, true);
        mCloseDrawersTask.runDelayed(mDrawerLayout::closeDrawers, VOD_CATEGORY_DRAWER_CLOSE_DELAY_MS);
    }

    /**
     * Locks to the current orientation taking rotation into account: rotations 0 and 90 give plain
     * portrait or landscape, 180 and 270 the reverse ones. Example: portrait at ROTATION_180 gives
     * REVERSE_PORTRAIT. The lock flag is set even when neither orientation matched.
     */
    private void lockScreenOrientation() {
        if (!mScreenOrientationLocked) {
            // lock to the current orientation, taking the display rotation into account
            int orientation = getResources().getConfiguration().orientation;
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
            mScreenOrientationLocked = true;
        }
    }

    /**
     * Unlocking reapplies the preference, which also resets the lock flag for the system and
     * sensor settings.
     */
    private void unlockScreenOrientation() {
        setOrientation();
    }

    @Subscribe
    public void onVodCategoryClicked(VodCategoryClickedEvent event) {
        // Clicks are ignored without a connection; the drawer closes with the delay only when a
        // screen was shown.
        if (mNetInfo.isConnected()) {
            long categoryId = event.getCategoryId();
            // -9253660 identifies "all categories"
            if (categoryId == -9253660L) {
                mFragmentManager.showVodAllCategoriesEntriesFragment();
            } else {
                mFragmentManager.showVodEntriesFragment(categoryId, event.getSource());
            }
            closeDrawerWithDelay();
        }
    }

    private void closeDrawerWithDelay() {
        mCloseVodCategoryDrawerTask.runDelayed(() -> mDrawerLayout.closeDrawers(),
                VOD_CATEGORY_DRAWER_CLOSE_DELAY_MS);
    }

    /**
     * The VOD list's title is set once its category name is loaded.
     */
    @Subscribe
    public void onVodCategoryNameLoaded(VodCategoryNameLoadedEvent event) {
        setToolbarTitle(event.getCategoryName());
    }

    @Subscribe
    public void onVodEntryClicked(VodEntryClickedEvent event) {
        if (mNetInfo.isConnected()) {
            mFragmentManager.showVodEntryFragment(event.getEntryId());
        }
    }

    @Subscribe
    public void onVodEntryLoaded(VodEntryLoadedEvent event) {
        setToolbarTitle(event.getVodEntryFull().getVodEntry().getName());
    }

    /**
     * A search opens a results list without checking connectivity, unlike category and entry
     * clicks.
     */
    @Subscribe
    public void onVodSearch(VodSearchEvent event) {
        mFragmentManager.showVodEntriesFragment(event.getSearchStr());
        closeDrawerWithDelay();
    }

    /**
     * The lock state drives both the touch-blocking main frame and the orientation lock.
     */
    @Subscribe
    public void onLockScreen(LockScreenEvent event){
        Timber.d("onLockScreen");
        mScreenLocked = event.doLock;
        mMainFrame.setLocked(event.doLock);

        if (event.doLock){
            lockScreenOrientation();
        } else {
            unlockScreenOrientation();
        }
    }

    @Subscribe
    public void onNotLogged(NotLoggedEvent event) {
        Timber.d("onNotLogged");
        mRestartWrapper.restart();
    }

    /**
     * Builds a PVR playback from the record's channel, its program and the timeshift, and shows
     * the PIN dialog for it.
     */
    @Subscribe
    public void onShowPinDialog(ShowPinDialogEvent event) {
        PinDialogFragment dialog = PinDialogFragment.newInstance(new MediaPlayback.Builder()
                .type(MediaPlayback.Type.PVR)
                .channel(Data.getInstance().getChannel(event.record))
                .program(event.record.eventProgram)
                .timeShift(event.timeShift)
                .build());
        dialog.show(getFragmentManager().beginTransaction(), PinDialogFragment.TAG);
    }

    /**
     * A PIN lock change refreshes whichever EPG fragments exist, so locked content is redrawn.
     */
    @Subscribe
    public void onPinLockEvent(PinLockEvent event) {
        Timber.d("onPinLockEvent");

        EpgFragment epgFragment = mFragmentManager.getEpgFragment();
        if (epgFragment != null) {
            epgFragment.forceRefresh();
        }
        NewEpgFragment newEpgFragment = mFragmentManager.getNewEpgFragment();
        if (newEpgFragment != null) {
            newEpgFragment.refresh();
        }
    }

    private boolean isEpgFragmentVisible() {
        EpgFragment epgFragment = mFragmentManager.getEpgFragment();
        return epgFragment != null && epgFragment.isVisible();
    }

    private boolean isNewEpgFragmentVisible() {
        NewEpgFragment epgFragment = mFragmentManager.getNewEpgFragment();
        return epgFragment != null && epgFragment.isVisible();
    }

    /**
     * Hides a visible new EPG, then creates a video fragment only if none exists, running the
     * pending transaction so getVideoFragment can take the event; with an existing fragment
     * nothing further happens here.
     */
    @Subscribe
    public void onSchedulePlay(SchedulePlayEvent event) {
        if (mFragmentManager.isNewEpgFragmentVisible()) {
            mFragmentManager.hideNewEpgFragment();
            VisibilityController.getInstance().setEpgVisible(false);
        }

        VideoFragment videoFragment = mFragmentManager.getVideoFragment();
        if (videoFragment == null) {
           mFragmentManager.showVideoFragment(true, null);
           mFragmentManager.executePendingFragmentTransactions();
           mFragmentManager.getVideoFragment().onSchedulePlay(event);
       }
    }

    /**
     * Returns true when playback must not start. With the "wifi_only_preference" on, any mobile
     * connection blocks with a toast. Otherwise a dialog built from the event blocks when the
     * event is not marked mobile-data-ok, the device is on mobile data, warnings are on and the
     * timer allows it.
     */
    private boolean displayMobileDataWarningIfNeeded(PlaybackEvent event) {
        boolean mobileDataBlock = false;
        if (!mSharedPreferences.getBoolean("wifi_only_preference", false)) {
            // we are listening to mobile data and mobile data warnings are enabled
            if (!event.isMobileDataOk && mNetInfo.isOnMobileData()
                    && mAppPreferences.isMobileDataWarnings() && mMobileDataTimer.newOrElapsed()) {
                    mobileDataBlock = true;
                MobileDataDialogFragment dialog = MobileDataDialogFragment.newInstance(event);
                dialog.show(getFragmentManager().beginTransaction(), MobileDataDialogFragment.TAG);
            }
        } else {
            // we are listening to mobile data and preference is "wifi only"
            if (mNetInfo.isOnMobileData()) {
                mToastFactory.make(R.string.err_no_wifi, Toast.LENGTH_SHORT).show();
                mobileDataBlock = true;
            }
        }
        return mobileDataBlock;
    }

    @Subscribe
    public void onPlaybackCompleted(PlaybackCompletedEvent event) {
        MediaPlayback playback = event.getPlayback();
        // Only a finished VOD trailer on a visible video screen closes the top screen.
        if (playback != null && playback.getType().equals(MediaPlayback.Type.VOD) && playback.isTrailer()
                && mFragmentManager.isVideoFragmentVisible()) {
            mFragmentManager.closeTopFragment();
        }
    }

    @Subscribe
    public void onDebugModeEnabled(DebugModeEnabledEvent event) {
        mRestartWrapper.restart();
    }

    /**
     * Checked in order: screen lock, old EPG, new EPG, an open drawer, then a non-home top screen;
     * only when all of these are passed does the system back run.
     */
    @Override
    public void onBackPressed() {
        if (mScreenLocked){
            mMainFrame.onTouchEvent(null);
        } else if (isEpgFragmentVisible()) {
            toggleEpgFragmentVisibility();
        } else if (isNewEpgFragmentVisible()) {
            toggleNewEpgFragmentVisibility();
        } else if (mDrawerLayout != null && (mDrawerLayout.isDrawerOpen(Gravity.LEFT)
                                            || mDrawerLayout.isDrawerOpen(Gravity.RIGHT))) {
            mDrawerLayout.closeDrawers();
        } else if (!mFragmentManager.isHomeFragmentVisible() && mFragmentManager.closeTopFragment()) {

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed on devices whose Build.BRAND matches the checked brand,
        // ignoring case, and volume and menu keys are consumed while the screen is locked; other
        // keys go to the superclass.
        boolean keyMenu = keyCode == KeyEvent.KEYCODE_MENU;

        // consume the menu key on LG devices, and volume/menu keys while the screen is locked
        return (keyMenu && "LGE".equalsIgnoreCase(Build.BRAND)) ||
                (mScreenLocked && ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                                || keyMenu)))
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        // The menu key is swallowed while locked; on the matching brand it opens the options menu
        // by hand; other keys go to the superclass.
        if (!(mScreenLocked && keyCode == KeyEvent.KEYCODE_MENU)) {
            if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)){
                openOptionsMenu();
            } else {
                handled = super.onKeyUp(keyCode, event);
            }
        }
        return handled;
    }

    public LoginFragment getLoginFragment() {
        return mFragmentManager.getLoginFragment();
    }

    public EpgFragment getEpgFragment() {
        return mFragmentManager.getEpgFragment();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return mPresenterRetainer;
    }

    @Override
    public PresenterRetainer getPresenterRetainer() {
        return mPresenterRetainer;
    }

    /**
     * On UPDATE_EPG, reloads the current EPG window; EpgParsedEvent is posted after a failure too,
     * so subscribers are notified either way.
     */
    private BroadcastReceiver updateEpgReceiver =  new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("mUpdateReceiver receive");

            DateTime now = Data.getInstance().getNow();
            Subscription subscription = mApi.getCurrentWindowEpg(now)
                    .compose(Util.applySchedulers())
                    .subscribe(result -> {
                        Util.saveEpg(result);
                        mBus.post(new EpgParsedEvent(now));
                    }, throwable -> {
                        Timber.w(throwable, "cannot get current window EPG on timer");
                        mBus.post(new EpgParsedEvent(now));
                    });
            mSubscriptions.add(subscription);
        }
    };

    /**
     * Only posts the event; subscribers perform the switch to the cast player.
     */
    private void changeExoChromecast(){
        ChangeToChromecastPlayerEvent chromecastPlayerEvent = new ChangeToChromecastPlayerEvent();
        mBus.post(chromecastPlayerEvent);


    }

    private void changeChromecastExo(){
        ChangeFromChromecastPlayerEvent chromecastPlayerEvent = new ChangeFromChromecastPlayerEvent();
        mBus.post(chromecastPlayerEvent);
    }

    /**
     * Resumes what the cast device is playing once the playlist is ready. customData carries
     * "type", "id" and, when "vodId" is present, "series" and "trailer". Type 0 looks up the
     * channel; any other type builds a Program and a Record from the id and the stored record id.
     */
    private void firstCastVideoFragment(){
        RemoteMediaClient rmc = mChromecastHandler.getChromecastPlayer().getRemoteMediaClient();
        if (rmc != null){
            MediaInfo mediaInfo = rmc.getMediaInfo();

            Channel channel = null;
            Program program = null;
            Record record = null;
            String id = null;
            String vodEventId = null;
            boolean isSeries = false;
            boolean vodTrailer = false;
            int type = -1;

            if (mediaInfo != null){
                final JSONObject jsonObject = mediaInfo.getCustomData();
                if (jsonObject != null) {
                    Timber.d("jsonObject" + jsonObject);


                    try {
                        type = jsonObject.getInt("type");
                        id = jsonObject.getString("id");
                        if (!jsonObject.isNull("vodId")){
                            vodEventId = jsonObject.getString("vodId");
                            isSeries = jsonObject.getBoolean("series");
                            vodTrailer = jsonObject.getBoolean("trailer");
                        }
                        if (type == 0) {
                            channel = Data.getInstance().getChannelById(id);
                        } else {
                            program = new Program();
                            program.eventId = id;
                            // The channel id is the part of the id before the first colon.
                            // Example: "ch5:12345" gives "ch5", and an id without a colon is used
                            // whole.
                            program.channelId = id.split(":")[0];

                            record = new Record();
                            record.setRecordId(mAppPreferences.getIdRecord());
                            record.eventProgram = program;
                        }
                    } catch (JSONException e) {
                        Timber.e("jsonException in firstCastVideo", e);
                    }
                }

                // A type-0 id with no matching channel leaves both null, so nothing is shown and
                // no case below runs.
                if (channel != null || program != null){
                    // start playback of the content currently on the cast device
                    VideoFragment videoFragment = mFragmentManager.showVideoFragment(true, null);
                    Timber.d("firstCastVideoFragment showVideoFragment " + videoFragment);
                    mFragmentManager.executePendingFragmentTransactions();

                    // 0 plays live, 1 timeshift, 2 a recording when a record id is stored, 3 VOD
                    // with both ids parsed as integers; a type 2 without a stored record id, and
                    // any other type, end cast handling.
                    switch (type) {
                        case 0:
                            channel = Data.getInstance().getChannelById(id);
                            playLive(channel, videoFragment);
                            break;
                        case 1:
                            playTimeshift(program, videoFragment);
                            Program program1 = new Program();
                            program1.eventId = id;
                            program1.channelId = id.split(":")[0];
                            break;
                        case 2:
                            if (record.getRecordId() != null) {

                                Timber.d("PlayRecord in firstVideoFragment    ");

                                Program program2 = new Program();
                                program2.eventId = id;
                                program2.channelId = id.split(":")[0];
                                playRecord(record, videoFragment);
                                record = new Record();
                                record.setRecordId(mAppPreferences.getIdRecord());
                                record.eventProgram = program2;
                            } else {
                                mChromecastHandler.onChromecastTerminated();
                            }
                            break;
                        case 3: playVod(Integer.parseInt(id),
                                Integer.parseInt(vodEventId), isSeries, vodTrailer, videoFragment);
                            break;
                        default:
                            mChromecastHandler.onChromecastTerminated();

                    }

                }
            }

        }
    }

    /**
     * playLive and playTimeshift hand the event straight to the fragment, without the mobile-data
     * check done by processPlaybackEvent.
     */
    private void playLive(Channel channel, VideoFragment videoFragment){
        PlayLiveEvent event = new PlayLiveEvent(channel);
        videoFragment.onPlayLive(event);
    }

    private void playTimeshift(Program program, VideoFragment videoFragment){
        PlayTimeShiftEvent timeShiftEvent = new PlayTimeShiftEvent(program);
        Timber.d("first program " + program);
        videoFragment.onPlayTimeShift(timeShiftEvent);
    }

    /**
     * Unlike the other cast helpers this goes through processPlaybackEvent, so the mobile-data
     * check and fragment display apply.
     */
    private void playRecord(Record record, VideoFragment videoFragment){
        PlayPVREvent playPVREvent = new PlayPVREvent(record);
        processPlaybackEvent(MediaPlayback.Type.PVR, playPVREvent, null, true);
    }

    /**
     * Fetches the full VOD entry first, since PlayVodEvent needs it, then hands the event to the
     * given fragment; a failed fetch is only logged.
     */
    private void playVod(long entryId, long eventId, boolean isSeries, final boolean trailer, VideoFragment videoFragment){
        Subscription subscription = mApi.getVodEntry(entryId)
                .compose(Util.applySchedulers())
                .subscribe(
                        vodEntryFull -> {
                            PlayVodEvent playVodEvent = new PlayVodEvent(
                                    entryId, eventId, isSeries, vodEntryFull, 0, trailer);
                            videoFragment.onPlayVod(playVodEvent);
                            Timber.d("VodEntry in subscribe " + vodEntryFull);

                        },
                        throwable -> Timber.w(throwable, "cannot get vod entry"));
        mSubscriptions.add(subscription);

    }

}
