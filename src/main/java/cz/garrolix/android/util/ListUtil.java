/*
 * Size checks on lists that treat null as a list with no items, so none of these methods throws
 * when given null.
 */
package cz.garrolix.android.util;

import java.util.List;

public class ListUtil {

    public static boolean isNullOrEmpty(List items) {
        return items == null || items.isEmpty();
    }

    public static boolean hasOneItem(List items) {
        return items != null && items.size() == 1;
    }

    public static boolean hasAtLeastOneItem(List items) {
        return items != null && items.size() >= 1;
    }

    public static boolean hasMoreThanOneItem(List items) {
        return items != null && items.size() >= 2;
    }
}
