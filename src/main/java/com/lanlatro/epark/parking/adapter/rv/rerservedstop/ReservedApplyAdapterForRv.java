/*
 * Lists the user's plates when making a reservation. Plates that are already reserved show a state
 * label instead of a check icon, and the check icon shows whether a plate is selected.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 预约时选择车牌：已预约的车牌不可选，选中的打勾
 */
public class ReservedApplyAdapterForRv extends CommonAdapter<ResCarPlate> {

    public ReservedApplyAdapterForRv(Context context, List<ResCarPlate> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_reserved_apply_car;
    }

    @Override
    protected void convert(ViewHolder holder, ResCarPlate info, int position) {
        holder.setText(R.id.tx_reserved_car_num, info.carnumber);
        // The state label and the check icon are never shown together. A reserved plate hides its
        // check icon whatever isSelelct returns.
        holder.setVisible(R.id.tx_reserved_car_state, info.isReserved());
        holder.setSelected(R.id.img_reserved_car_check, info.isSelelct());
        holder.setVisible(R.id.img_reserved_car_check, !info.isReserved());
    }
}
