/*
 * Shows one channel's program guide for a single day in an expandable list, with buttons that step
 * one day back or forward. A channel change arrives over the bus while the fragment is resumed.
 * changeDay then either reads a whole cached day from the shared program guide or fetches that
 * day's EPG, saves it and fills the adapter through addDayPrograms. The click handlers, the fetch
 * callback and the one-minute refresh all read the shared fields mDisplayedDate, mCurrentProgram
 * and mCurrentChannel. PVR playback, or a missing channel or program, falls back to the date from
 * getNow with no current program.
 */
package cz.garrolix.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.adapter.ProgramAdapter;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.entity.Data;
import cz.garrolix.android.entity.ProgramGuide;
import cz.garrolix.android.event.ChannelChangedEvent;
import cz.garrolix.android.event.PvrParsedEvent;
import cz.garrolix.android.media.MediaPlayback;
import cz.garrolix.android.util.Util;
import cz.garrolix.androidapi.ApiCalls;
import cz.garrolix.androidapi.model.Channel;
import cz.garrolix.androidapi.model.Program;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ProgramsDrawerFragment extends Fragment {

	private ExpandableListView mListView;
	private View mEmptyView;
	private TextView mHeaderView;
	
	private TextView mDayTitle;
	private ImageButton mDayBack;
	private ImageButton mDayNext;
	@Inject ApiCalls mApi;
	@Inject ProgramAdapter mAdapter;
	@Inject MainThreadBus mBus;
	
	/**
	 * Stays null until the first channel event or empty-day reset, so the day buttons do nothing
	 * before then.
	 */
	private DateTime mDisplayedDate;
	private Program mCurrentProgram;
	private Channel mCurrentChannel;
	
	/**
	 * Holds the pending day EPG request; cleared on every day change so only the latest day's
	 * request stays subscribed.
	 */
	private CompositeSubscription mSubscriptions = new CompositeSubscription();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate so the fields are set before any later lifecycle
		// step uses them.
		ComponentUtil.getActivityNativeSubcomponent(this).inject(this);
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_right_drawer_programs, container, false);
		mListView = (ExpandableListView) view.findViewById(R.id.right_drawer_programs_list);
		mEmptyView = view.findViewById(android.R.id.empty);
		mHeaderView = (TextView) view.findViewById(R.id.right_drawer_programs_header);
		// Hidden at first; addDayPrograms shows it only when the day has no programs.
		mHeaderView.setVisibility(View.GONE);
		
		mListView.setAdapter(mAdapter);

		mDayTitle = (TextView) view.findViewById(R.id.day_title);
        mDayBack = (ImageButton) view.findViewById(R.id.day_back);
        mDayBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (mDisplayedDate != null) {
                                changeDay(mDisplayedDate.minusDays(1), mCurrentProgram);
                        }
                }
        });

        mDayNext = (ImageButton) view.findViewById(R.id.day_next);
        mDayNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (mDisplayedDate != null) {
                                changeDay(mDisplayedDate.plusDays(1), mCurrentProgram);
                        }
                }
        });

		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registered only while resumed, so channel and PVR events posted while paused do not
		// reach this fragment.
		mBus.register(this);
	}
	
	@Override
	public void onPause() {
		mBus.unregister(this);
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		// Unsubscribes the pending fetch and the adapter's own subscriptions before the views they
		// update are released.
		mSubscriptions.clear();
		if (mAdapter != null) {
			mAdapter.cancelSubscriptions();
		}
		super.onDestroyView();
	}
	
	private void setDayTitle(DateTime day) {
		mDayTitle.setText(Util.getDayTitle(getActivity(), day));
	}

	private void addDayPrograms(DateTime date, Program program) {
		Timber.d("addDayPrograms");
		ProgramGuide guide = Data.getInstance().getProgramGuide();
		List<Program> dayPrograms = guide.getDayProgramsOnChannel(mCurrentChannel, date);
		// The empty view is hidden even for an empty day, because the header is shown in its
		// place.
		mEmptyView.setVisibility(View.GONE);
		if (dayPrograms != null && !dayPrograms.isEmpty()) {
			mAdapter.addItems(dayPrograms);
			mHeaderView.setVisibility(View.GONE);
		} else {
			mHeaderView.setVisibility(View.VISIBLE);
		}
		mCurrentProgram = program;
		mAdapter.setCurrentProgram(mCurrentProgram);
		mAdapter.setChannel(mCurrentChannel);
		mAdapter.notifyDataSetChanged();
		// Scrolls to the current program, which setCurrentProgram just handed to the adapter.
		mListView.setSelection(mAdapter.getCurrentProgramPosition());
		// Removing before posting keeps at most one pending refresh; 60 * 1000 ms is one minute,
		// and since mRefreshList calls back here, each refill schedules the next.
		mListView.removeCallbacks(mRefreshList);
		mListView.postDelayed(mRefreshList, 60 * 1000);
	}
	
	private void changeDay(DateTime date, Program program) {
		Timber.d("changeDay");
		setDayTitle(date);
		mDisplayedDate = date;
		mSubscriptions.clear();
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
		mEmptyView.setVisibility(View.VISIBLE);
		
		// A fully cached day fills the list at once, with no network call.
		if (Data.getInstance().getProgramGuide().hasWholeDayProgramsOnChannel(mCurrentChannel, date)) {
			Timber.d("hasWholeDayProgramsOnChannel");
			addDayPrograms(date, program);
		} else {
			Timber.d("!hasWholeDayProgramsOnChannel");
			final Subscription subscription = mApi.getChannelDayEpg(mCurrentChannel, date)
					.compose(Util.<Map>applySchedulers())
					.subscribe(new Action1<Map>() {
						@Override
						public void call(Map channelListMap) {
							Util.saveEpg(channelListMap);
							Timber.d("getChannelDayEpg");
							if (isAdded()) {
								// Reads the fields at completion time rather than the arguments;
								// isAdded skips the update once the fragment is detached.
								addDayPrograms(mDisplayedDate, mCurrentProgram);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							Timber.w(throwable,  "cannot get day epg");
							if (isAdded()) {
								// A failed fetch falls back to the empty-day state instead of
								// leaving the list blank.
								setEmptyDay();
							}
						}
					});
			mSubscriptions.add(subscription);
		}
		
	}
	
	private void setEmptyDay() {
		Timber.d("setEmptyDay");
		// Cancels any fetch and pending refresh before resetting, so neither can overwrite the
		// reset day.
		mSubscriptions.clear();
		mListView.removeCallbacks(mRefreshList);
		mAdapter.clear();
		DateTime date = Data.getInstance().getNow();
		mDisplayedDate = date;
		setDayTitle(date);
		// A null program means no row is marked current; the lookup still uses mCurrentChannel,
		// which may be null here.
		addDayPrograms(date, null);
	}
	
	private Runnable mRefreshList = new Runnable() {
		@Override
		public void run() {
			// The adapter is cleared first because addDayPrograms only appends items.
			mAdapter.clear();
			addDayPrograms(mDisplayedDate, mCurrentProgram);
		}
	};
	
	@Subscribe
	public void onChannelChanged(ChannelChangedEvent event) {
		Timber.d("onChannelChanged ");
		mCurrentChannel = event.mPlayback.getChannel();
		mCurrentProgram = event.mPlayback.getProgram();
		// For example, PVR playback on a known channel with a program still takes the empty-day
		// path.
		if (mCurrentChannel == null || event.mPlayback.getType() == MediaPlayback.Type.PVR || mCurrentProgram == null) {
			setEmptyDay();
		} else {
			// Opens the day that contains the current program's start time.
			changeDay(event.mPlayback.getProgram().startTime, mCurrentProgram);
		}
	}
	
	@Subscribe
	public void onPvrParsed(PvrParsedEvent event) {
		Timber.d("onPvrParsed");
		// Only redraws the existing rows; the day's program list is not reloaded.
		mAdapter.notifyDataSetChanged();
	}
}
