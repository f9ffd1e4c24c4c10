/*
 * Shows the episodes of a series in an ExpandableListView inside a right-hand drawer. When a
 * series PlayVodEvent arrives on the bus, it stores the entry and gives its events and the current
 * event id to the EpisodesAdapter, then refreshes the list. A play tap in the adapter posts a new
 * PlayVodEvent for the chosen episode. Bus events arrive only between onResume and onPause.
 */
package cz.garrolix.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import cz.garrolix.android.R;
import cz.garrolix.android.adapter.EpisodesAdapter;
import cz.garrolix.android.bus.MainThreadBus;
import cz.garrolix.android.dependencies.ComponentUtil;
import cz.garrolix.android.event.PlayVodEvent;
import cz.garrolix.androidapi.model.vod.VodEntryFull;
import cz.garrolix.androidapi.model.vod.VodEvent;

import java.util.List;

import javax.inject.Inject;

public class EpisodesDrawerFragment extends Fragment {

    @Inject
    EpisodesAdapter mAdapter;

    @Inject
    MainThreadBus mBus;

    @BindView(R.id.right_drawer_episodes_list)
    ExpandableListView mListView;

    private VodEntryFull mVodEntryFull;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected from the activity subcomponent here, so mAdapter is set before onCreateView
        // binds it to the list.
        ComponentUtil.getActivitySubcomponent(this).inject(this);
        setHasOptionsMenu(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right_drawer_episodes, container, false);
        ButterKnife.bind(this, view);

        // Taps in the adapter pass an event id to playClicked.
        mAdapter.setOnPlayListener(this::playClicked);
        mListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mBus.register(this);
    }

    @Override
    public void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onPlayVod(PlayVodEvent event) {
        // Non-series events are ignored, which leaves the earlier list and mVodEntryFull in place.
        if (event.isSeries()) {
            mVodEntryFull = event.getVodEntryFull();

            List<VodEvent> events = event.getVodEntryFull().getEvents();

            mAdapter.setCurrentEventId(event.getVodEventId());
            mAdapter.setItems(events);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the entry stored by a series onPlayVod, so mVodEntryFull is null until such an event
     * arrives. The new event carries the entry's id and the tapped eventId, with the literals
     * true, 0 and false for the other arguments.
     */
    final void playClicked(int eventId) {
        mBus.post(new PlayVodEvent(mVodEntryFull.getVodEntry().getId(),
                eventId, true, mVodEntryFull,
                0, false));
    }
}
