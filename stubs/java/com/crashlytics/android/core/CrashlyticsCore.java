/* Stand-in for Crashlytics (not served here): writes log lines and exceptions to android.util.Log. */
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    private static final String TAG = "Crashlytics";

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public void logException(Throwable throwable) {
        Log.e(TAG, "logged exception", throwable);
    }
}
