/*
 * Third show-callback adapter for MainActivityFragmentManager; it forwards the captured
 * MainActivity with each onShow's fragment and data to its own static MainActivity method,
 * differing from MainActivity$$Lambda$1 and $$Lambda$2 only in that target.
 */
package cz.garrolix.android.activity;

final class MainActivity$$Lambda$4 implements MainActivityFragmentManager.OnShowCallback {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$4(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static MainActivityFragmentManager.OnShowCallback lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$4(mainActivity);
    }

    @Override
    public void onShow(Object fragment, Object data) {
        MainActivity._lambda$onCreate$3(this.arg$1, fragment, data);
    }
}
