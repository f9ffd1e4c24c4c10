/*
 * Keeps a separator chosen once through on and hands the joining to Android's TextUtils.join,
 * which places the separator between the parts' string values.
 */
package cz.garrolix.androidapi.util;

import android.text.TextUtils;

/**
 * Joins strings with a separator, e.g. Joiner.on(";") joins "a" and "b" into "a;b".
 */
public class Joiner {

    private final String separator;

    private Joiner(String separator) {
        this.separator = separator;
    }

    public static Joiner on(String separator) {
        return new Joiner(separator);
    }

    /**
     * An empty iterable gives an empty string, and a single part is returned without any
     * separator.
     */
    public String join(Iterable<String> parts) {
        return TextUtils.join(separator, parts);
    }
}
