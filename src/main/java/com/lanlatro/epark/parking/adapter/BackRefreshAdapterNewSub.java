/*
 * A variant of the arrears list that ends with a tips row. Every position except the last is bound
 * as an arrears record, and the last position gets the item_tips_road layout instead.
 * getLayoutId(int) picks the layout for each position, and conver skips binding at that same last
 * position, so both must keep the same test. Record rows show section, entry time, plate, billed
 * duration, exit time and amount due, and pass pay taps to an optional listener.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class BackRefreshAdapterNewSub extends CommonBaseAdapter<ResBackDetail> implements Subclass.Mark {
    private OnBackPaySubmitListener mOnBackPaySubmitListener;

    public void setOnBackPaySubmitListener(OnBackPaySubmitListener mOnBackPaySubmitListener) {
        this.mOnBackPaySubmitListener = mOnBackPaySubmitListener;
    }

    public BackRefreshAdapterNewSub(Context context, List<ResBackDetail> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_back_refresh_new;
    }

    @Override
    public int getLayoutId(int position) {
        // Only the final index gets the tips layout. For a list of 3 items, positions 0 and 1 use
        // item_back_refresh_new and position 2 uses item_tips_road. With one item, that single row
        // is the tips row, so the last data element is never shown as a record.
        return position<getData().size()-1?R.layout.item_back_refresh_new :R.layout.item_tips_road;
    }

    @Override
    public void conver(ViewHolderBee holder, final ResBackDetail info, final int position) {
        // the last row is the tips item and shows no record
        if (position!=getData().size()-1) {
            holder.setText(R.id.tx_berth_place, info.secname);
            // The entry time is formatted the same way as the exit time below.
            holder.setText(R.id.tx_drivein,DateDeserializer.longDateToStr2(info.intime));
            // The plate number goes into the berth code view of the shared layout.
            holder.setText(R.id.tx_berth_code, info.carplate);
            if ("jingdezhen".equals("nanjing")) {
                holder.setText(R.id.tx_berth_duration, info.duration);
            } else {
                holder.setText(R.id.tx_berth_duration, info.billduration);
            }
            holder.setText(R.id.tx_berth_time, DateDeserializer.longDateToStr2(info.outtime));
            holder.setText(R.id.tx_should_pay, "￥" + MathsUtil.formatMoneyData(info.shouldpay));

            holder.setTextClick(R.id.back_btn_submit, getContext().getString(R.string.payment_arrears_item_go), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBackPaySubmitListener != null)
                        mOnBackPaySubmitListener.onBackPaySubmit(info, position);
                }
            });

            holder.setViewsGone(new int[]{R.id.tx_before_pay, R.id.tx_discount_rate}, info.isDiscount());
            holder.setText(R.id.tx_discount_rate, getContext().getString(R.string.discount_rare, MathsUtil.formatDiscountData(info.discountrate)));

            TextView tBeforePay = (TextView) holder.getView(R.id.tx_before_pay);
            // Filled only when the layout has the original-price view. The strike-through marks it
            // as the price before the discount.
            if (tBeforePay != null) {
                String formatMoneyDataNumber = MathsUtil.formatMoneyDataNumber(String.valueOf(info.price));
                tBeforePay.setText(getContext().getString(R.string.rmb, formatMoneyDataNumber));
                tBeforePay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }


    public interface OnBackPaySubmitListener {
        void onBackPaySubmit(ResBackDetail info,int position);
    }


}
