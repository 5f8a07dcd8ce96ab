/*
 * Lists ShareParkModel items, showing each park's name and region in one row. The data arrives or
 * is replaced through setDatas, which refreshes the list, and a null list shows no rows.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ShareParkModel;

import app.util2.StringUtils;

import java.util.List;

public class ParkAdapter extends BaseAdapter {

    private List<ShareParkModel> list;
    private Context mContext;

    public ParkAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<ShareParkModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is reached only after setDatas has supplied a
        // list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params declared on the row's root are not
            // applied.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_park_list,
                    null);
            holder = new ViewHolder();
            holder.tvParkName = convertView.findViewById(R.id.tvParkName);
            holder.tvParkRegion = convertView.findViewById(R.id.tvParkRegion);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareParkModel item = (ShareParkModel) getItem(position);
        // Each field is cleared when StringUtils reports it as empty, so a reused row never shows
        // the previous park's name or region.
        if (!StringUtils.isEmpty(item.getParkname())) {
            holder.tvParkName.setText(item.getParkname());
        } else {
            holder.tvParkName.setText("");
        }
        if (!StringUtils.isEmpty(item.getRegionName())) {
            holder.tvParkRegion.setText(item.getRegionName());
        } else {
            holder.tvParkRegion.setText("");
        }
        return convertView;
    }

    /**
     * Cached views of one row, stored in the row's tag so findViewById runs only when a row is
     * first inflated.
     */
    public static  class ViewHolder {
        TextView tvParkName;
        TextView tvParkRegion;
    }
}
