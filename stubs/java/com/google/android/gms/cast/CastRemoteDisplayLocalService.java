/*
 * Stand-in for the Google Cast framework (not served here): the remote-display service that the
 * first commit's zzaa and zzy call back into. There is no remote display here; the service logs
 * their messages and drops what they hand it.
 */
package com.google.android.gms.cast;

import android.util.Log;
import android.view.Display;

public class CastRemoteDisplayLocalService {
    private static final String TAG = "CastRemoteDisplay";

    void zzdo(String message) {
        Log.d(TAG, message);
    }

    static void access$8300(CastRemoteDisplayLocalService service, Display display) {
    }

    static void access$7400(CastRemoteDisplayLocalService service, NotificationSettings notificationSettings) {
    }

    public static final class NotificationSettings {
    }
}
