/*
 * Adapter for a list of bound cars that shows each plate number in the shared single-text row
 * layout. It keeps one selected car, chosen by position and read back through getSelectData. Every
 * reload through notifyData clears that selection.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.base.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MonthCardPlateAdapter extends CommonAdapter<BindCarInfo, MonthCardPlateAdapter.ViewHolder> {
    /**
     * The chosen car, or null when nothing is chosen, the list was reloaded or the last position
     * was out of range.
     */
    private BindCarInfo mSelectBindCarInfo;

    public MonthCardPlateAdapter() {
        super(new ArrayList<>());
    }

    public void notifyData(List<BindCarInfo> list) {
        // The selection is cleared before reloading, so it never points at a car from the old
        // list.
        mSelectBindCarInfo = null;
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
            mSelectBindCarInfo = getItem(position);
        } else {
            mSelectBindCarInfo = null;
        }
    }

    public BindCarInfo getSelectData() {
        return mSelectBindCarInfo;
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
    protected void onBindView(ViewHolder holder, Context context, BindCarInfo data, int position) {
        // A null plate number shows as an empty row text.
        holder.text.setText(data.getCarnumber() != null ? data.getCarnumber() : "");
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
