/*
 * Shows a two-dimensional program guide of the device's TV channels, one day at a time, and keeps
 * it current. onCreateView builds the views and an EPGAdapter for today, then starts a timer that
 * re-reads the channel list every minute. The prev/next buttons move the shown day; when the
 * cached guide lacks that day, they first load it from the API. Bus events received between
 * onResume and onPause, and showing the fragment again, all lead into updateEpgAdapter. Hiding the
 * fragment stops the timer, and onDestroyView cancels both the timer and pending day loads.
 * Injection in onCreate must come before onCreateView, which uses the injected task and API.
 */
package cz.garrolix.android.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import cz.garrolix.android.event.HomeButtonEvent;
import cz.garrolix.android.event.PinLockEvent;
import cz.garrolix.android.event.ShowProgramDialogEvent;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.ui.twodadapter.EPGAdapter;
import cz.garrolix.android.ui.twodadapter.widget.TwoDScrollView;
import cz.garrolix.android.util.ScheduledTask;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Channel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * The epg fragment
 */
public class NewEpgFragment extends Fragment {

    /**
     * Used as both the first delay and the repeat period, so 60 * 1000 = 60000 ms means the first
     * timed refresh comes one minute after start and then once a minute after that.
     */
    private static final int REFRESH_INTERVAL_MS = 60*1000; // 60s

    /**
     * Created in onCreateView; bus handlers run only after onResume, which comes later, so they
     * use it without a null check.
     */
    private EPGAdapter mEpgAdapter;

    private TextView mDayText;
    private ImageButton mPrevDay;
    private ImageButton mNextDay;

    @Inject MainThreadBus mBus;

    @Inject ApiCalls mApi;

    /**
     * Start of the day the grid shows: today in onCreateView, then moved one day at a time by
     * updateDay; the prev/next handlers derive their target day from it.
     */
    private DateTime mDay;                          // day start

