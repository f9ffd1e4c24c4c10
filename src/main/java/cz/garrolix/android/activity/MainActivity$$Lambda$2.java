/*
 * Second show-callback adapter for MainActivityFragmentManager: it forwards each onShow, together
 * with the captured activity, to a static MainActivity method other than the one
 * MainActivity$$Lambda$1 uses.
 */
package cz.garrolix.android.activity;

final class MainActivity$$Lambda$2 implements MainActivityFragmentManager.OnShowCallback {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$2(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static MainActivityFragmentManager.OnShowCallback lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$2(mainActivity);
    }

    @Override
    public void onShow(Object fragment, Object data) {
        MainActivity._lambda$onCreate$1(this.arg$1, fragment, data);
    }
}
