/*
 * Pairs one VodEntry with its events and related entries in an immutable holder. The constructor
 * stores the given lists without copying them, so later changes to those lists show through the
 * getters.
 */
package cz.garrolix.androidapi.model.vod;

import java.util.List;

public class VodEntryFull {

    private final VodEntry mVodEntry;
    private final List<VodEvent> mEvents;
    private final List<VodEntry> mRelatedEntries;

    public VodEntryFull(VodEntry vodEntry, List<VodEvent> events, List<VodEntry> relatedEntries) {
        mVodEntry = vodEntry;
        mEvents = events;
        mRelatedEntries = relatedEntries;
    }

    public VodEntry getVodEntry() {
        return mVodEntry;
    }

    public List<VodEvent> getEvents() {
        return mEvents;
    }

    public List<VodEntry> getRelatedEntries() {
        return mRelatedEntries;
    }

    @Override
    public String toString() {
        return "VodEntryFull{" +
                "mVodEntry=" + mVodEntry +
                ", mEvents=" + mEvents +
                ", mRelatedEntries=" + mRelatedEntries +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VodEntryFull that = (VodEntryFull) o;

        // Equality and the hash cover all three parts. Because VodEntry compares only ids, the
        // entry part matches any entry with the same id, while both lists must hold equal elements
        // in the same order.
        if (mVodEntry != null ? !mVodEntry.equals(that.mVodEntry) : that.mVodEntry != null)
            return false;
        if (mEvents != null ? !mEvents.equals(that.mEvents) : that.mEvents != null) return false;
        return mRelatedEntries != null ? mRelatedEntries.equals(that.mRelatedEntries) : that.mRelatedEntries == null;
    }

    @Override
    public int hashCode() {
        // A null part contributes 0 to the hash.
        int result = mVodEntry != null ? mVodEntry.hashCode() : 0;
        result = 31 * result + (mEvents != null ? mEvents.hashCode() : 0);
        result = 31 * result + (mRelatedEntries != null ? mRelatedEntries.hashCode() : 0);
        return result;
    }
}
