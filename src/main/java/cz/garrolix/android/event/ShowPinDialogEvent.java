/*
 * Pairs a Record with a TimeShift in two final public fields; either may be null, since the
 * constructor does not check.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.Record;
import cz.garrolix.androidapi.model.TimeShift;

public class ShowPinDialogEvent {
    public final Record record;
    public final TimeShift timeShift;

    public ShowPinDialogEvent(Record record, TimeShift timeShift) {
        this.record = record;
        this.timeShift = timeShift;
    }
}
