/*
 * Runnable that closes every open drawer of the captured DrawerLayout when run; it calls
 * closeDrawers directly rather than going through MainActivity.
 */
package cz.garrolix.android.activity;

import android.support.v4.widget.DrawerLayout;

final class MainActivity$$Lambda$38 implements Runnable {
    private final DrawerLayout arg$1;

    private MainActivity$$Lambda$38(DrawerLayout drawerLayout) {
        this.arg$1 = drawerLayout;
    }

    public static Runnable lambdaFactory$(DrawerLayout drawerLayout) {
        return new MainActivity$$Lambda$38(drawerLayout);
    }

    @Override
    public void run() {
        this.arg$1.closeDrawers();
    }
}
