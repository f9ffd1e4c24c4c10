/* Stand-in for ExoPlayer 2 (not served here): the data source factory type the sources take. */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
