/*
 * Base holder for a public message string; the no-argument constructor leaves msg null.
 */
package cz.garrolix.android.event;

public class MsgEvent {
    public String msg;

    public MsgEvent(String msg) {
        this.msg = msg;
    }

    public MsgEvent() {
    }
}
