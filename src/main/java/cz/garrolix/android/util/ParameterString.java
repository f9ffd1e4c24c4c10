/*
 * Binds Resources to one fixed string resource id and formats that string with whatever arguments
 * each getString call passes.
 */
package cz.garrolix.android.util;

import android.content.res.Resources;

import javax.inject.Inject;

public class ParameterString {

    private final Resources mResources;
    private final int mStringId;

    @Inject
    public ParameterString(Resources resources, int stringId) {
        mResources = resources;
        mStringId = stringId;
    }

    public String getString(Object... formatArgs) {
        return mResources.getString(mStringId, formatArgs);
    }
}
