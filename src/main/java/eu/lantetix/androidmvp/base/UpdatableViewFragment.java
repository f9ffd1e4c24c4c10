/*
 * Gives each fragment instance a random key that survives recreation through the saved-state
 * Bundle, and uses that key to fetch or store its presenter. onDestroy keeps the presenter only
 * while the activity is changing configurations.
 */
package eu.lantetix.androidmvp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import eu.lantetix.androidmvp.PresenterRetainer;
import eu.lantetix.androidmvp.PresenterRetainerActivity;

import java.util.UUID;

/**
 * Finds its presenter in onCreate, under a key kept in the saved state, in the activity's
 * PresenterRetainer or in the one the activity retained across a configuration change; only when
 * neither has it is createPresenter called. Subclasses bind and unbind the view themselves.
 * The activity must implement PresenterRetainerActivity.
 */
public abstract class UpdatableViewFragment<P extends BasePresenter<?>> extends Fragment {

    private static final String PRESENTER_KEY = "eu.lantetix.androidmvp.presenter_key";

    private String mPresenterKey;
    private P mPresenter;

    public abstract P createPresenter();

    /**
     * Null before onCreate.
     */
    protected P getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A recreated fragment reads back the key it saved in onSaveInstanceState, so it finds
            // the same presenter again.
            mPresenterKey = savedInstanceState.getString(PRESENTER_KEY);
        }
        if (mPresenterKey == null) {
            // A fresh fragment, or one whose saved state lacks the key, gets a new random UUID and
            // therefore a new presenter.
            mPresenterKey = UUID.randomUUID().toString();
        }
        PresenterRetainer retainer = getPresenterRetainer();
        mPresenter = (P) retainer.get(mPresenterKey);
        if (mPresenter == null) {
            // When the current retainer misses, the fragment falls back to whatever object the
            // previous activity instance retained. Anything other than a PresenterRetainer is
            // ignored.
            Object lastRetainer = getActivity().getLastCustomNonConfigurationInstance();
            if (lastRetainer instanceof PresenterRetainer) {
                mPresenter = (P) ((PresenterRetainer) lastRetainer).get(mPresenterKey);
            }
            if (mPresenter == null) {
                mPresenter = createPresenter();
            }
            // Storing the presenter in the current retainer makes the next onCreate with this key
            // hit on the first lookup, even after a later configuration change.
            retainer.put(mPresenterKey, mPresenter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this line, a recreated fragment would make a new key and lose its presenter.
        outState.putString(PRESENTER_KEY, mPresenterKey);
    }

    /**
     * The presenter is dropped unless the activity is only being recreated.
     */
    @Override
    public void onDestroy() {
        if (!getActivity().isChangingConfigurations()) {
            getPresenterRetainer().remove(mPresenterKey);
        }
        super.onDestroy();
    }

    private PresenterRetainer getPresenterRetainer() {
        return ((PresenterRetainerActivity) getActivity()).getPresenterRetainer();
    }
}
