/*
 * Fieldless class whose instances hold no payload at all.
 */
package cz.garrolix.android.event;

public class StreamQualityChangeEvent {
}
