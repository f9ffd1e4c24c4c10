/*
 * Stores one view reference that bindView sets and unbindView clears. Subclasses reach it through
 * getUpdatableView and must allow for null, or test isViewBound first.
 */
package eu.lantetix.androidmvp.base;

import eu.lantetix.androidmvp.UpdatableView;

/**
 * Holds the view only between bindView and unbindView. The presenter itself may live longer, so
 * getUpdatableView returns null while no view is bound.
 */
public abstract class BasePresenter<V extends UpdatableView> {

    private V mView;

    public void bindView(V view) {
        // A second bindView replaces the first view without any notice to either view.
        mView = view;
    }

    public void unbindView() {
        mView = null;
    }

    protected V getUpdatableView() {
        return mView;
    }

    protected boolean isViewBound() {
        return mView != null;
    }
}
