/*
 * Playback event model. The constructor captures what was watched, in which mode, and the initial
 * action, position and duration. The setters let callers change the action, position, duration and
 * report reason on the same instance afterwards.
 */
package cz.garrolix.android.collector.model.FlowType;

public class AppWatch  {
    private String type;
    private String mode;
    private String content;
    private String channelEvent;
    private String action;
    private float position;
    private float duration;
    private String reportReason;

    public AppWatch(String type, String mode, String content, String channelEvent, String action, float position, float duration){
        this.type = type;
        this.mode = mode;
        this.content = content;
        this.channelEvent = channelEvent;
        this.action = action;
        this.position = position;
        this.duration = duration;
    }

    public void setAction(String val){
        this.action = val;
    }

    public void setPosition(float val){
        this.position = val;
    }

    public void setDuration(float val){
        this.duration = val;
    }

    /**
     * reportReason is the only field the constructor does not set, so it stays null until this
     * method is called.
     */
    public void setReportReason(String val){
        this.reportReason = val;
    }
}
