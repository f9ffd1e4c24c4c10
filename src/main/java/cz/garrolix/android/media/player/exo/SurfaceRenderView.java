/*
 * Sizes the ExoPlayer surface through its MeasureHelper. The setters store the video size or the
 * aspect ratio mode and request a layout, and onMeasure lets the helper turn the parent's measure
 * specs into the view's size.
 */
package cz.garrolix.android.media.player.exo;

import android.content.Context;
import android.view.SurfaceView;

import cz.garrolix.android.media.player.ijk.MeasureHelper;

import javax.inject.Inject;

/**
 * Surface that ExoPlayer draws into. It sizes itself with its MeasureHelper, so the video keeps
 * its aspect ratio under the chosen aspect ratio mode.
 */
public class SurfaceRenderView extends SurfaceView {
    private final MeasureHelper mMeasureHelper;

    @Inject
    public SurfaceRenderView(Context context, MeasureHelper measureHelper) {
        super(context);
        mMeasureHelper = measureHelper;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative size is ignored, so the last good size stays in use. Before any size
        // has been set, the helper fills all the space it is offered.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    /**
     * Takes the ids of AspectRatioList.
     */
    public void setAspectRatio(int aspectRatio) {
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }
}
