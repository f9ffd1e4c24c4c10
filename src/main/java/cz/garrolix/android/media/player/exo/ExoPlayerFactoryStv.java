/*
 * Creates SimpleExoPlayer instances that share one injected Context and TrackSelector, each with
 * its own DefaultLoadControl and the DRM session manager the caller supplies. As a singleton, it
 * hands the same TrackSelector to every player it builds and exposes it through getTrackSelector.
 */
package cz.garrolix.android.media.player.exo;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExoPlayerFactoryStv {
    private final Context mContext;
    private final TrackSelector mTrackSelector;

    @Inject
    public ExoPlayerFactoryStv(Context context, TrackSelector trackSelector) {
        mContext = context;
        mTrackSelector = trackSelector;
    }

    public SimpleExoPlayer create(@NonNull DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        // A new load control for each player, so buffering state is not shared between players.
        DefaultLoadControl loadControl = new DefaultLoadControl();
        return ExoPlayerFactory.newSimpleInstance(
                mContext, mTrackSelector, loadControl, drmSessionManager, 0);
    }

    /**
     * Returns the selector shared by every player made here, so changes to it affect all of them.
     */
    public TrackSelector getTrackSelector() {
        return mTrackSelector;
    }
}
