/*
 * Stateless class; instances are distinguished solely by their type.
 */
package cz.garrolix.android.event;

public class MusicNoisyEvent {
}
