/*
 * Runnable bound to a MainActivity; running it calls a static MainActivity method with that
 * activity, and each factory call returns a new Runnable.
 */
package cz.garrolix.android.activity;

final class MainActivity$$Lambda$40 implements Runnable {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$40(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Runnable lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$40(mainActivity);
    }

    @Override
    public void run() {
        MainActivity._lambda$closeDrawerWithDelay$45(this.arg$1);
    }
}
