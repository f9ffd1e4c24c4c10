/*
 * Wraps one immutable boolean fixed at construction and exposed only through isEnabled.
 */
package cz.garrolix.android.event;

public class DebugModeEnabledEvent {
    private final boolean mEnabled;

    public DebugModeEnabledEvent(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
