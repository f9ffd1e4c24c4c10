/* Stand-in for ExoPlayer 2 (not served here): the stand-in player extracts no samples. */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
