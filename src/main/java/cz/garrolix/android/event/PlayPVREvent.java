/*
 * Adds a public Record to PlaybackEvent, whose constructor sets isMobileDataOk to false.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.Record;

public class PlayPVREvent extends PlaybackEvent {

    public Record record;

    public PlayPVREvent(Record record) {
        this.record = record;
    }

}
