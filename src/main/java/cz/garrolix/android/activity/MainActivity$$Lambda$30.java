/*
 * Action1 bound to a MainActivity that casts each emitted value to ApiWrapper.DevicesPlaylistData
 * and forwards it, with the activity, to a static MainActivity method.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.util.ApiWrapper;

import rx.functions.Action1;

final class MainActivity$$Lambda$30 implements Action1 {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$30(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static Action1 lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$30(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity._lambda$callGetPlaylist$37(this.arg$1, (ApiWrapper.DevicesPlaylistData) obj);
    }
}
