/*
 * Answers connectivity questions from ConnectivityManager's active network each time they are
 * asked, and reports false whenever no active network exists.
 */
package cz.garrolix.android.util.netinfo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetInfoRelease implements NetInfo {

    private final ConnectivityManager cm;

    @Inject
    NetInfoRelease(ConnectivityManager cm) {
        this.cm = cm;
    }

    @Override
    public boolean isConnected() {
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means there is no default connection.
        return activeNetwork != null
                && activeNetwork.isConnected();
    }

    @Override
    public boolean isOnMobileData() {
        NetworkInfo mobileInfo = cm.getActiveNetworkInfo();
        // Mobile data means the active network is TYPE_MOBILE and is either connected or still
        // connecting.
        boolean ok = mobileInfo != null && mobileInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        return ok && (mobileInfo.getState() == NetworkInfo.State.CONNECTED || mobileInfo.getState() == NetworkInfo.State.CONNECTING);
    }

}
