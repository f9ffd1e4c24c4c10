/*
 * Extends PlaybackEvent with a public Channel; the implicit super call starts isMobileDataOk at
 * false.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.Channel;

public class PlayLiveRadioEvent extends PlaybackEvent {

    public Channel channel;

    public PlayLiveRadioEvent(Channel channel) {
        this.channel = channel;
    }

}
