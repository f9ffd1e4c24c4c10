package cz.garrolix.android.util.netinfo;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 *
 * Provider of NetInfo classes. It knows best configuration (Release / Debug classes)
 *
 */
@Singleton
public class NetInfoProvider {

    private final NetInfo mNetInfoRelease;
    private final NetInfoDebug mNetInfoDebug;
    private final boolean mDebugModeEnabled;

    @Inject
    NetInfoProvider(
            NetInfoRelease netInfoRelease,
            NetInfoDebug netInfoDebug,
            @Named("confDebugModeEnabled") boolean debugModeEnabled) {
        mNetInfoRelease = netInfoRelease;
        mNetInfoDebug = netInfoDebug;
        mDebugModeEnabled = debugModeEnabled;
    }

    public NetInfo provideNetInfo() {
        // Chosen from the injected flag. With it off, the debug overrides below do not change what
        // this returns.
        return mDebugModeEnabled ? mNetInfoDebug : mNetInfoRelease;
    }

    public NetInfo getNetInfoRelease() {
        return mNetInfoRelease;
    }

    public NetInfoDebug getNetInfoDebug() {
        return mNetInfoDebug;
    }

    /**
     * This method allows to override current connected mobile data state (DEBUG).
     *
     * @param onMobileData is on mobile data state
     */
    public void setOnMobileData(boolean onMobileData) {
        // Both calls are needed: without setDebug(true) the stored flag is ignored and the real
        // state is reported.
        mNetInfoDebug.setDebug(true);
        mNetInfoDebug.setOnMobileData(onMobileData);
    }


    /**
     * This method disables debug mode of NetInfoDebug.
     */
    public void disableDebug() {
        // The override value is kept but ignored until debug is enabled again.
        mNetInfoDebug.setDebug(false);
    }

}
