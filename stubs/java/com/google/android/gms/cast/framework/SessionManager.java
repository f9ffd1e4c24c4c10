/*
 * Stand-in for the Google Cast framework (not served here). There is no cast device, so no session
 * starts by itself; a test starts one with startSession, which the registered listeners hear as a
 * device connecting would be heard.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.LinkedHashSet;
import java.util.Set;

public class SessionManager {
    private final Set<SessionManagerListener<CastSession>> listeners = new LinkedHashSet<>();
    private CastSession currentSession;
    private int sessionCount;

    SessionManager() {
    }

    /**
     * sessionClass is ignored; Cast reports only sessions of that class.
     */
    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionClass) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionClass) {
        listeners.remove(listener);
    }

    /** Stand-in's own member: a cast device connects, and its session starts. */
    public CastSession startSession() {
        endCurrentSession(true);
        CastSession session = new CastSession(new RemoteMediaClient());
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionStarting(session);
        }
        currentSession = session;
        String sessionId = String.valueOf(++sessionCount);
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionStarted(session, sessionId);
        }
        return session;
    }

    /**
     * stopCasting is ignored and listeners hear the end before this returns; in the Cast framework
     * the flag decides whether the receiver app stops.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionEnding(session);
        }
        currentSession = null;
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionEnded(session, 0);
        }
    }

    /** No device is known until a session has been reported; then it stays known after the session. */
    int getCastState() {
        return currentSession != null ? CastState.CONNECTED
                : sessionCount > 0 ? CastState.NOT_CONNECTED : CastState.NO_DEVICES_AVAILABLE;
    }
}
