/*
 * Adapter for a list of card areas that shows each entry's canname in a shared single-text row. It
 * keeps one selected entry, chosen by position and read back through getSelectData. Every reload
 * through notifyData clears that selection.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.base.CommonAdapter;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionList;

import java.util.ArrayList;
import java.util.List;

public class MonthCardAreaAdapter extends CommonAdapter<ReCardSectionList, MonthCardAreaAdapter.ViewHolder> {
    /**
     * The chosen area, or null when nothing is chosen, the list was reloaded or the last position
     * was out of range.
     */
    private ReCardSectionList mReCardSectionList;

    public MonthCardAreaAdapter() {
        super(new ArrayList<>());
    }

    public void notifyData(List<ReCardSectionList> list) {
        // The selection is cleared before reloading, so it never points at an entry from the old
        // list.
        mReCardSectionList = null;
        this.list.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        // Any position outside 0 to getCount()-1, such as -1, clears the selection instead of
        // throwing.
        if (position >= 0 && position < getCount()) {
            mReCardSectionList = getItem(position);
        } else {
            mReCardSectionList = null;
        }
    }

    public ReCardSectionList getSelectData() {
        return mReCardSectionList;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.trinity_item_card_section_common;
    }

    @Override
    protected ViewHolder onBindHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindView(ViewHolder holder, Context context, ReCardSectionList data, int position) {
        // A null canname shows as an empty row text.
        holder.text.setText(data.canname != null ? data.canname : "");
    }

    public class ViewHolder extends CommonAdapter.ViewHolder {
        @BindView(R.id.item_card_section_text)
        TextView text;

        public ViewHolder(View view) {
            super(view);
            // Fills the text field through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
