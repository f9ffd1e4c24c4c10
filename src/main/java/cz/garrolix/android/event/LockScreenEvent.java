/*
 * Carries one public boolean flag, doLock, given at construction and mutable afterwards.
 */
package cz.garrolix.android.event;

public class LockScreenEvent {
    public boolean doLock;

    public LockScreenEvent(boolean doLock) {
        this.doLock = doLock;
    }
}
