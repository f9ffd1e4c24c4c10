/*
 * Keeps the last video properties set on it and computes a size in doMeasure, which the view then
 * reads through getMeasuredWidth and getMeasuredHeight. The setters only store values, so the view
 * must request a layout after each change for it to take effect.
 */
package cz.garrolix.android.media.player.ijk;

import android.view.View.MeasureSpec;

import javax.inject.Inject;

/**
 * Works out a render view's size from the space its parent offers, the video size, its sample
 * aspect ratio, its rotation and the aspect ratio mode. The modes are the ids of AspectRatioList:
 * 0 fits the video inside the parent, 1 fills the parent and crops, 2 shows the video at its own
 * size (shrunk to fit), 4 and 5 fit a 16:9 and a 4:3 picture.
 */
public class MeasureHelper {
    /**
     * Any id not listed here falls into the default case and is measured like AR_FIT_PARENT.
     */
    private static final int AR_FIT_PARENT = 0;
    private static final int AR_FILL_PARENT = 1;
    private static final int AR_WRAP_CONTENT = 2;
    private static final int AR_16_9_FIT_PARENT = 4;
    private static final int AR_4_3_FIT_PARENT = 5;

    /**
     * Zero until setVideoSize is called. The views here only pass positive sizes.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Pixel shape as a fraction. In doMeasure, a zero or negative part means square pixels.
     */
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;
    private int mAspectRatio = AR_FIT_PARENT;
    /**
     * Results of the last doMeasure, zero before the first call.
     */
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    @Inject
    public MeasureHelper() {
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        mVideoSarNum = videoSarNum;
        mVideoSarDen = videoSarDen;
    }

    public void setVideoRotation(int videoRotationDegree) {
        mVideoRotationDegree = videoRotationDegree;
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A video turned by 90 or 270 degrees is laid out on the swapped axes.
        if (mVideoRotationDegree == 90 || mVideoRotationDegree == 270) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }
        // Without a video size, the surface takes all the space it is offered.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            mMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            mMeasuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            return;
        }
        float displayWidth = mVideoWidth;
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            // Non-square pixels stretch the width: a video 720 pixels wide with a sample aspect
            // ratio of 4/3 is displayed 960 wide.
            displayWidth = displayWidth * mVideoSarNum / mVideoSarDen;
        }
        // For example, an exact 1920x1080 offer for a 1280x720 video gives maxWidth 1920 and
        // maxHeight 1080. An unspecified spec gives 1280 or 720 instead.
        int maxWidth = maxSize(widthMeasureSpec, Math.round(displayWidth));
        int maxHeight = maxSize(heightMeasureSpec, mVideoHeight);
        float ratio;
        switch (mAspectRatio) {
            case AR_16_9_FIT_PARENT:
                ratio = 16f / 9f;
                break;
            case AR_4_3_FIT_PARENT:
                ratio = 4f / 3f;
                break;
            case AR_WRAP_CONTENT:
                // Wrap content never grows past the video: a 1280x720 video offered 1920x1080
                // gives a ratio of 1.78 and is measured 1280x720.
                maxWidth = Math.min(maxWidth, Math.round(displayWidth));
                maxHeight = Math.min(maxHeight, mVideoHeight);
                // falls through: the video's own size is fitted like the parent's
            default:
                ratio = displayWidth / mVideoHeight;
                break;
        }
        // The space is wider than the picture when the picture, at full height, leaves room at
        // the sides. Filling crops the other way round: the picture covers the longer side.
        boolean spaceIsWider = maxWidth > maxHeight * ratio;
        if (spaceIsWider != (mAspectRatio == AR_FILL_PARENT)) {
            mMeasuredHeight = maxHeight;
            mMeasuredWidth = Math.round(maxHeight * ratio);
        } else {
            mMeasuredWidth = maxWidth;
            mMeasuredHeight = Math.round(maxWidth / ratio);
        }
    }

    /**
     * An unspecified measure spec offers no size, so the video's own size is taken.
     */
    private static int maxSize(int measureSpec, int videoSize) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED ? videoSize : MeasureSpec.getSize(measureSpec);
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }
}
