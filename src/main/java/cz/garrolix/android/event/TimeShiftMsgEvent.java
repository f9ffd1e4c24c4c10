/*
 * Extends MsgEvent, forwarding its message string unchanged to the parent.
 */
package cz.garrolix.android.event;

public class TimeShiftMsgEvent extends MsgEvent {
    public TimeShiftMsgEvent(String msg) {
        super(msg);
    }
}
