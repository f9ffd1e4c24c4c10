/*
 * Bridges a fragment-manager show callback to MainActivity by forwarding each onShow, with its
 * captured activity, to a static MainActivity method.
 */
package cz.garrolix.android.activity;

final class MainActivity$$Lambda$1 implements MainActivityFragmentManager.OnShowCallback {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$1(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static MainActivityFragmentManager.OnShowCallback lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$1(mainActivity);
    }

    @Override
    public void onShow(Object fragment, Object data) {
        // Fragment and data pass through as plain Objects, with no cast.
        MainActivity._lambda$onCreate$0(this.arg$1, fragment, data);
    }
}
