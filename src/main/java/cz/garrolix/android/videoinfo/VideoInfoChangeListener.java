/*
 * Callback interface that is handed a non-null VideoInfo snapshot.
 */
package cz.garrolix.android.videoinfo;

import android.support.annotation.NonNull;

public interface VideoInfoChangeListener {

    void onVideoInfoChange(@NonNull VideoInfo videoInfo);
}
