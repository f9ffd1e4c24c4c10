/*
 * Tracks the Cast session lifecycle and routes it to one shared ChromecastPlayer and the app-wide
 * cast flag in Data. init() builds a single SessionManagerListener and fetches the CastContext
 * from its provider; onChromecastResumed and onChromecastPaused then add and remove that same
 * listener, so init must run first or those calls do nothing. When a session starts or resumes,
 * the session's RemoteMediaClient goes to the player, the cast flag is set and the connected
 * callback runs. When a session ends or fails to start or resume, both are cleared and the
 * disconnected callback runs. Both callbacks are optional and checked for null before use.
 */
package cz.garrolix.android;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import cz.garrolix.android.entity.Data;
import cz.garrolix.android.media.player.ChromecastPlayer;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * The listener is held in a field and reused, so the object that onChromecastResumed adds is the
 * same one that onChromecastPaused removes.
 */
@Singleton
public class ChromecastHandler {

    private final ChromecastPlayer mChromecastPlayer;
    private final Provider<CastContext> mCastContextProvider;

    /**
     * Stays null until init() runs; every session-manager call below checks for null and silently
     * does nothing before then.
     */
    private CastContext mCastContext;
    /**
     * The last session passed to onApplicationConnected, which may be null; disconnects do not
     * reset it.
     */
    private CastSession mCastSession;
    /**
     * Created at most once and then reused, because removeSessionManagerListener only detaches the
     * exact instance that was added.
     */
    private SessionManagerListener<CastSession> mSessionManagerListener = null;

    private ChromecastConnectedCallback mChromecastConnectedCallback = null;
    private ChromecastDisconnectedCallback mChromecastDisconnectedCallback = null;

    public CastContext getCastContext() {
        return mCastContext;
    }

    @Inject
    public ChromecastHandler(ChromecastPlayer chromecastPlayer, Provider<CastContext> castContextProvider) {
        mChromecastPlayer = chromecastPlayer;
        mCastContextProvider = castContextProvider;
    }


    /**
     * The listener is built before the context is fetched, so getSessionManagerListener already
     * has an instance once the context is non-null.
     */
    public void init() {
        createSessionManagerListenerIfNeeded();

        mCastContext = mCastContextProvider.get();
    }

    public ChromecastPlayer getChromecastPlayer() {
        return mChromecastPlayer;
    }



    public void setChromecastConnectedCallback(ChromecastConnectedCallback chromecastConnectedCallback) {
        this.mChromecastConnectedCallback = chromecastConnectedCallback;
    }

    public void setChromecastDisconnectedCallback(ChromecastDisconnectedCallback chromecastDisconnectedCallback) {
        this.mChromecastDisconnectedCallback = chromecastDisconnectedCallback;
    }

    private void createSessionManagerListenerIfNeeded() {
        if (mSessionManagerListener == null) {
            mSessionManagerListener = new SessionManagerListener<CastSession>() {

                @Override
                public void onSessionEnded(CastSession session, int error) {
                    Timber.d("session ended");
                    onApplicationDisconnected();
                }

                @Override
                public void onSessionResumed(CastSession session, boolean wasSuspended) {
                    Timber.d("session resumed");
                    onApplicationConnected(session);
                }

                @Override
                public void onSessionResumeFailed(CastSession session, int error) {
                    Timber.d("session resumed failed number of error " + session + error);
                    onApplicationDisconnected();
                }

                @Override
                public void onSessionStarted(CastSession session, String sessionId) {
                    Timber.d("session started");
                    onApplicationConnected(session);
                }

                @Override
                public void onSessionStartFailed(CastSession session, int error) {
                    Timber.d("session started failed");
                    onApplicationDisconnected();
                }

                // Transitional events (starting, ending, resuming, suspended) change nothing, so a
                // suspended session keeps the cast flag and the remote client until it ends or
                // fails.
                @Override
                public void onSessionStarting(CastSession session) {
                }

                @Override
                public void onSessionEnding(CastSession session) {

                }

                @Override
                public void onSessionResuming(CastSession session, String sessionId) {

                }

                @Override
                public void onSessionSuspended(CastSession session, int reason) {

                }

                // A non-null session wires the player and sets the flag before the callback is
                // told true; a null session only reports false and leaves the player and the flag
                // as they were.
                private void onApplicationConnected(CastSession castSession) {

                    Timber.d("MainActivity.onApplicationConnected(): castSession = [" + castSession + "]");
                    mCastSession = castSession;
                    if (mCastSession != null) {

                        mChromecastPlayer.setRemoteMediaClient(mCastSession.getRemoteMediaClient());
                        Data.getInstance().setCast(true);
                        Timber.d("RemoteMediaClient mediaInfo " + mCastSession.getRemoteMediaClient().getMediaInfo());

                        if (mChromecastConnectedCallback != null){
                            mChromecastConnectedCallback.onChromecastConnected(true);
                        }

                    } else if (mChromecastConnectedCallback != null){
                        mChromecastConnectedCallback.onChromecastConnected(false);
                    }
                }

                // Runs for ended, start-failed and resume-failed sessions alike; the player loses
                // its remote client, so later playback cannot reach the old session.
                private void onApplicationDisconnected() {
                    Data.getInstance().setCast(false);
                    Timber.d("MainActivity.onApplicationDisconnected(): ");

                    mChromecastPlayer.setRemoteMediaClient(null);
                    if (mChromecastDisconnectedCallback != null) {
                        mChromecastDisconnectedCallback.onChromecastDisconnected();
                    }
                }
            };
        }
    }

    /**
     * Creates the listener on demand, so callers never get null even if init() has not run.
     */
    public SessionManagerListener<CastSession> getSessionManagerListener() {
        createSessionManagerListenerIfNeeded();
        return mSessionManagerListener;
    }

    /**
     * started is true only when onApplicationConnected received a non-null session.
     */
    public interface ChromecastConnectedCallback {
        void onChromecastConnected(boolean started);
    };



    public interface ChromecastDisconnectedCallback {
        void onChromecastDisconnected();
    }



    /**
     * Resume and pause are meant to be called as a pair, so that session events reach this handler
     * only between them.
     */
    public void onChromecastResumed() {
        if (mCastContext != null) {
            mCastContext.getSessionManager().addSessionManagerListener(getSessionManagerListener(), CastSession.class);
        }
    }

    public void onChromecastPaused() {
        if (mCastContext != null) {
            mCastContext.getSessionManager().removeSessionManagerListener(getSessionManagerListener(), CastSession.class);
        }
    }


    /**
     * The true argument asks the Cast framework to stop casting on the receiver as well as end the
     * session.
     */
    public void onChromecastTerminated() {
        if (mCastContext != null) {
            mCastContext.getSessionManager().endCurrentSession(true);
        }
    }


}
