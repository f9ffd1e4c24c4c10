/*
 * Wraps a single long entry id, immutable after construction and read through getEntryId.
 */
package cz.garrolix.android.event;

public class VodEntryClickedEvent {
    private final long entryId;

    public VodEntryClickedEvent(long entryId) {
        this.entryId = entryId;
    }

    public long getEntryId() {
        return entryId;
    }
}
