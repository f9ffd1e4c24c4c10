/*
 * Stand-in for the Google Cast framework (not served here): the remote-display service that the
 * first commit's zzaa and zzy call back into. There is no remote display here; the service keeps
 * what they hand it and logs their messages.
 */
package com.google.android.gms.cast;

import android.util.Log;
import android.view.Display;

public class CastRemoteDisplayLocalService {
    private static final String TAG = "CastRemoteDisplay";

    private Display display;
    private NotificationSettings notificationSettings;

    void zzdo(String message) {
        Log.d(TAG, message);
    }

    static void access$8300(CastRemoteDisplayLocalService service, Display display) {
        service.display = display;
    }

    static void access$7400(CastRemoteDisplayLocalService service, NotificationSettings notificationSettings) {
        service.notificationSettings = notificationSettings;
    }

    public static final class NotificationSettings {
    }
}
