/*
 * Loads drawables by resource id, either as an ordinary Drawable through ContextCompat or as a
 * VectorDrawableCompat built from the injected Resources.
 */
package cz.garrolix.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrawableProvider {

    private final Context mContext;
    private final Resources mResources;

    @Inject
    DrawableProvider(Context context, Resources resources) {
        mContext = context;
        mResources = resources;
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(mContext, resId);
    }

    public VectorDrawableCompat getVectorDrawable(int resId) {
        // Passes no theme, so the vector is inflated from the Resources alone.
        return VectorDrawableCompat.create(mResources, resId, null);
    }
}
