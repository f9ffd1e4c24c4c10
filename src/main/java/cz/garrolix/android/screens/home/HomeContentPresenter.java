/*
 * Drives the home screen content: it chooses whether the bound view shows a web page, a partner
 * logo or the app logo, and it runs the app-rating prompt. User info that arrives with no view
 * bound is parked and replayed from afterOnStart. Availability flags are written to the shared
 * SessionData and cached in fields that showContentView reads. Bus events reach it only between
 * afterOnResume and beforeOnPause.
 */
package cz.garrolix.android.screens.home;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.constants.UiConstants;
import cz.garrolix.android.entity.SessionData;
import cz.garrolix.android.event.NetworkChangeEvent;
import cz.garrolix.android.preferences.AppPreferences;
import cz.garrolix.android.util.AppInfo;
import cz.garrolix.android.util.StringUtil;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.androidapi.model.Partner;
import cz.garrolix.androidapi.model.Services;
import cz.garrolix.androidapi.model.response.UserInfoResponse;

import eu.lantetix.androidmvp.base.BasePresenter;

import javax.inject.Inject;

import timber.log.Timber;

class HomeContentPresenter extends BasePresenter<HomeContentView> {
    private final NetInfo mNetInfo;
    private final SessionData mSessionData;
    private final MainThreadBus mBus;
    private final AppPreferences mAppPreferences;
    private final AppInfo mAppInfo;
    /**
     * Copied from SessionData only while a view is bound; showContentView reads these fields, not
     * the session.
     */
    private boolean mIsWebViewAvailable = false;
    private boolean mIsPartnerLogoAvailable = false;
    /**
     * Latest user info received while no view was bound; a newer arrival replaces it.
     */
    private UserInfoResponse mPendingUserInfoData = null;
    /**
     * Set on every user info arrival; until then, connected events never switch the content.
     */
    private boolean mUserInfoLoaded = false;

    @Inject
    HomeContentPresenter(NetInfo netInfo, SessionData sessionData, MainThreadBus bus,
                         AppPreferences appPreferences, AppInfo appInfo) {
        mNetInfo = netInfo;
        mSessionData = sessionData;
        mBus = bus;
        mAppPreferences = appPreferences;
        mAppInfo = appInfo;
    }

    @Override
    public void bindView(HomeContentView view) {
        super.bindView(view);

        // on the first check of the session, count app starts and ask for a rating every 10th start
        if (mSessionData.isFirstCheck()) {
            mSessionData.setFirstCheck(false);
            int startCount = mAppPreferences.getStartCount();
            // startCount is read before this start's increment, so a stored 0 never prompts. The
            // prompt shows when the stored count is a positive multiple of the constant and the
            // user has not opted out.
            if (!mAppPreferences.isNeverRate() && startCount > 0 && startCount % UiConstants.STARTS_TO_RATE_MSG == 0) {
                view.showRateAppView();
            }
            mAppPreferences.setStartCount(startCount + 1);
        }
    }

    void afterOnStart() {
        // Replays current connectivity by hand because the bus is registered only in
        // afterOnResume. This runs before the pending data is applied, so content may first show
        // with the previous flags and then be refreshed.
        onNetworkChange(new NetworkChangeEvent(mNetInfo.isConnected()));
        processPendingUserInfoData();
    }

    void afterOnResume() {
        mBus.register(this);
    }

    void beforeOnPause() {
        mBus.unregister(this);
    }


    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        Timber.d("onNetworkChange");
        // A disconnected event changes nothing, so the last shown content stays.
        if (event.isConnected && mUserInfoLoaded) {
            showContentView();
        }
    }

    private void showContentView() {
        HomeContentView updatableView = getUpdatableView();

        if (mIsWebViewAvailable) {
            updatableView.showWebView();
        } else if (mIsPartnerLogoAvailable) {
            updatableView.showPartnerFrame();
        } else {
            updatableView.showAppLogo();
        }
    }

    private boolean isPartnerLogoAvailable(Partner partner) {
        return partner != null && !StringUtil.isEmptyOrBlank(partner.getLogoUrl());
    }

    private void processUserInfoData(UserInfoResponse userInfo) {
        Services services = userInfo.getServices();
        mSessionData.setWebViewAvailable(services != null && services.getWebViewProvider() != null &&
                services.getWebViewProvider().getUrl() != null);
        Partner partner = userInfo.getPartner();
        mSessionData.setPartnerLogoAvailable(isPartnerLogoAvailable(partner));

        // SessionData is updated even with no view bound; the cached flags and the view change
        // only while bound.
        if (isViewBound()) {
            mIsWebViewAvailable = mSessionData.isWebViewAvailable();
            mIsPartnerLogoAvailable = mSessionData.isPartnerLogoAvailable();
            HomeContentView updatableView = getUpdatableView();

            if (mIsWebViewAvailable) {
                // The flag was set just above from the same null checks on services and its
                // provider.
                updatableView.loadUrl(services.getWebViewProvider().getUrl());
            } else if (mIsPartnerLogoAvailable) {
                updatableView.loadPartnerLogo(partner.getLogoUrl());
            }

            showContentView();
        }
    }

    private void processPendingUserInfoData() {       // process pending webview url or partner logo
        if (mPendingUserInfoData != null) {
            processUserInfoData(mPendingUserInfoData);
            mPendingUserInfoData = null;
        }
    }

    void onUserInfoLoaded(UserInfoResponse userInfo) {
        if (isViewBound()) {
            processUserInfoData(userInfo);
        } else {
            mPendingUserInfoData = userInfo;
        }
        // Set whether or not a view is bound, so a later connected event can show content.
        mUserInfoLoaded = true;

    }

    void onRateNowButtonClick() {
        HomeContentView view = getUpdatableView();
        // Persisting never-rate stops bindView from prompting again. onCloseRateMsgButtonClick
        // does not persist it, so the prompt returns at the next qualifying start.
        mAppPreferences.setNeverRate(true);
        view.hideRateAppView();
        view.showThankYouToast();
        view.showStorePage(mAppInfo.getPackageName());
    }

    void onRateNeverButtonClick() {
        mAppPreferences.setNeverRate(true);
        getUpdatableView().hideRateAppView();
    }

    void onCloseRateMsgButtonClick() {
        getUpdatableView().hideRateAppView();
    }
}
