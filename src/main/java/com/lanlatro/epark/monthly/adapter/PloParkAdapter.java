/*
 * A RecyclerView adapter that shows each PloNameInfo as a ploname_item_layout row with its name
 * and num fields. It has no click handling.
 */
package com.lanlatro.epark.monthly.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.monthly.entity.PloNameInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PloParkAdapter extends CommonAdapter<PloNameInfo> {

    public PloParkAdapter(Context context, List<PloNameInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.ploname_item_layout;
    }

    @Override
    protected void convert(ViewHolder holder, PloNameInfo ploNameInfo, int position) {
        // Both fields are passed straight to the holder with no empty-value substitution, unlike
        // the other adapters' getNotEmptyStr calls.
        holder.setText(R.id.name,ploNameInfo.name);
        holder.setText(R.id.num,ploNameInfo.num);
    }
}
