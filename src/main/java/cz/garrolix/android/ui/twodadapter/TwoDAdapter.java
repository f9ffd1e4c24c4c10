/*
 * Couples to TwoDScrollView through two hooks registered in the constructor. The global layout
 * listener renders once after refreshOnNextLayout, and the scroll listener renders on every offset
 * change. Each render compares the requested elements with mShownViews, the map from value to live
 * view: it reuses, creates and removes views, then swaps in the new map. Layers are kept in a
 * TreeMap by z-index and inserted into the content at their sorted place. Subclasses supply the
 * element query, the layer and view factories and the binding.
 */
package cz.garrolix.android.ui.twodadapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cz.garrolix.android.ui.twodadapter.widget.TwoDScrollView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the elements of a large two-dimensional content that fall in the scroll view's visible
 * window. render asks getElements for that window and keeps one view per value: a value already
 * shown keeps its view, which is only moved and resized; a new value gets a view from newView,
 * bound by bindView; views of values no longer returned are removed. Equal values share a view,
 * so a value class that should be bound again is dropped first with removeElements.
 * Each z-index has its own layer from createLayer, filling the content, and higher layers are
 * drawn on top. Views are placed by translation, so their own left and top stay 0.
 * The adapter renders on every scroll, and on the next layout after refreshOnNextLayout.
 */
public abstract class TwoDAdapter<V extends View, Value>
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    protected final TwoDScrollView mTwoDScrollView;
    /**
     * The scroll view's child, into which the layers are added.
     */
    protected final FrameLayout mTwoDContent;

    /**
     * Sorted by z-index, so getLayer can find a new layer's index by counting the lower ones.
     */
    private final TreeMap<Integer, ViewGroup> mLayers = new TreeMap<>();
    /**
     * Views shown by the last render, keyed by value, so values need consistent equals and
     * hashCode.
     */
    private Map<Value, V> mShownViews = new HashMap<>();
    private boolean mRefreshOnNextLayout;

    public TwoDAdapter(TwoDScrollView twoDScrollView, FrameLayout twoDContent) {
        mTwoDScrollView = twoDScrollView;
        mTwoDContent = twoDContent;
        twoDScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // TwoDScrollView holds a single listener, so this replaces any set before.
        twoDScrollView.setOnScrollChangedListener(this);
    }

    /**
     * The elements that overlap the window x..x2, y..y2 of the content.
     */
    protected abstract List<TwoDElement<Value>> getElements(float x, float x2, float y, float y2);

    protected abstract ViewGroup createLayer();

    protected abstract V newView(Value data);

    protected abstract void bindView(V view, Value data);

    /**
     * Narrows the doubles to floats for TwoDElement, whose constructor is package-private, so
     * subclasses in other packages build elements through this method.
     */
    protected TwoDElement<Value> obtain(double x, double y, double width, double height, Value value, int zIndex) {
        return new TwoDElement<>((float) x, (float) y, (float) width, (float) height, value, zIndex);
    }

    public void refreshOnNextLayout() {
        mRefreshOnNextLayout = true;
    }

    @Override
    public void onGlobalLayout() {
        if (mRefreshOnNextLayout) {
            // Cleared before render, so a layout caused by render itself does not trigger another
            // render.
            mRefreshOnNextLayout = false;
            render();
        }
    }

    @Override
    public void onScrollChanged() {
        render();
    }

    /**
     * Removes the shown views of values of this class; the next render makes and binds them anew.
     */
    public void removeElements(Class<?> valueClass) {
        // Removing through the iterator avoids a ConcurrentModificationException while the map is
        // being walked.
        Iterator<Map.Entry<Value, V>> iterator = mShownViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Value, V> entry = iterator.next();
            if (valueClass.isInstance(entry.getKey())) {
                // Detached from its layer now; the next render finds no entry for the value and
                // calls newView and bindView.
                removeView(entry.getValue());
                iterator.remove();
            }
        }
    }

    public void render() {
        // The window is the scroll offset plus the scroll view's size; scrolled to 100,50 in a 400
        // by 300 view, it is x 100..500 and y 50..350.
        int x = mTwoDScrollView.getScrollX();
        int y = mTwoDScrollView.getScrollY();
        List<TwoDElement<Value>> elements = getElements(x, x + mTwoDScrollView.getWidth(),
                y, y + mTwoDScrollView.getHeight());
        Map<Value, V> shownViews = new HashMap<>();
        for (TwoDElement<Value> element : elements) {
            // Sizes are rounded to whole pixels, while positions keep their fractions as
            // translation.
            int width = Math.round(element.width);
            int height = Math.round(element.height);
            // Taking the view out of the old map marks it as kept; whatever is still left there at
            // the end gets removed.
            V view = mShownViews.remove(element.value);
            if (view == null) {
                view = newView(element.value);
                bindView(view, element.value);
                // A new view goes into the layer of its element's z-index; a reused view stays in
                // the layer it was first added to.
                getLayer(element.zIndex).addView(view, new ViewGroup.LayoutParams(width, height));
            } else {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // setLayoutParams requests a layout, so it is called only when the size actually
                // changed.
                if (params.width != width || params.height != height) {
                    params.width = width;
                    params.height = height;
                    view.setLayoutParams(params);
                }
            }
            view.setTranslationX(element.x);
            view.setTranslationY(element.y);
            shownViews.put(element.value, view);
        }
        // Views whose values were not returned this time are detached from their layers.
        for (V view : mShownViews.values()) {
            removeView(view);
        }
        mShownViews = shownViews;
    }

    private ViewGroup getLayer(int zIndex) {
        ViewGroup layer = mLayers.get(zIndex);
        if (layer == null) {
            layer = createLayer();
            // headMap counts the layers with a lower z-index, which is the insertion index; with
            // layers 0 and 10, a new layer 5 goes in at index 1.
            mTwoDContent.addView(layer, mLayers.headMap(zIndex).size(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mLayers.put(zIndex, layer);
        }
        return layer;
    }

    private static void removeView(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
