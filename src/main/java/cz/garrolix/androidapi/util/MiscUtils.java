package cz.garrolix.androidapi.util;

import android.os.Build;

import java.util.Locale;

public final class MiscUtils {

    private MiscUtils() { }

    /**
     * Get current system language code according to ISO639.
     * @return  Language code, for example "en"
     */
    public static String getSystemLanguageISO639() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Get product model name in format "manufacturer_name:model_name", for example "samsung:GT-I9505". Unknown values are represented by "unknown".
     * @return  String representation of product name
     */
    public static String getProductName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        StringBuilder productName = new StringBuilder();
        // A null manufacturer or model becomes "unknown", giving for example "unknown:GT-I9505".
        // The ":" separator is always present.
        return productName.append(manufacturer == null ? "unknown" : manufacturer).append(":").append(model == null ? "unknown" : model).toString();
    }


    /**
     * Tell you if the given array is null or empty
     *
     * @param array Array to check
     * @return True if the array is null or empty, false otherwise
     */
    public static boolean isArrayEmptyOrNull(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Concatenates the string representations of the provided object by the given separator. Does not append the separator at the end of the resulting string.
     *
     * @param objs      Objects to concatenate
     * @param separator String used to separate each concatenated part
     * @return Concatenated objects separated by the separator
     */
    public static String concatArrayAsStrings(Object[] objs, String separator) {
        // Null or empty input gives "", so the trailing-separator deletion below never runs on an
        // empty builder.
        if (isArrayEmptyOrNull(objs)) return "";

        StringBuilder strBuilder = new StringBuilder();
        // Every element must be non-null and separator must be non-null, otherwise a
        // NullPointerException is thrown. For example ["a","b"] with "," builds "a,b," and the
        // deletion trims it to "a,b".
        for (Object obj : objs) {
            strBuilder.append(obj.toString()).append(separator);
        }

        // Delete the trailing separator
        strBuilder.delete(strBuilder.length() - separator.length(), strBuilder.length());

        return strBuilder.toString();
    }

    /**
     * Tell you if the given String is empty (""), or null
     *
     * @param str String to check
     * @return True if the given String is empty, or null
     */
    public static boolean isStringEmptyOrNull(String str) {
        return str == null || str.isEmpty();
    }


    /**
     * Returns obj so the check can be used inline in an assignment.
     */
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }

        return obj;
    }

    public static <T> T checkNotNull(T obj) {
        // A null message gives a NullPointerException with no detail message.
        return checkNotNull(obj, null);
    }

}
