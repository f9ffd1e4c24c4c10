/*
 * Stand-in for the Google Cast framework (not served here). There is no cast device, so no session
 * starts by itself; a test starts one with startSession, which the registered listeners hear as a
 * device connecting would be heard.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SessionManager {
    private final Map<SessionManagerListener<?>, Class<?>> listeners = new LinkedHashMap<>();
    private CastSession currentSession;
    private int sessionCount;

    SessionManager() {
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.put(listener, sessionClass);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener, sessionClass);
    }

    /** Stand-in's own member: a cast device connects, and its session starts. */
    public CastSession startSession() {
        endCurrentSession(true);
        CastSession session = new CastSession(new RemoteMediaClient());
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionStarting(session);
        }
        currentSession = session;
        String sessionId = String.valueOf(++sessionCount);
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionStarted(session, sessionId);
        }
        return session;
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionEnding(session);
        }
        currentSession = null;
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionEnded(session, 0);
        }
    }

    /** No device is known until a session has been reported; then it stays known after the session. */
    int getCastState() {
        return currentSession != null ? CastState.CONNECTED
                : sessionCount > 0 ? CastState.NOT_CONNECTED : CastState.NO_DEVICES_AVAILABLE;
    }

    @SuppressWarnings("unchecked")
    private List<SessionManagerListener<Session>> listenersFor(Session session) {
        List<SessionManagerListener<Session>> result = new ArrayList<>();
        for (Map.Entry<SessionManagerListener<?>, Class<?>> entry : listeners.entrySet()) {
            if (entry.getValue().isInstance(session)) {
                result.add((SessionManagerListener<Session>) entry.getKey());
            }
        }
        return result;
    }
}
