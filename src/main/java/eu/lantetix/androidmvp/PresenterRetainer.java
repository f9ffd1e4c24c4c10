/*
 * Keeps presenters in a HashMap keyed by string, so put replaces any presenter already stored
 * under the same key, and remove of an unknown key does nothing.
 */
package eu.lantetix.androidmvp;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds presenters by key. The activity hands it out through PresenterRetainerActivity and keeps it
 * across configuration changes, so a presenter outlives the fragment that created it.
 */
public class PresenterRetainer {

    /**
     * Values are plain Objects, and callers cast them back to their presenter type.
     */
    private final Map<String, Object> mPresenters = new HashMap<>();

    /**
     * Returns null when no presenter is stored under the key.
     */
    public Object get(String key) {
        return mPresenters.get(key);
    }

    public void put(String key, Object presenter) {
        mPresenters.put(key, presenter);
    }

    public void remove(String key) {
        mPresenters.remove(key);
    }
}
