/*
 * Subclasses MsgEvent and only forwards its message to the parent constructor.
 */
package cz.garrolix.android.event;

public class RecordMsgEvent extends MsgEvent {
    public RecordMsgEvent(String msg) {
        super(msg);
    }
}
