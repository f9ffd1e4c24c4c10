/*
 * Passes its SurfaceTexture events on to the registered IRenderCallbacks with one shared
 * ISurfaceHolder, which binds a player by wrapping the current texture in a new Surface. Video
 * size, sample aspect ratio, rotation and aspect ratio mode go to a MeasureHelper that onMeasure
 * uses; rotation also turns the view itself. It keeps no surface state of its own and asks
 * isAvailable, getWidth and getHeight instead.
 */
package cz.garrolix.android.media.player.ijk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * TextureView render view. The texture follows the view's size, so playback need not wait for a
 * resize, and the view can be turned for a rotated video.
 */
public class TextureRenderView extends TextureView implements IRenderView {
    private final MeasureHelper mMeasureHelper = new MeasureHelper();
    /**
     * Copy-on-write, so callbacks may add or remove callbacks while an event loop is running.
     */
    private final List<IRenderCallback> mRenderCallbacks = new CopyOnWriteArrayList<>();
    private final ISurfaceHolder mSurfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            // Each bind makes a new Surface over the current texture. When there is no texture
            // yet, the player receives null.
            SurfaceTexture surfaceTexture = getSurfaceTexture();
            if (mp != null) {
                mp.setSurface(surfaceTexture == null ? null : new Surface(surfaceTexture));
            }
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return TextureRenderView.this;
        }
    };

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                for (IRenderCallback callback : mRenderCallbacks) {
                    callback.onSurfaceCreated(mSurfaceHolder, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                for (IRenderCallback callback : mRenderCallbacks) {
                    // TextureView reports no pixel format, so callbacks always get 0 here.
                    callback.onSurfaceChanged(mSurfaceHolder, 0, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                for (IRenderCallback callback : mRenderCallbacks) {
                    callback.onSurfaceDestroyed(mSurfaceHolder);
                }
                // Returning true lets the TextureView release the SurfaceTexture once the
                // callbacks have run.
                return true;
            }

            // Frame updates are not passed on to the callbacks.
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * Returns the same holder that every callback receives.
     */
    public ISurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            mMeasureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        mMeasureHelper.setVideoRotation(degree);
        // The helper measures on swapped axes for 90 and 270 degrees, and setRotation turns the
        // drawn view, so the turned picture fits the space it was measured for.
        setRotation(degree);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        mRenderCallbacks.add(callback);
        // isAvailable is true once a SurfaceTexture exists. The view's current size is reported as
        // the surface size, with 0 as the format.
        if (isAvailable()) {
            callback.onSurfaceCreated(mSurfaceHolder, getWidth(), getHeight());
            callback.onSurfaceChanged(mSurfaceHolder, 0, getWidth(), getHeight());
        }
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        // A callback removed during an event loop is still called by that loop, which iterates a
        // snapshot.
        mRenderCallbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }
}
