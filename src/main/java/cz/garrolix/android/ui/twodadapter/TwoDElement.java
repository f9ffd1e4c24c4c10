/*
 * Holds one placement, immutable and readable only inside this package, where TwoDAdapter.render
 * reads it; code elsewhere creates it through TwoDAdapter.obtain.
 */
package cz.garrolix.android.ui.twodadapter;

/**
 * One value placed on the two-dimensional content: its rectangle in content pixels and the layer
 * (z-index) its view is drawn in.
 */
public class TwoDElement<Value> {

    final float x;
    final float y;
    final float width;
    final float height;
    final Value value;
    final int zIndex;

    TwoDElement(float x, float y, float width, float height, Value value, int zIndex) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.value = value;
        this.zIndex = zIndex;
    }
}
