package cz.garrolix.android.util;

public class StringUtil {

    /**
     * Returns true if the input string is null or blank.
     * The only difference of isEmptyOrBlank() and TextUtils.isEmpty() is that a blank string
     * returns true with the first and false with the latter.
     *
     * @param string input string
     * @return true if the string is null or empty or blank, otherwise there are some characters
     */
    public static boolean isEmptyOrBlank(String string) {
        return string == null || string.trim().isEmpty();
    }

    /**
     * Mandatory and optional strings are checked alike. With no optional strings, only the
     * mandatory one counts, so ("a") gives false.
     */
    public static boolean isAnyEmptyOrBlank(String mandatoryString, String ... optionalStrings) {
        for (String optionalString : optionalStrings) {
            if (isEmptyOrBlank(optionalString)) {
                return true;
            }
        }
        return isEmptyOrBlank(mandatoryString);
    }
}
