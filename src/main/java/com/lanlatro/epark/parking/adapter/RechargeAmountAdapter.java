/*
 * Shows preset recharge amounts in a RecyclerView, with the amounts added through addData. One
 * position can be marked as selected, and every change to the data or the selection redraws the
 * whole list.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 充值页的预设金额，选中的一项高亮
 */
public class RechargeAmountAdapter extends CommonAdapter<Integer> {

    /**
     * -1 matches no position, so no row is highlighted.
     */
    private int selectedPosition = -1;

    public RechargeAmountAdapter(Context context) {
        super(context, new ArrayList<Integer>());
    }

    /**
     * Amounts are appended to what is already there and duplicates are kept; for example, adding
     * 50 twice gives two rows of 50.
     */
    public void addData(Integer... amounts) {
        mList.addAll(Arrays.asList(amounts));
        notifyDataSetChanged();
    }

    /**
     * The position is not checked against the list size; a value outside the list just leaves
     * every row unselected.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelectedPosition() {
        setSelectedPosition(-1);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_recharge_amount;
    }

    @Override
    protected void convert(ViewHolder holder, Integer amount, int position) {
        // An amount of 50, for example, is shown as "50元".
        holder.setText(R.id.tx_recharge_amount, amount + "元");
        holder.setSelected(R.id.tx_recharge_amount, position == selectedPosition);
    }
}
