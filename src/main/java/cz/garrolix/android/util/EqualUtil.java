/*
 * Equality helpers that accept null, plus a loose comparison for floats.
 */
package cz.garrolix.android.util;

import java.util.List;

public class EqualUtil {

    public static boolean equal(final String a, final String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equal(final float a, final float b) {
        // Values closer than 0.05 count as equal: 1.00 and 1.04 match, while 1.00 and 1.06 do not.
        float epsilon = 0.05f;
        return Math.abs(a - b) < epsilon;
    }

    public static <T> boolean equal(List<T> a, List<T> b) {
        return a == null ? b == null : a.equals(b);
    }
}
