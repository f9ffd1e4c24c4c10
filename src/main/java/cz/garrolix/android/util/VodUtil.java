package cz.garrolix.android.util;

import cz.garrolix.androidapi.model.vod.VodEvent;

import java.util.List;

public class VodUtil {

    /**
     * Returns object of vodEvents identified by given vodEventId or null if not found in vodEvents.
     *
     * @param vodEvents   list of vodEvents
     * @param vodEventId  id of vodEventId to find
     * @return VodEvent or null if not found
     */
    public static VodEvent findVodEvent(List<VodEvent> vodEvents, long vodEventId) {
        // A linear scan that returns the first match. A null list throws NullPointerException, and
        // an empty list yields null.
        for (VodEvent vodEvent : vodEvents) {
            if (vodEvent.getId() == vodEventId) {
                return vodEvent;
            }
        }
        return null;
    }

}
