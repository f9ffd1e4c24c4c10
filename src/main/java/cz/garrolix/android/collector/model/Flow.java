/*
 * Wraps one payload object together with a flow identifier and a timestamp, forming one element of
 * a collector message.
 */
package cz.garrolix.android.collector.model;

public class Flow {
    private String flow;
    private long time;
    private Object data;

    public Flow(String flowId, Object data) {
        this.flow = flowId;
        this.data = data;
    }

    public void setTime(long timeWithOffset){
        this.time = timeWithOffset;
    }
}
