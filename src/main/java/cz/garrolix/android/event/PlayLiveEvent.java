/*
 * A PlaybackEvent subtype adding a public Channel; the inherited isMobileDataOk starts false.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.Channel;

public class PlayLiveEvent extends PlaybackEvent {

    public Channel channel;

    public PlayLiveEvent(Channel channel) {
        this.channel = channel;
    }
}
