/*
 * A recycler adapter that shows each move-car history entry in the movecar_historyitem layout,
 * binding its title, address and car description to three text views.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.HistoryItemInfo_MoveCar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HistoryListAdapter_MoveCar  extends CommonAdapter<HistoryItemInfo_MoveCar>{


    public HistoryListAdapter_MoveCar(Context context, List<HistoryItemInfo_MoveCar> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.movecar_historyitem;
    }

    @Override
    protected void convert(ViewHolder holder, HistoryItemInfo_MoveCar historyItemInfo_moveCar, int position) {
        holder.setText(R.id.title,historyItemInfo_moveCar.getTitle());
        holder.setText(R.id.address,historyItemInfo_moveCar.getAddress());
        // The car description from getCardesc fills the view with id carnum.
        holder.setText(R.id.carnum,historyItemInfo_moveCar.getCardesc());
    }



}
