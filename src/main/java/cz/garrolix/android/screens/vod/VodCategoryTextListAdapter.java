/*
 * Backs a text list of VOD categories, with a synthetic all-categories row placed first on each
 * update. Selection has two modes: setSelected marks a row by category id, and a row click marks
 * it by position. While an id is set it takes precedence, and any click clears it. getView paints
 * each row from that state, and clicks ask OnCategoryClickListener whether to accept the new
 * selection.
 */
package cz.garrolix.android.screens.vod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.garrolix.android.R;
import cz.garrolix.android.dependencies.MyActivityScope;
import cz.garrolix.androidapi.model.vod.VodCategory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@MyActivityScope
public class VodCategoryTextListAdapter extends BaseAdapter {
    /**
     * Id of the synthetic first row; the click listener receives it like any real category id.
     */
    public static final long ALL_CATEGORIES_ID = -9253660L;
    /**
     * Sentinel shared by the int position and the widened long id, so calling setSelected with
     * this value has the same effect as clearing id selection.
     */
    private static final int NOT_SELECTED = -89107751;
    @Inject
    LayoutInflater         mInflater;
    private List<VodCategory> mVodCategories = new ArrayList<>();
    private final String mAllCategoriesStr;
    private int mSelectedPosition = NOT_SELECTED;
    private long mSelectedCategoryId = NOT_SELECTED;
    private final int mBgColor;
    private final int mSelectedBgColor;
    private final int mTextColor;
    private final int mSelectedTextColor;

    private OnCategoryClickListener mListener;


    @Inject
    VodCategoryTextListAdapter(LayoutInflater inflater,
                               @Named("allCategoriesStr") String allCategoriesStr,
                               @Named("leftDrawerVodCatBgColor") int bgColor,
                               @Named("leftDrawerSelectedVodCatBgColor") int selectedBgColor,
                               @Named("leftDrawerTextColor") int textColor,
                               @Named("leftDrawerSelectedTextColor") int selectedTextColor) {
        mInflater = inflater;
        mAllCategoriesStr = allCategoriesStr;
        mBgColor = bgColor;
        mSelectedBgColor = selectedBgColor;
        mTextColor = textColor;
        mSelectedTextColor = selectedTextColor;
    }

    @Override
    public int getCount() {
        return mVodCategories.size();
    }

    @Override
    public Object getItem(int i) {
        return mVodCategories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mVodCategories.get(i).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the click handler and colors below are always
        // reset because that row may have shown another position.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.vod_category_row, parent, false);
        }
        // The handler captures this call's position. With no listener set, a click only clears the
        // id selection and nothing is repainted.
        convertView.setOnClickListener(v -> {
            mSelectedCategoryId = NOT_SELECTED;     // clear the id-based selection so that the position-based one is used
            long id = getItemId(position);
            if (mListener != null) {
                boolean doContinue = mListener.onClick(id);
                if (doContinue) {
                    // Only an accepted click moves the highlight. The immediate background change
                    // covers the clicked row until notifyDataSetChanged repaints the rest.
                    mSelectedPosition = position;
                    v.setBackgroundColor(mSelectedBgColor);
                    notifyDataSetChanged();
                }
            }
        });

        TextView categoryTitle = (TextView) convertView.findViewById(R.id.pvr_category_title);
        VodCategory category = mVodCategories.get(position);
        categoryTitle.setText(category.getName());
        boolean isSelected = false;
        // Example: after setSelected(42), the row whose category id is 42 is highlighted wherever
        // it sits. After a click on position 3, the row at index 3 is highlighted, even after
        // updateCategories changes the list.
        if (mSelectedCategoryId != NOT_SELECTED) {
            if (category.getId() == mSelectedCategoryId)
                isSelected = true;
        } else {
            if (position == mSelectedPosition)
                isSelected = true;
        }

        if (isSelected) {
            convertView.setBackgroundColor(mSelectedBgColor);
            categoryTitle.setTextColor(mSelectedTextColor);
        } else {
            convertView.setBackgroundColor(mBgColor);
            categoryTitle.setTextColor(mTextColor);
        }

        return convertView;
    }

    private void addAllCategoriesItem() {
        VodCategory allCategories = new VodCategory();
        allCategories.setId(ALL_CATEGORIES_ID);
        allCategories.setName(mAllCategoriesStr);
        mVodCategories.add(allCategories);
    }

    public void updateCategories(List<VodCategory> vodCategories) {
        mVodCategories.clear();
        addAllCategoriesItem();
        // The resulting order is the all-categories row at index 0, then the given categories in
        // order; an empty list yields that single row.
        mVodCategories.addAll(vodCategories);
        notifyDataSetChanged();     // update on UI thread!
    }

    public void setListener(OnCategoryClickListener listener) {
        mListener = listener;
    }

    public void setSelected(long categoryId) {
        mSelectedCategoryId = categoryId;
        notifyDataSetChanged();
    }

    /**
     * Clears both modes, so no row is highlighted.
     */
    public void setNoVodCategorySelected() {
        mSelectedCategoryId = NOT_SELECTED;
        mSelectedPosition = NOT_SELECTED;
        notifyDataSetChanged();
    }


    public interface OnCategoryClickListener {
        /**
         * Returning true makes the clicked row the selection. Returning false leaves the id
         * selection cleared, but rows repaint only on the next data change.
         */
        boolean onClick(long categoryId);
    }
}
