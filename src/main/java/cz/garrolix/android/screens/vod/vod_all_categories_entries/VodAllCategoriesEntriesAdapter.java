/*
 * Shows one row per VodCategory, each with a name, a detail view and a horizontal RecyclerView of
 * that category's entries, which a VodEntriesAdapter backs. Entries are held in a map by category
 * id and filled through setEntries. A row whose category has no entries yet shows a progress bar
 * and asks the display listener to load them. The later setEntries call refreshes the list, so the
 * row is bound again and shows its entries. Clicks on a category or on an entry go to listeners
 * the owner sets.
 */
package cz.garrolix.android.screens.vod.vod_all_categories_entries;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.MyActivityScope;
import cz.garrolix.android.screens.vod.OnEntryClickListener;
import cz.garrolix.android.screens.vod.vod_entries.VodEntriesAdapter;
import cz.garrolix.androidapi.model.vod.VodCategory;
import cz.garrolix.androidapi.model.vod.VodEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

@MyActivityScope
public class VodAllCategoriesEntriesAdapter extends ArrayAdapter<VodCategory> {
    @Inject
    LayoutInflater mInflater;

    @Inject
    Provider<VodEntriesAdapter> mVodCategoryEntriesAdapterProvider;

    private OnCategoryDetailClickListener mOnClickListener;
    private OnDisplayCategoryEntriesListener mOnDisplayListener;
    private OnEntryClickListener mOnEntryClickListener;

    /**
     * An absent key means that category's entries have not arrived; a later put for the same id
     * replaces the earlier list.
     */
    private Map<Long, List<VodEntry>> mIdToVodEntries = new HashMap<>();

    @Inject
    VodAllCategoriesEntriesAdapter(Context context) {
        // Resource id 0 is never used because getView inflates its own layout; a growable
        // ArrayList lets clear and addAll change the rows.
        super(context, 0, new ArrayList<>());
        Timber.d("VodAllCategoriesEntriesAdapter.construct");
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        Timber.d("VodAllCategoriesEntriesAdapter.getView: position = " + position);
        VodCategory category = getItem(position);
        // A null item would leave the row without an id to load or report, so binding stops here.
        if(category == null) {
            throw new RuntimeException("Category on position " + String.valueOf(position) + " is not available");
        }
        Long categoryId = category.getId();

        // Reuses a recycled row view, which may still hold the inner adapter and entries of
        // another category.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.vod_category, parent, false);
        }

        TextView entryName = (TextView) convertView.findViewById(R.id.category_name);
        entryName.setText(category.getName());
        TextView entryDetail = (TextView) convertView.findViewById(R.id.category_detail);

        // Captures this row's id, so the name and detail views report the same category; the
        // listener field is read at click time, so one set after binding still works.
        View.OnClickListener onCategoryDetailViewClickListener = view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(categoryId);
            }
        };

        entryName.setOnClickListener(onCategoryDetailViewClickListener);
        entryDetail.setOnClickListener(onCategoryDetailViewClickListener);

        RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.category_entries_list);
        recyclerView.setHasFixedSize(true);
        // Only a new row view lacks a layout manager; a recycled one keeps its horizontal manager.
        if(recyclerView.getLayoutManager() == null) {
            Timber.d("VodAllCategoriesEntriesAdapter.getView recyclerView.getLayoutManager() == null");
            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(llm);
        }
        else {
            Timber.d("VodAllCategoriesEntriesAdapter.getView recyclerView.getLayoutManager() EXISTS");
        }

        List<VodEntry> vodEntries = mIdToVodEntries.get(categoryId);

        VodEntriesAdapter adapter = (VodEntriesAdapter) recyclerView.getAdapter();
        if(adapter == null) {
            adapter = mVodCategoryEntriesAdapterProvider.get();
            adapter.setEntryWidth(VodEntriesAdapter.EntryWidth.FIXED);
            recyclerView.setAdapter(adapter);
            Timber.d("VodAllCategoriesEntriesAdapter.getView recyclerView.getAdapter() == null");
        }
        else {
            // A recycled inner adapter still holds the previous category's entries, so it is
            // emptied while this category is still loading.
            if(vodEntries == null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            Timber.d("VodAllCategoriesEntriesAdapter.getView recyclerView.getAdapter() EXISTS");
        }
        // Set again on every bind, so clicks on any inner adapter, new or reused, reach the
        // current listener.
        adapter.setOnEntryClickListener(entryId -> {
            if(mOnEntryClickListener != null) {
                mOnEntryClickListener.onClick(entryId);
            }
        });

        View progressBar = convertView.findViewById(R.id.progress_bar);

        // Example: the row for id 7 is bound with no map entry, so the progress bar shows and
        // onDisplayCategoryEntries(7) is called, again on each bind until entries arrive. Then
        // setEntries(7, list) stores the list and refreshes, and the next bind shows it.
        if(vodEntries == null) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if(mOnDisplayListener != null) {
                mOnDisplayListener.onDisplayCategoryEntries(categoryId);
            }
        }
        else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setEntries(vodEntries);
            adapter.notifyDataSetChanged();
        }

        return convertView;
    }

    public void setOnClickListener(OnCategoryDetailClickListener listener) {
        mOnClickListener = listener;
    }

    void setOnDisplayListener(OnDisplayCategoryEntriesListener onDisplayListener) {
        mOnDisplayListener = onDisplayListener;
    }

    /**
     * Refreshes all rows so any row showing this category is bound again with the stored list.
     */
    public void setEntries(long categoryId, List<VodEntry> vodEntries) {
        mIdToVodEntries.put(categoryId, vodEntries);
        notifyDataSetChanged();
    }

    void setOnEntryClickListener(OnEntryClickListener onEntryClickListener) {
        mOnEntryClickListener = onEntryClickListener;
    }

    interface OnCategoryDetailClickListener {
        void onClick(long categoryId);
    }

    interface OnDisplayCategoryEntriesListener {
        void onDisplayCategoryEntries(long categoryId);
    }
}
