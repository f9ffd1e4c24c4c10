/*
 * Behaves like MainActivity$$Lambda$38: a Runnable holding a DrawerLayout whose run calls
 * closeDrawers on it, with no MainActivity involved.
 */
package cz.garrolix.android.activity;

import android.support.v4.widget.DrawerLayout;

final class MainActivity$$Lambda$39 implements Runnable {
    private final DrawerLayout arg$1;

    private MainActivity$$Lambda$39(DrawerLayout drawerLayout) {
        this.arg$1 = drawerLayout;
    }

    public static Runnable lambdaFactory$(DrawerLayout drawerLayout) {
        return new MainActivity$$Lambda$39(drawerLayout);
    }

    @Override
    public void run() {
        this.arg$1.closeDrawers();
    }
}
