/*
 * Broadcast receiver that turns network change broadcasts into a NetworkChangeEvent on the
 * main-thread bus. Because the system creates receivers itself, it injects its NetInfo and bus on
 * the first onReceive. It reports the state by querying NetInfo, not by reading the intent.
 */
package cz.garrolix.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.NetworkChangeEvent;
import cz.garrolix.android.util.netinfo.NetInfo;

import javax.inject.Inject;

import timber.log.Timber;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Inject
    NetInfo mNetInfo;

    @Inject
    MainThreadBus mBus;

    // Set true once the dagger fields have been injected.
    private boolean mInjected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("NetworkChangeReceiver.onReceive(): context = [" + context + "], intent = [" + intent + "]");

        // Injection happens once per receiver instance; mBus and mNetInfo are null until this
        // block runs.
        if (!mInjected) {
            ComponentUtil.getApplicationComponent(context).inject(this);
            mInjected = true;
        }

        // Broadcasts without extras are ignored; for the rest, connectivity is re-queried from
        // NetInfo rather than taken from the intent.
        if (intent.getExtras() != null) {
            mBus.post(new NetworkChangeEvent(mNetInfo.isConnected()));
        }
    }

}
