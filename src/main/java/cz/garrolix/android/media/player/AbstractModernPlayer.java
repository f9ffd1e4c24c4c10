/*
 * Shared state tracking for media players, kept as two values: the state the player is actually in
 * and the state the caller last asked for. isPlaying also needs the subclass's playerNotNull() to
 * be true, while isPaused, isIdle and isError read only the requested state. A subclass supplies
 * playerNotNull() and calls onError() or onCompletion() from its own callbacks, which set both
 * states at once.
 */
package cz.garrolix.android.media.player;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbstractModernPlayer implements ModernPlayer {

    // all possible internal states
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_ERROR, STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED, STATE_PLAYBACK_COMPLETED})
    public @interface PlayerState {
    }

    protected static final int STATE_ERROR              = -1;
    protected static final int STATE_IDLE               = 0;
    protected static final int STATE_PREPARING          = 1;
    protected static final int STATE_PREPARED           = 2;
    protected static final int STATE_PLAYING            = 3;
    protected static final int STATE_PAUSED             = 4;
    protected static final int STATE_PLAYBACK_COMPLETED = 5;

    protected Uri mUri;
    protected int mSeekWhenPrepared;  // recording the seek position while preparing
    protected Context mAppContext;

    /**
     * State the underlying player has actually reached; isPlaying reads only this one.
     */
    protected
    @PlayerState
    int mCurrentState;
    /**
     * State the caller last requested. isPaused, isIdle and isError read it, so they can change
     * before the underlying player has caught up.
     */
    protected
    @PlayerState
    int mTargetState;

    protected int mVideoRotationDegree;
    protected int mVideoWidth;
    protected int mVideoHeight;
    protected int mSurfaceWidth;
    protected int mSurfaceHeight;

    public AbstractModernPlayer(Context context) {
        // Keeping the application context rather than the given one avoids holding on to a
        // shorter-lived context such as an activity.
        mAppContext = context.getApplicationContext();
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    /**
     * Lets isPlaying report false while the subclass has no underlying player object, whatever
     * mCurrentState says.
     */
    abstract protected boolean playerNotNull();

    @Override
    public boolean isPaused() {
        // Reads the target state, so this is true as soon as a pause is requested.
        return mTargetState == STATE_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return playerNotNull() && (mCurrentState == STATE_PLAYING);
    }

    @Override
    public boolean isIdle() {
        return mTargetState == STATE_IDLE;
    }

    @Override
    public boolean isError() {
        return mTargetState == STATE_ERROR;
    }

    //setting state by internal calls
    protected void onError() {
        mCurrentState = STATE_ERROR;
        mTargetState = STATE_ERROR;
    }

    protected void onCompletion() {
        mCurrentState = STATE_PLAYBACK_COMPLETED;
        mTargetState = STATE_PLAYBACK_COMPLETED;
    }
}
