/*
 * Holds one process-wide MainThreadBus, created at class load with ThreadEnforcer.ANY. The private
 * constructor prevents instances.
 */
package cz.garrolix.android.bus;

import com.squareup.otto.ThreadEnforcer;

public class BusProvider {

    private static final MainThreadBus BUS = new MainThreadBus(ThreadEnforcer.ANY);

    public static MainThreadBus getInstance() {
        return BUS;
    }

    private BusProvider() {

    }
}
