/*
 * Holds one boolean lock state, set at construction and only readable through isLocked.
 */
package cz.garrolix.android.event;

public class PinLockEvent {
    private boolean isLocked;

    public PinLockEvent(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean isLocked() {
        return isLocked;
    }
}
