/*
 * Wraps NetInfoRelease so that a debug override can replace the mobile-data answer, while the
 * connected check always comes from the real implementation. With debug off, both methods
 * delegate. With debug on, isOnMobileData combines the override flag with the live active-network
 * state.
 */
package cz.garrolix.android.util.netinfo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetInfoDebug implements NetInfo {


    private final NetInfoRelease mNetInfoRelease;
    private final ConnectivityManager cm;

    private boolean mDebug = false;
    private boolean mIsOnMobileData = false;

    @Inject
    NetInfoDebug(NetInfoRelease netInfoRelease, ConnectivityManager cm) {
        mNetInfoRelease = netInfoRelease;
        this.cm = cm;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    void setOnMobileData(boolean onMobileData) {
        mIsOnMobileData = onMobileData;
    }

    @Override
    public boolean isConnected() {
        return mNetInfoRelease.isConnected();
    }

    @Override
    public boolean isOnMobileData() {
        if (!mDebug) {
            return mNetInfoRelease.isOnMobileData();
        }

        NetworkInfo mobileInfo = cm.getActiveNetworkInfo();
        // In debug mode the network type is ignored. For example, an active Wi-Fi connection with
        // the flag set reports true.
        boolean ok = mobileInfo != null && mIsOnMobileData;
        return ok && (mobileInfo.getState() == NetworkInfo.State.CONNECTED || mobileInfo.getState() == NetworkInfo.State.CONNECTING);
    }

}
