package eu.lantetix.androidmvp;

/**
 * Marker for the views a presenter updates. It declares nothing; each screen's view interface
 * lists its own methods.
 */
public interface UpdatableView {
}
