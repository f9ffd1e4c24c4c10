/*
 * A MsgEvent subtype that passes its message string directly to super.
 */
package cz.garrolix.android.event;

public class RecordTimeShiftMsgEvent extends MsgEvent {
    public RecordTimeShiftMsgEvent(String msg) {
        super(msg);
    }
}
