/*
 * Adapts MainActivityFragmentManager's hide callback: from each onHide it forwards the fragment,
 * data and boolean flag, with the captured MainActivity first, to a static MainActivity method.
 */
package cz.garrolix.android.activity;

final class MainActivity$$Lambda$3 implements MainActivityFragmentManager.OnHideCallback {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$3(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static MainActivityFragmentManager.OnHideCallback lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$3(mainActivity);
    }

    @Override
    public void onHide(Object fragment, Object data, boolean flag) {
        MainActivity._lambda$onCreate$2(this.arg$1, fragment, data, flag);
    }
}
