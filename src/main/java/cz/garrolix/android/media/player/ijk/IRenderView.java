/*
 * Common contract of the IJK render views. A player feeds in video size, sample aspect ratio,
 * rotation and aspect ratio mode, and registers IRenderCallback objects to learn when the surface
 * is created, changed or destroyed. In both implementations here, a callback added after the
 * surface exists is told at once about its creation and size.
 */
package cz.garrolix.android.media.player.ijk;

import android.support.annotation.NonNull;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view that the IJK player renders into. Its callbacks report the life of its surface, and the
 * holder they pass binds that surface to a player.
 */
public interface IRenderView {
    View getView();

    /**
     * True when playback should wait until the surface has been resized to the video size.
     */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    /**
     * Takes the ids of AspectRatioList.
     */
    void setAspectRatio(int aspectRatio);

    void addRenderCallback(@NonNull IRenderCallback callback);

    void removeRenderCallback(@NonNull IRenderCallback callback);

    interface ISurfaceHolder {
        /**
         * Points the given player at this view's surface. Both implementations here ignore a null
         * player.
         */
        void bindToMediaPlayer(IMediaPlayer mp);

        @NonNull
        IRenderView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
    }
}
