/*
 * Locks and unlocks the PIN through the API. After a success it stores the main device playlist
 * through Util, posts a PinLockEvent carrying the new lock state on the bus, then calls the
 * optional success listener. Locking takes two calls, the lock request and then a playlist fetch,
 * while unlocking saves the playlist returned by the unlock call itself. Each method returns the
 * Subscription of its first call.
 */
package cz.garrolix.android.util;

import android.support.annotation.Nullable;

import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.event.PinLockEvent;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.util.Parser;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;

import timber.log.Timber;

@Singleton
public class PinLockUtil {

    private final ApiCalls mApi;
    private final MainThreadBus mBus;
    private final ApiWrapper mApiWrapper;

    @Inject
    PinLockUtil(ApiCalls api, MainThreadBus bus, ApiWrapper apiWrapper) {
        this.mApi = api;
        this.mBus = bus;
        this.mApiWrapper = apiWrapper;
    }

    public Subscription lock(@Nullable final OnLockListener onLockListener,
                             @Nullable final OnErrorListener onErrorListener) {
        // The lock response itself is discarded; the stored playlist comes from the separate
        // getMainDevicePlaylist fetch, made only after the lock succeeds.
        return mApi.pinLockLegacy()
                .compose(Util.applySchedulers())
                .subscribe((Parser.PlaylistData lockPlaylistData) -> {
                    Timber.d("Locked");
                    // This inner subscription is not the one returned, so once the fetch has
                    // started, unsubscribing the result of lock does not reach it.
                    mApiWrapper.getMainDevicePlaylist()
                            .compose(Util.applySchedulers())
                            .subscribe((Parser.PlaylistData playlistData) -> {
                                Util.saveMainDevicePlaylistData(playlistData);
                                // The event is posted only after the save has run, and the
                                // listener is called last.
                                mBus.post(new PinLockEvent(true));
                                if (onLockListener != null) {
                                    onLockListener.onLock();
                                }
                            }, error -> {
                                Timber.w("Playlist fetch after PIN lock failed");
                                if (onErrorListener != null) onErrorListener.onError(error);
                            });
                }, error -> {
                    Timber.w("PIN lock failed");
                    // Errors of the lock call and of the playlist fetch reach onErrorListener.
                    if (onErrorListener != null) onErrorListener.onError(error);
                });
    }

    public Subscription unlock(String pin,
                               @Nullable final OnUnlockListener onUnlockListener,
                               @Nullable final OnErrorListener onErrorListener) {
        return mApi.pinUnlockLegacy(pin)
                .compose(Util.applySchedulers())
                .subscribe((Parser.PlaylistData playlistData) -> {
                    Timber.d("Unlocked");
                    Util.saveMainDevicePlaylistData(playlistData);
                    mBus.post(new PinLockEvent(false));
                    if (onUnlockListener != null) {
                        onUnlockListener.onUnlock();
                    }
                }, error -> {
                    Timber.w("PIN unlock failed");
                    if (onErrorListener != null) onErrorListener.onError(error);
                });
    }

    public Subscription lockIfUnlocked(@Nullable final OnLockListener onLockSuccessListener,
                                       @Nullable final OnErrorListener onLockErrorListener,
                                       @Nullable final OnSubscribeListener onLockSubscribeListener) {
        return mApi.isPinLocked()
                .compose(Util.applySchedulers())
                .subscribe((Boolean isLocked) -> {
                    Timber.d("is locked: " + isLocked);
                    if(!isLocked) {
                        Subscription subscription = lock(onLockSuccessListener, onLockErrorListener);
                        if(onLockSubscribeListener != null) onLockSubscribeListener.onSubscribe(subscription);
                    }
                }, error -> {
                    // A failed status check is only logged; none of the listeners is called.
                    Timber.w("is pin locked failed");
                });
    }

    /**
     * Each listener argument of this class is nullable and is skipped when null.
     */
    public interface OnLockListener {
        void onLock();
    }

    public interface OnUnlockListener {
        void onUnlock();
    }

    public interface OnErrorListener {
        void onError(Throwable error);
    }

    public interface OnSubscribeListener {
        void onSubscribe(Subscription subscription);
    }
}