    @Inject ScheduledTask mRefreshTask;
    /**
     * Holds the in-flight day loads; onDestroyView uses clear() rather than unsubscribe() so the
     * same instance still accepts loads when the view is created again.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private ContentLoadingProgressBar mProgressBar;

    public NewEpgFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills mBus, mApi and mRefreshTask; this must happen before onCreateView, which starts
        // the timer and wires the API-backed day buttons.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Data data = Data.getInstance();
        mDay = data.getNow().withTimeAtStartOfDay();

        // inflate view
        View view = inflater.inflate(R.layout.fragment_epg_new, container, false);

        // views
        FrameLayout twoDContent = (FrameLayout)view.findViewById(R.id.twoDContent);
        TwoDScrollView twoDScrollView = (TwoDScrollView) view.findViewById(R.id.twoDScrollView);

        mPrevDay = (ImageButton) view.findViewById(R.id.day_back);
        mNextDay = (ImageButton) view.findViewById(R.id.day_next);

        mProgressBar = (ContentLoadingProgressBar) view.findViewById(R.id.epg_progress_bar);

        // device channels
        List<Channel> tvChannels = data.getDevicePlaylistTvChannels();
        // A missing channel list means the guide is still loading; the bar is hidden again by
        // onEpgParsed, updateDay or a failed day load.
        if (tvChannels == null){
            mProgressBar.show();
        } else {
            mProgressBar.hide();
        }

        // current day
        mDayText = (TextView) view.findViewById(R.id.day_title);
        mDayText.setText(Util.getDayTitle(getActivity(), mDay));

        setDayListeners();

        // close button
        view.findViewById(R.id.epg_new_close).setOnClickListener(v -> ((MainActivity)getActivity()).toggleNewEpgFragmentVisibility());

        // adapter
        mEpgAdapter = new EPGAdapter<>(twoDScrollView, twoDContent, getActivity(),
                data.getNow().withTimeAtStartOfDay(), tvChannels, data.getLastPlayback());

        // The timer starts here; onHiddenChanged stops and restarts it as the fragment is hidden
        // and shown, and onDestroyView stops it.
        startRefreshing();

        return view;
    }

    private void startRefreshing(){
        mRefreshTask.runDelayedRepeating(this::updateEpgAdapter, REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS);	// check live events every 60 seconds
    }

    private void stopRefreshing(){
        mRefreshTask.cancel();
    }

    private void setDayListeners() {
        // prev day
        mPrevDay.setOnClickListener(v -> {
            // Both buttons stay disabled until updateDay or onDayLoadFailed runs, so repeated taps
            // cannot start a second load or skip a day while one is pending.
            mPrevDay.setEnabled(false);
            mNextDay.setEnabled(false);
            mProgressBar.show();

            // With mDay at the start of the 10th, this gives the start of the 9th;
            // withTimeAtStartOfDay keeps the result on that day's first instant.
            DateTime prevDay = mDay.minusDays(1).withTimeAtStartOfDay();

            // check if we already have epg for this day
            if (Data.getInstance().getProgramGuide().hasWholeDayProgramsForChannels(prevDay)) {
                updateDay(prevDay);

            } else {
                Subscription subscription = mApi.getDayEpgObject(prevDay)
                        .compose(Util.applySchedulers())
                        .subscribe(map -> {
                                    // Stores the fetched day before announcing it; while
                                    // registered, this fragment's own onEpgParsed also receives
                                    // the event, and updateDay then switches the grid to the new
                                    // day.
                                    Util.saveEpg(map);
                                    mBus.post(new EpgParsedEvent(prevDay));

                                    updateDay(prevDay);
                                }, throwable -> {
                                    Timber.w(throwable, "cannot get day epg");
                                    // On failure mDay stays unchanged and the buttons come back,
                                    // so the user can tap again.
                                    onDayLoadFailed();
                                }
                        );
                // Tracked so onDestroyView can cancel the request and its callbacks do not touch
                // views that no longer exist.
                mSubscriptions.add(subscription);
            }
        });

        // next day
        mNextDay.setOnClickListener(v -> {
            mPrevDay.setEnabled(false);
            mNextDay.setEnabled(false);
            mProgressBar.show();

            // Same flow as the previous-day handler, one day forward: the start of the 10th
            // becomes the start of the 11th.
            DateTime nextDay = mDay.plusDays(1).withTimeAtStartOfDay();

            // check if we already have epg for this day
            if (Data.getInstance().getProgramGuide().hasWholeDayProgramsForChannels(nextDay)) {
                updateDay(nextDay);

            } else {
                Subscription subscription = mApi.getDayEpgObject(nextDay)
                        .compose(Util.applySchedulers())
                        .subscribe(map -> {
                                    Util.saveEpg(map);
                                    mBus.post(new EpgParsedEvent(nextDay));

                                    updateDay(nextDay);
                                }, throwable -> {
                                    Timber.w(throwable, "cannot get day epg");
                                    onDayLoadFailed();
                                }
                        );
                mSubscriptions.add(subscription);
            }
        });

    }

    // restore the day controls so the user can retry after a failed load
    private void onDayLoadFailed() {
        mProgressBar.hide();
        mPrevDay.setEnabled(true);
        mNextDay.setEnabled(true);
    }

    /**
     * Shared end point of both day buttons: it sets the title, hides the bar and re-enables the
     * buttons. It then gives the adapter the new day start before reloading channels, so the
     * reload runs with the new day.
     */
    public void updateDay(DateTime day){
        Timber.d("updateDay");

        mDay = day;
        mDayText.setText(Util.getDayTitle(getActivity(), day));
        mProgressBar.hide();

        // button controller
        mPrevDay.setEnabled(true);
        mNextDay.setEnabled(true);

        mEpgAdapter.setDayStart(mDay);
        updateEpgAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus events reach this fragment only between this registration and the unregister in
        // onPause.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        stopRefreshing();
        // Cancels pending day loads after the timer is stopped, before the views they would update
        // are destroyed.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    //region EVENTS

    @Subscribe
    public void onEpgParsed(EpgParsedEvent event) {
        // Fired after a day's guide is saved, including by this fragment's own day loads; it hides
        // the bar that onCreateView shows when channels were still missing.
        mProgressBar.hide();
        updateEpgAdapter();

    }

    final void updateEpgAdapter(){
        Timber.d("updateEpgAdapter");
        // Re-reads the channel list from Data on each call rather than keeping a copy; the timer,
        // updateDay, every bus handler, refresh and onHiddenChanged all call this.
        mEpgAdapter.removeVerticalLine();
        mEpgAdapter.updateChannels(Data.getInstance().getDevicePlaylistTvChannels());

    }

    @Subscribe
    public void onShowProgramDialog(ShowProgramDialogEvent event){
        Timber.d("onShowProgramDialog");
        Timber.d("event: " + event);

        // shown only for the new epg
        if (event.newEpg) {
            // show program dialog
            ProgramDialogFragment programDialogFragment = ProgramDialogFragment.newInstance(event.program, true);
            programDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

            // The child fragment manager ties the dialog to this fragment; show commits the
            // transaction under the given tag.
            programDialogFragment.show(getChildFragmentManager().beginTransaction(), "program_dialog");
        }
    }

    @Subscribe
    public void onChannelChanged(ChannelChangedEvent event) {
        Timber.d("onChannelChanged");

        // The last playback is stored for every channel change, radio included; only the channel
        // reload is skipped for radio.
        mEpgAdapter.setLastPlayback(event.mPlayback);

        // We don't update channels for radio
        if (!(event.mPlayback.getType() == MediaPlayback.Type.LIVE_RADIO))
            updateEpgAdapter();
    }

    @Subscribe
    public void onHomeButtonPressed(HomeButtonEvent event) {
        Timber.d("onHomeButtonPressed");
        // clear last playback in epg
        mEpgAdapter.setLastPlayback(null);
        updateEpgAdapter();
    }

    @Subscribe
    public void onPinLockEvent(PinLockEvent event) {
        Timber.d("onPinLockEvent");
        updateEpgAdapter();
    }

    //endregion

    public void refresh(){
        updateEpgAdapter();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A configuration change can change the view size, so the adapter is asked to refresh once
        // the new layout has run.
        mEpgAdapter.refreshOnNextLayout();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d("onHiddenChanged: " + hidden);

        super.onHiddenChanged(hidden);

        // When hidden, the timer stops. When shown again, the grid reloads at once because minute
        // ticks were missed while hidden, then requests a re-layout and restarts the timer.
        if (hidden){
            stopRefreshing();
        } else {
            updateEpgAdapter();
            mEpgAdapter.refreshOnNextLayout();
            startRefreshing();
        }

    }


}
