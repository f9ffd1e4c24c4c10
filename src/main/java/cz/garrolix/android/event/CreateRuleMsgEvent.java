/*
 * Subclasses MsgEvent, handing its message straight to the parent constructor unchanged.
 */
package cz.garrolix.android.event;

public class CreateRuleMsgEvent extends MsgEvent {
    public CreateRuleMsgEvent(String msg) {
        super(msg);
    }
}
