/*
 * Binds each arrears record (ResBackDetail) into one item_back_refresh_new row and reports a tap
 * on that row's pay button to a listener. The base adapter uses getLayoutId for the row layout and
 * conver for each item. conver fills in the section name, berth code, billed duration, exit time
 * and amount due, then sets the discount views and a struck-through original price. The listener
 * is optional and can be set or replaced at any time, because each click reads the field when it
 * fires.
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

public class BackRefreshAdapterNew extends CommonBaseAdapter<ResBackDetail> implements Subclass.Mark {
    /**
     * Null until setOnBackPaySubmitListener is called, and pay taps are ignored while it is null.
     */
    private OnBackPaySubmitListener mOnBackPaySubmitListener;

    public void setOnBackPaySubmitListener(OnBackPaySubmitListener mOnBackPaySubmitListener) {
        this.mOnBackPaySubmitListener = mOnBackPaySubmitListener;
    }

    public BackRefreshAdapterNew(Context context, List<ResBackDetail> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_back_refresh_new;
    }

    @Override
    public void conver(ViewHolderBee holder, final ResBackDetail info, final int position) {
        holder.setText(R.id.tx_berth_place,info.secname);
        holder.setText(R.id.tx_berth_code,info.berthcode);
        if ("jingdezhen".equals("nanjing")){
            holder.setText(R.id.tx_berth_duration,  info.duration);
        }else{
            holder.setText(R.id.tx_berth_duration,info.billduration);
        }
        holder.setText(R.id.tx_berth_time,DateDeserializer.longDateToStr2(info.outtime));
        // The amount due is shown after a currency sign, and MathsUtil does the number formatting.
        holder.setText(R.id.tx_should_pay,"￥"+MathsUtil.formatMoneyData(info.shouldpay));

        holder.setTextClick(R.id.back_btn_submit,getContext().getString(R.string.payment_arrears_item_go), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets this row's record and the position the row was bound with.
                if (mOnBackPaySubmitListener!=null)
                    mOnBackPaySubmitListener.onBackPaySubmit(info,position);
            }
        });

        holder.setViewsGone(new int[]{R.id.tx_before_pay,R.id.tx_discount_rate},info.isDiscount());
        holder.setText(R.id.tx_discount_rate,getContext().getString(R.string.discount_rare,MathsUtil.formatDiscountData(info.discountrate)));

        // The original price view may be missing from the layout, so it is filled only when found.
        // The strike-through marks it as the price before the discount.
        TextView tBeforePay=(TextView) holder.getView(R.id.tx_before_pay);
        if (tBeforePay!=null){
            String formatMoneyDataNumber=MathsUtil.formatMoneyDataNumber(String.valueOf(info.price));
            tBeforePay.setText(getContext().getString(R.string.rmb,formatMoneyDataNumber));
            tBeforePay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    public interface OnBackPaySubmitListener {
        void onBackPaySubmit(ResBackDetail info,int position);
    }


}
