/*
 * No fields or methods, so an instance carries only its class.
 */
package cz.garrolix.android.event;

public class PlaylistPropagatedToUiEvent {
}
