package cz.garrolix.android.util;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Util class which transforms time in milliseconds to it's hms format.
 *
 */
@Singleton
public class TimeFormatter {

    private PeriodFormatter hmsFormatter;

    private static final String SEPARATOR = ":";

    @Inject
    TimeFormatter() {
        // Every field prints with at least two digits, zero included, so 0 ms gives "00:00:00".
        // Milliseconds are not printed.
        hmsFormatter = new PeriodFormatterBuilder().printZeroAlways()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendSeparatorIfFieldsBefore(SEPARATOR)
                .appendMinutes()
                .appendSeparatorIfFieldsAfter(SEPARATOR)
                .appendSeconds().toFormatter();
    }

    /**
     * Transforms time duration to the format hh:mm:ss
     * example: Duration in seconds = 143 It will be converted to 00:02:23
     *
     * @param sourceDuration  time value
     * @param sourceTimeUnits TimeUnit of sourceDuration
     * @return Time in hh:mm:ss format.
     */
    public String toHms(long sourceDuration, TimeUnit sourceTimeUnits) {
        long millis = TimeUnit.MILLISECONDS.convert(sourceDuration, sourceTimeUnits);
        // Hours do not wrap into days, so 25 hours prints "25:00:00". Converting from a finer unit
        // truncates, so 1500 microseconds becomes 1 ms.
        return hmsFormatter.print(new Period(millis));
    }
}
