/*
 * Registers a SurfaceHolder callback that records the surface's state and passes each event on to
 * the registered IRenderCallbacks, always with the same ISurfaceHolder, whose bindToMediaPlayer
 * hands this view's holder to a player. Video size and sample aspect ratio go to the MeasureHelper
 * that onMeasure uses for the view's size. setVideoSize also fixes the size of the surface buffer.
 */
package cz.garrolix.android.media.player.ijk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * SurfaceView render view. Its surface buffer is set to the video size, so playback waits until
 * the surface has been resized.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView {
    private final MeasureHelper mMeasureHelper = new MeasureHelper();
    /**
     * Copy-on-write, so a callback can add or remove callbacks while the loops below are
     * iterating, without a ConcurrentModificationException.
     */
    private final List<IRenderCallback> mRenderCallbacks = new CopyOnWriteArrayList<>();
    /**
     * The same instance is passed with every event and every replay.
     */
    private final ISurfaceHolder mSurfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            // A null player is ignored rather than having its display cleared.
            if (mp != null) {
                mp.setDisplay(getHolder());
            }
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return SurfaceRenderView.this;
        }
    };
    /**
     * Lets addRenderCallback replay creation. It is set before the callbacks run, so a callback
     * added during surfaceCreated still gets the event, through addRenderCallback.
     */
    private boolean mSurfaceCreated;
    private int mSurfaceFormat;
    /**
     * Last values from surfaceChanged. surfaceCreated reports these, which are zero for the first
     * surface and the previous surface's size after that.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceCreated = true;
                for (IRenderCallback callback : mRenderCallbacks) {
                    callback.onSurfaceCreated(mSurfaceHolder, mSurfaceWidth, mSurfaceHeight);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mSurfaceFormat = format;
                mSurfaceWidth = width;
                mSurfaceHeight = height;
                for (IRenderCallback callback : mRenderCallbacks) {
                    callback.onSurfaceChanged(mSurfaceHolder, format, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Format and size are kept, so a later surfaceCreated reports the old size until
                // surfaceChanged arrives.
                mSurfaceCreated = false;
                for (IRenderCallback callback : mRenderCallbacks) {
                    callback.onSurfaceDestroyed(mSurfaceHolder);
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            // Fixing the buffer to the video size is why shouldWaitForResize returns true: the
            // buffer takes this size later, and surfaceChanged reports it.
            getHolder().setFixedSize(videoWidth, videoHeight);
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

    /**
     * A SurfaceView can't be turned, so a rotated video is not supported.
     */
    @Override
    public void setVideoRotation(int degree) {
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    /**
     * A callback added after the surface exists hears about it at once.
     */
    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        mRenderCallbacks.add(callback);
        // Replays creation and the last known format and size, so a late callback sees the same
        // sequence as one that was added before the surface existed.
        if (mSurfaceCreated) {
            callback.onSurfaceCreated(mSurfaceHolder, mSurfaceWidth, mSurfaceHeight);
            callback.onSurfaceChanged(mSurfaceHolder, mSurfaceFormat, mSurfaceWidth, mSurfaceHeight);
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
