/*
 * Declares five Dagger bindings for utility objects, and each is marked @Singleton so the
 * component keeps one instance of it. Most bindings pass along an object built elsewhere: NetInfo
 * comes from NetInfoProvider, Security from Security.getInstance, and RestartWrapper exposes the
 * injected RestartWrapperImpl under its interface type.
 */
package cz.garrolix.android.dependencies.modules;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import cz.garrolix.android.resources.HwInfo;
import cz.garrolix.android.util.AndroidVersionUtil;
import cz.garrolix.android.util.RestartWrapper;
import cz.garrolix.android.util.RestartWrapperImpl;
import cz.garrolix.android.util.Security;
import cz.garrolix.android.util.SimpleRepeatedTimer;
import cz.garrolix.android.util.netinfo.NetInfo;
import cz.garrolix.android.util.netinfo.NetInfoProvider;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class UtilitiesModule {

    @Provides
    @Singleton
    NetInfo provideNetInfo(NetInfoProvider netInfoProvider) {
        return netInfoProvider.provideNetInfo();
    }

    @Provides
    @Singleton
    Security provideSecurity(Context context) {
        return Security.getInstance(context);
    }

    @Provides
    @Named("mobileDataTimer")
    @Singleton
    SimpleRepeatedTimer provideMobileDataTimer(SimpleRepeatedTimer simpleRepeatedTimer) {
        // 15 minutes
        simpleRepeatedTimer.setIntervalMillis(900000L);
        return simpleRepeatedTimer;
    }

    @Provides
    @Singleton
    HwInfo provideHwInfo(ActivityManager activityManager, AndroidVersionUtil androidVersionUtil) {
        // The second HwInfo argument is whatever isAtLeast returns for JELLY_BEAN_MR1, which is
        // API level 17.
        return new HwInfo(activityManager, androidVersionUtil.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1));
    }

    @Provides
    @Singleton
    RestartWrapper provideRestartWrapper(RestartWrapperImpl restartWrapperImpl) {
        return restartWrapperImpl;
    }

}
