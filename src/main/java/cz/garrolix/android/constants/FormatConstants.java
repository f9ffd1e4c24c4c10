/*
 * Non-instantiable holder for episode label pieces. EPISODE_NUMBER_FORMAT zero-pads through
 * String.format, so 3 becomes "03" while 12 stays "12".
 */
package cz.garrolix.android.constants;

public class FormatConstants {

    private FormatConstants() { /* static methods... */ }

    public static final String SEASON_EPISODE_SEPARATOR = ": ";

    public static final String EPISODE_NUMBER_FORMAT = "%02d";

    public static final String EPISODE_NUMBER_TITLE_SEPARATOR = " - ";

}
