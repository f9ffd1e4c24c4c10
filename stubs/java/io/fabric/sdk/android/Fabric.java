/* Stand-in for Fabric (not served here): starts kits locally; nothing is sent anywhere. */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Fabric {
    private static final Map<Class<? extends Kit>, Kit> kits = new ConcurrentHashMap<>();
    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    /**
     * Kits are only stored by class and never initialised; the real Fabric initialises each kit it
     * starts.
     */
    public static Fabric with(Context context, Kit... kitsToStart) {
        for (Kit kit : kitsToStart) {
            kits.put(kit.getClass(), kit);
        }
        return INSTANCE;
    }

    /** Stand-in's own member: the started kit of a type, or null. */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        return kitClass.cast(kits.get(kitClass));
    }
}
