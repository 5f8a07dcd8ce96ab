/*
 * Supplies the row layout and binding for park-lot entries in a multi-type RecyclerView list of
 * NearInfo. isForViewType claims only items whose isParkType is true, and convert fills in the
 * name, the address with the distance, and the free-space count.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/***
 * 定点位置列表
 */
public class BerthListItemOneFroRv implements ItemViewDelegate<NearInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_near_park_lot;
    }

    @Override
    public boolean isForViewType(NearInfo item, int position) {
        // Items that return false here are left to other delegates registered with the adapter.
        return item.isParkType();
    }

    @Override
    public void convert(ViewHolder holder, NearInfo entity, int position) {
        TextView mAddDetailTv =  (TextView)holder.getView(R.id.address_detail_tv);
        TextView mDistanceTv = (TextView)holder.getView(R.id.distance_tv);
        TextView mEmptyCountTv = (TextView)holder.getView(R.id.park_empty_count_tv);
        mAddDetailTv.setText(entity.getName());
        // The address comes first with six spaces before the distance text, so "X Road" and "300m"
        // display as "X Road      300m".
        mDistanceTv.setText(MajorEx.getNotEmptyStr(entity.getAddress()).concat("      ").concat(entity.getDistanceString()));
        mEmptyCountTv.setText(entity.getRest());
        // city-specific branch, compiled with fixed city codes
        if ("zhuzhou".equals("nanjing")){
            holder.setText(R.id.near_park_total_tips,"总车位");
            mEmptyCountTv.setText(entity.getTotal());
        }
    }

}
