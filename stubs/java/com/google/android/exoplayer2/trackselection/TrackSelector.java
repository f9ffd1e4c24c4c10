/* Stand-in for ExoPlayer 2 (not served here): the track selector type handed to the player. */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
