/*
 * Stream failure model that starts empty and is filled field by field through setters, then turned
 * into a JSON string with Moshi. It holds no logic beyond storing and serializing values.
 */
package cz.garrolix.android.collector.model.FlowType;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public class StreamError {
    private String type;
    private String mode;
    private String content;
    private String channelEvent;
    private int profile;
    private int count;
    private float position;
    private String errorCode;

    /**
     * After construction the int and float fields hold 0 and the String fields hold null until
     * their setters run.
     */
    public StreamError(){
    }

    public void setProfile(int val){
        this.profile = val;
    }

    public void setCount(int val){
        this.count = val;
    }

    public void setType(String val){
        this.type = val;
    }

    public void setMode(String val){
        this.mode = val;
    }

    public void setContent(String val){
        this.content = val;
    }

    public void setChannelEvent(String val){
        this.channelEvent = val;
    }

    public void setErrorCode(String val){
        this.errorCode = val;
    }

    public void setPosition(float val){
        this.position = val;
    }

    /**
     * Creates a new Moshi adapter per call and serializes the private fields reflectively. By
     * default Moshi leaves out fields that are still null.
     */
    public String toJsonObject(){
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<StreamError> jsonAdapter = moshi.adapter(StreamError.class);
        return jsonAdapter.toJson(this);
    }
}
