/*
 * Shows a day-by-day TV program guide in an EPGView, with buttons that step to the previous or
 * next day and a close button that asks MainActivity to toggle the guide. A day change either uses
 * guide data Data already holds, or downloads that day's EPG through ApiCalls, saves it, posts
 * EpgParsedEvent and then calls updateDay. updateDay sets mDataUpdated, and refreshEpg rebuilds
 * the view only when that flag is set or the view is empty, so a hidden fragment waits to rebuild
 * until onHiddenChanged shows it. The fragment is registered on the bus between onResume and
 * onPause, and onDestroyView cancels pending downloads.
 */
package cz.garrolix.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.activity.MainActivity;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.event.ChannelChangedEvent;
import cz.garrolix.android.event.EpgParsedEvent;
import cz.garrolix.android.event.PinLockEvent;
import cz.garrolix.android.event.ShowProgramDialogEvent;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.ui.EPGView;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class EpgFragment extends Fragment {

    @Inject
    MainThreadBus mBus;

    @Inject
    ApiCalls mApi;

    /**
     * The day on screen. It starts as Data's current time and is replaced by updateDay and
     * updateDayIfNeeded; onEpgParsed compares it at start-of-day.
     */
    DateTime mDay;

    /**
     * Turns true once, the first time Data reports its time difference as set, so
     * updateDayIfNeeded resets mDay at most once per fragment instance.
     */
    private boolean mTimeDiffSet = false;

    private TextView mDayText;
    ImageButton mNextDay, mPrevDay;
    EPGView mEpgView;

    /**
     * Set by updateDay, onPinLockEvent and forceRefresh, and cleared by refreshEpg after it
     * rebuilds, so a hidden fragment keeps the rebuild for when it is shown.
     */
    private boolean mDataUpdated;

    /**
     * Holds the day downloads still in flight; clear() in onDestroyView unsubscribes them and
     * leaves the composite usable for a recreated view.
     */
    CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before any lifecycle code that reads mBus or mApi.
        ComponentUtil.getApplicationComponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses Data's notion of now rather than the device clock; updateDayIfNeeded replaces it
        // once the time difference becomes known.
        mDay = Data.getInstance().getNow();

        View view = inflater.inflate(R.layout.fragment_epg, container, false);
        mEpgView = (EPGView) view.findViewById(R.id.epg_view);
        mDayText = (TextView) view.findViewById(R.id.day_title);
        mDayText.setText(Util.getDayTitle(getActivity(), mDay));
        mPrevDay = (ImageButton) view.findViewById(R.id.day_back);
        mNextDay = (ImageButton) view.findViewById(R.id.day_next);
        mEpgView.setMainActivity((MainActivity) getActivity());

        // Navigation stays off until the first updateDay, for example when onEpgParsed sees the
        // shown day's guide.
        mPrevDay.setEnabled(false);
        mNextDay.setEnabled(false);

        mPrevDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons stay disabled for the whole load so no second day request can start;
                // updateDay or the error callback turns them back on.
                mPrevDay.setEnabled(false);
                mNextDay.setEnabled(false);
                mEpgView.setProgressVisible(true);
                // Normalized to midnight, so if mDay is 14:30, day becomes the start of the
                // previous day, and the cache lookup and the posted event both use day boundaries.
                final DateTime day = mDay.minusDays(1).withTimeAtStartOfDay();

                // When the cached guide already covers every channel for that whole day, no
                // request is made.
                if (Data.getInstance().getProgramGuide().hasWholeDayProgramsForChannels(day)) {
                    updateDay(day);
                } else {
                    Subscription subscription = mApi.getDayEpgObject(day)
                            .compose(Util.applySchedulers())
                            .subscribe(map -> {
                                Util.saveEpg(map);
                                mBus.post(new EpgParsedEvent(day));
                                updateDay(day);
                            }, throwable -> {
                                Timber.w(throwable, "cannot get day epg");
                                mEpgView.setProgressVisible(false);
                                mPrevDay.setEnabled(true);
                                mNextDay.setEnabled(true);
                            });
                    // Tracked so that onDestroyView can cancel it before its callbacks reach the
                    // released widgets.
                    mSubscriptions.add(subscription);
                }
            }
        });
        // Same flow as the previous-day handler, with mDay moved one day forward instead.
        mNextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrevDay.setEnabled(false);
                mNextDay.setEnabled(false);
                mEpgView.setProgressVisible(true);
                final DateTime day = mDay.plusDays(1).withTimeAtStartOfDay();

                if (Data.getInstance().getProgramGuide().hasWholeDayProgramsForChannels(day)) {
                    updateDay(day);
                } else {
                    Subscription subscription = mApi.getDayEpgObject(day)
                            .compose(Util.applySchedulers())
                            .subscribe(map -> {
                                Util.saveEpg(map);
                                mBus.post(new EpgParsedEvent(day));
                                updateDay(day);
                            }, throwable -> {
                                Timber.w(throwable, "cannot get day epg");
                                mEpgView.setProgressVisible(false);
                                mPrevDay.setEnabled(true);
                                mNextDay.setEnabled(true);
                            });
                    mSubscriptions.add(subscription);
                }
            }
        });

        // Starts cleared for each new view; refreshEpg still rebuilds while the EPGView is empty.
        mDataUpdated = false;

        // consume touches so they don't reach the views underneath
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Closing goes through MainActivity, which owns the guide's visibility.
        view.findViewById(R.id.epg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) EpgFragment.this.getActivity()).toggleEpgFragmentVisibility();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // @Subscribe methods receive events only while the fragment is registered, which covers
        // just the resumed period.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels pending day downloads so their callbacks no longer touch this view's widgets
        // after it is torn down.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Switches the shown day: title, EPGView day and device playlist channels, hidden progress,
     * and a dirty flag. It rebuilds at once only if the fragment is visible; otherwise the rebuild
     * waits for onHiddenChanged. Enabling the buttons at the end is how the click handlers'
     * disabled navigation comes back after success.
     */
    public void updateDay(DateTime day) {
        Timber.d("updateDay");
        mDay = day;
        mDayText.setText(Util.getDayTitle(getActivity(), day));
        mEpgView.setDay(day);
        mEpgView.setChannels(Data.getInstance().getDevicePlaylistTvChannels());
        mEpgView.setProgressVisible(false);
        mDataUpdated = true;
        if (isVisible()) {
            refreshEpg();
        }

        mPrevDay.setEnabled(true);
        mNextDay.setEnabled(true);
    }

    private void updateDayIfNeeded() {
        // Runs its body only once, when Data first has a time difference: mDay and the title
        // switch to the corrected now, so later onEpgParsed comparisons use the adjusted clock.
        // The view itself is not reloaded here.
        if (!mTimeDiffSet && Data.getInstance().isTimeDiffSet()) {
            mTimeDiffSet = true;
            mDay = Data.getInstance().getNow();
            mDayText.setText(Util.getDayTitle(getActivity(), mDay));
        }
    }

    @Subscribe
    public void onEpgParsed(EpgParsedEvent event) {
        updateDayIfNeeded();
        DateTime newDay = event.date.withTimeAtStartOfDay();
        Timber.d("onEpgParsed, newDay " + newDay + " oldDay " + mDay);
        // Only a guide for the day on screen triggers updateDay: an mDay of 20:15 and an event at
        // 06:00 on the same date both normalize to midnight and match, while any other day is
        // ignored.
        if (mDay.withTimeAtStartOfDay().equals(newDay)) {
            updateDay(newDay);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment asks for a rebuild, and refreshEpg skips it unless the data changed
        // or the view is empty.
        if (!hidden) {
            refreshEpg();
        }
    }

    @Subscribe
    public void onPinLockEvent(PinLockEvent event) {
        Timber.d("onPinLockEvent");
        // Marks the guide stale; it is rebuilt now if visible, otherwise the next time it is
        // shown.
        mDataUpdated = true;
        if (isVisible()) {
            refreshEpg();
        }
    }

    @Subscribe
    public void onShowProgramDialog(ShowProgramDialogEvent event) {
        Timber.d("onShowProgramDialog");
        Timber.d("event: " + event);
        // Events whose newEpg flag is set are ignored here; the others open a title-less program
        // dialog tagged "program_dialog".
        if (!event.newEpg) {
            ProgramDialogFragment dialogFragment = ProgramDialogFragment.newInstance(event.program);
            dialogFragment.setStyle(ProgramDialogFragment.STYLE_NO_TITLE, 0);
            dialogFragment.show(getFragmentManager().beginTransaction(), "program_dialog");
        }
    }

    @Subscribe
    public void onChannelChanged(ChannelChangedEvent event) {
        Timber.d("onChannelChanged");
        // A live radio playback leaves the highlighted program as it was; any other type marks its
        // program as playing.
        if (event.mPlayback.getType() != MediaPlayback.Type.LIVE_RADIO) {
            mEpgView.setPlayingProgram(event.mPlayback.getProgram());
        }
    }

    public void refreshEpg() {
        Timber.d("refreshEpg");
        // Rebuilds only when something changed or nothing has been drawn yet, so repeated show
        // events on unchanged data cost nothing.
        if (mDataUpdated || mEpgView.isEmpty()) {
            mEpgView.populateView();
            // Posted to the view's queue so it runs after this call returns, after populateView's
            // new content can be laid out, rather than scrolling the old content.
            mEpgView.post(new Runnable() {
                @Override
                public void run() {
                    mEpgView.scrollToNow();
                }
            });
            mDataUpdated = false;
        }
    }

    /**
     * Reloads the channel list and marks the guide stale without rebuilding it; the rebuild
     * happens on the next refreshEpg, for example from onHiddenChanged.
     */
    public void forceRefresh() {
        Timber.d("forceRefreshEpg");
        mDataUpdated = true;
        mEpgView.setChannels(Data.getInstance().getDevicePlaylistTvChannels());
    }

    public void scrollToNow() {
        mEpgView.scrollToNow();
    }
}
