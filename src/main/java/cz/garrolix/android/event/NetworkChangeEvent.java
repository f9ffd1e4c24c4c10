/*
 * Wraps one public connectivity flag, mutable after construction, and renders it in toString.
 */
package cz.garrolix.android.event;

public class NetworkChangeEvent {
    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

    @Override
    public String toString() {
        // For example, a disconnected event prints NetworkChangeEvent{isConnected=false}.
        return "NetworkChangeEvent" + "{" +
                "isConnected=" + isConnected +
                '}';
    }
}
