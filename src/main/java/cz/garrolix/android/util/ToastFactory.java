package cz.garrolix.android.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory for Toast to access to context so one don't need to inject it everywhere.
 */
@Singleton
public class ToastFactory {

    private final Context mContext;

    @Inject
    public ToastFactory(Context context) {
        // The context is held for as long as this singleton lives.
        mContext = context;
    }

    /**
     * Only builds the toast; callers must call show() themselves.
     */
    public Toast make(CharSequence text, int duration) {
        return Toast.makeText(mContext, text, duration);
    }

    public Toast make(@StringRes int resId, int duration) {
        return Toast.makeText(mContext, resId, duration);
    }
}
