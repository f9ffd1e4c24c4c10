/*
 * A class without members; its type is the entire message.
 */
package cz.garrolix.android.event;

public class PlaylistParsedEvent {
}
