/* Stand-in for ExoPlayer 2 (not served here): a source is the URL the stand-in player opens. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /** Stand-in's own member: the URL that SimpleExoPlayer.prepare opens. */
    Uri getUri();
}
