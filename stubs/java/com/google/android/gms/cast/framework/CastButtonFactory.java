/*
 * Stand-in for the Google Cast framework (not served here): with no cast device to choose, the
 * media route item is hidden.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        // A missing item returns null here; Cast throws IllegalArgumentException.
        if (item != null) {
            item.setVisible(false);
        }
        return item;
    }
}
