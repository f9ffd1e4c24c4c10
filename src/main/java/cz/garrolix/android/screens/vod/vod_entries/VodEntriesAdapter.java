/*
 * Feeds VOD entries into a RecyclerView. It keeps its own list, filled by setEntries, and inflates
 * one of two item layouts chosen by EntryWidth. Each row is bound with a title, a year and a
 * poster loaded by Picasso. A click on a row passes the entry id to the OnEntryClickListener when
 * one is set. Neither setEntries nor clear calls a notify method, so redrawing is left to the
 * caller.
 */
package cz.garrolix.android.screens.vod.vod_entries;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import cz.garrolix.android.R;
import cz.garrolix.android.screens.vod.OnEntryClickListener;
import cz.garrolix.android.util.Validator;
import cz.garrolix.androidapi.model.vod.VodEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class VodEntriesAdapter extends RecyclerView.Adapter<VodEntriesAdapter.VodEntryViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Validator mValidator;
    /**
     * The same list object is used for the adapter's whole life; holders receive this reference,
     * not a copy, so they see later changes.
     */
    private ArrayList<VodEntry> mEntriesList = new ArrayList<>();
    private int mItemLayoutFixed = R.layout.vod_entry_fixed_width;
    private int mItemLayoutAuto = R.layout.vod_entry_auto_width;
    /**
     * Defaults to AUTO. Existing holders keep the layout they were inflated with, so a new width
     * only shows in holders created afterwards.
     */
    private EntryWidth mEntryWidth = EntryWidth.AUTO;
    private OnEntryClickListener mOnEntryClickListener;

    public enum EntryWidth {
        FIXED, AUTO
    }

    @Inject
    VodEntriesAdapter(LayoutInflater layoutInflater, Validator validator) {
        mLayoutInflater = layoutInflater;
        mValidator = validator;
    }

    /**
     * Entries keep the map's value iteration order, not the order of the integer keys, unless the
     * map itself is ordered.
     */
    public void setEntries (Map<Integer, VodEntry> vodEntries) {
        mEntriesList.clear();
        mEntriesList.addAll(vodEntries.values());
    }

    public void setEntries (List<VodEntry> vodEntries) {
        mEntriesList.clear();
        mEntriesList.addAll(vodEntries);
    }

    public void clear() {
        mEntriesList.clear();
    }

    public void setEntryWidth (EntryWidth entryWidth) {
        mEntryWidth = entryWidth;
    }

    @Override
    public int getItemCount() {
        return mEntriesList.size();
    }

    private int getLayout() {
        // A null mEntryWidth fails here with a NullPointerException before any case is reached.
        switch (mEntryWidth) {
            case AUTO:
                return mItemLayoutAuto;
            case FIXED:
                return mItemLayoutFixed;
            default:
                // Reached only if EntryWidth gains a constant that this switch does not handle.
                throw new RuntimeException("Invalid entry width: " + mEntryWidth);
        }
    }

    @Override
    public VodEntryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Timber.d("VodEntryAdapter.onCreateViewHolder");
        View itemView = mLayoutInflater.inflate(getLayout(), viewGroup, false);
        // The holder gets the shared list, so its positions index the same data that
        // onBindViewHolder reads.
        return new VodEntryViewHolder(itemView, mEntriesList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(VodEntryViewHolder entryViewHolder, final int position) {
        Timber.d("VodEntryAdapter.onBindViewHolder");
        Timber.d("VodEntryAdapter.onBindViewHolder entries count = "+ mEntriesList.size());

        final VodEntry vodEntry = mEntriesList.get(position);

        // Points the holder at the current list; since mEntriesList is never reassigned, this
        // keeps the reference in step rather than swapping data.
        entryViewHolder.setEntriesList(mEntriesList);
        entryViewHolder.vTitle.setText(vodEntry.getName());

        Integer year = vodEntry.getYear();
        // An invalid year clears the text instead of leaving it, so a recycled row does not show
        // the previous entry's year.
        if (mValidator.isValidYear(year)) {
            entryViewHolder.vYear.setText(year.toString());
        } else {
            entryViewHolder.vYear.setText("");
        }

        int placeholder;
        // getType must not be null here. Audio entries get their own placeholder, which is used
        // both while loading and when the poster fails.
        if (vodEntry.getType().equals(VodEntry.Type.AUDIO)) {
            placeholder = R.drawable.entry_audio_poster_placeholder;
        } else {
            placeholder = R.drawable.entry_poster_placeholder;
        }
        // Loading into a recycled ImageView replaces Picasso's earlier request for that view, so a
        // late poster from a previous entry does not land here.
        Picasso.with(entryViewHolder.vPoster.getContext())
                .load(vodEntry.getPoster())
                .placeholder(placeholder)
                .error(placeholder)
                .into(entryViewHolder.vPoster);

        // Set on every bind so the lambda captures this row's entry. It replaces the holder's own
        // listener from the constructor, and because mOnEntryClickListener is read at click time,
        // a listener set later still fires.
        entryViewHolder.itemView.setOnClickListener(v -> {
            if(mOnEntryClickListener!=null)
                mOnEntryClickListener.onClick(vodEntry.getId());
        });

    }

    static class VodEntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ArrayList<VodEntry> mEntriesList;
        ImageView vPoster;
        TextView vTitle;
        TextView vYear;

        VodEntryViewHolder(View itemView, ArrayList<VodEntry> entries) {
            super(itemView);
            itemView.setOnClickListener(this);
            mEntriesList = entries;
            vPoster = (ImageView) itemView.findViewById(R.id.entry_poster);
            vTitle = (TextView) itemView.findViewById(R.id.entry_title);
            vYear = (TextView) itemView.findViewById(R.id.entry_year);
        }

        void setEntriesList(ArrayList<VodEntry> entriesList) {
            mEntriesList = entriesList;
        }

        @Override
        public void onClick(View view) {
            getAdapterPosition();
        }
    }

    /**
     * May be null; clicks are then ignored.
     */
    public void setOnEntryClickListener(OnEntryClickListener onEntryClickListener) {
        mOnEntryClickListener= onEntryClickListener;
    }
}
