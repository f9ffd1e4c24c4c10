/*
 * Runnable holding one MainActivity; each run passes it to a static MainActivity method, and every
 * factory call builds a separate instance.
 */
package cz.garrolix.android.activity;

final class MainActivity$$Lambda$19 implements Runnable {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$19(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Runnable lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$19(mainActivity);
    }

    @Override
    public void run() {
        MainActivity._lambda$onResume$22(this.arg$1);
    }
}
