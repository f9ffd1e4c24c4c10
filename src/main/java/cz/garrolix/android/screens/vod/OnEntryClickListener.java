/*
 * Callback that receives the id of a clicked entry.
 */
package cz.garrolix.android.screens.vod;

public interface OnEntryClickListener {
    void onClick(long entryId);
}
