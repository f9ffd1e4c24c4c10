/*
 * Carries a single public Joda DateTime, assigned in the constructor and left mutable.
 */
package cz.garrolix.android.event;

import org.joda.time.DateTime;

public class EpgParsedEvent {
    public DateTime date;

    public EpgParsedEvent(DateTime date) {
        this.date = date;
    }
}
