/*
 * Envelope for collector data: it wraps a single Flow in a list, tags the sender in a source map,
 * and serializes the whole tree with Moshi, so every nested type must be serializable by Moshi.
 */
package cz.garrolix.android.collector.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class Message {

    private List<Flow> data;
    private Map<String, String> source;
    private int type;
    private int index;

    private static final String CLIENT = "client";

    public Message(Flow flow, String clientId) {
        this.data = new ArrayList<>();
        this.source = new HashMap<>();

        // source always ends up with exactly two entries: "app" mapped to the client label, and
        // that same label mapped to the given clientId.
        this.source.put("app", CLIENT);
        this.source.put(CLIENT, clientId);
        this.type = 0;
        // index is the milliseconds since midnight in the default time zone, not a counter. At
        // 00:01:30.250 it is 90250, and it drops back to 0 each day.
        this.index = DateTime.now().millisOfDay().get();
        this.data.add(flow);
    }

    public String toJsonObject(){
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<Message> jsonAdapter = moshi.adapter(Message.class);
        return jsonAdapter.toJson(this);
    }
}
