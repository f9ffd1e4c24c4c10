/*
 * Stand-in for the Google Cast framework (not served here): one context per process. It is
 * NO_DEVICES_AVAILABLE until a session is started through its SessionManager, CONNECTED during it
 * and NOT_CONNECTED after it ended.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        // Works from any thread here; the Cast framework requires the main thread.
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return sessionManager.getCastState();
    }
}
