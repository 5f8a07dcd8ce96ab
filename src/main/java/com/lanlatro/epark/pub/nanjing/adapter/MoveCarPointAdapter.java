/*
 * Lists PoiBean results by title, one row per bean. The data is supplied or replaced through
 * setDatas, which refreshes the list. Each row holds a name view and a navigation view, but only
 * the name is filled here; the navigation view keeps whatever its layout defines.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.PoiBean;

import app.util2.StringUtils;

import java.util.List;

public class MoveCarPointAdapter extends BaseAdapter {

    private List<PoiBean> mList;
    private Context mContext;

    public MoveCarPointAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<PoiBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so rows are built only after setDatas supplies a non-null
        // list.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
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
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_convenience,
                    null);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvNavigation = convertView.findViewById(R.id.tvNavigation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiBean item = (PoiBean) getItem(position);
        // When StringUtils reports the title as empty, the text is cleared so a reused row does
        // not keep an earlier title.
        if (!StringUtils.isEmpty(item.getTitleName())) {
            holder.tvName.setText(item.getTitleName());
        } else {
            holder.tvName.setText("");
        }
        return convertView;
    }

    /**
     * Cached views of one row, stored in the row's tag so findViewById runs only when a row is
     * first inflated.
     */
    public static  class ViewHolder {
        TextView tvName;
        TextView tvNavigation;
    }
}
