/*
 * Carries one public, mutable reference to a Google Cast RemoteMediaClient, set at construction.
 */
package cz.garrolix.android.event;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class RemoteMediaEvent {
    public RemoteMediaClient remoteMediaClient;

    public RemoteMediaEvent(RemoteMediaClient remoteMediaClient) {
        this.remoteMediaClient = remoteMediaClient;
    }
}
