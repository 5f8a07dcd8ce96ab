/*
 * Binds charging records into rows showing address, charger code, power, amount and end time. Each
 * row's close button tags its view with the record's order id and hands it to one shared click
 * listener. Which amount field is shown, and whether the close button appears, depends on a city
 * literal comparison.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class RecordChargeRefreshAdapterNew extends CommonBaseAdapter<ChargeRecodeInfoNew> {
    /**
     * Shared by every row's close button; null until setOnClickListener is called.
     */
    View.OnClickListener onClickListener;

    public RecordChargeRefreshAdapterNew(Context mContext, List<ChargeRecodeInfoNew> mDatas) {
        super(mContext, mDatas);
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_charge;
    }

    @Override
    public void conver(ViewHolderBee holder, final ChargeRecodeInfoNew entity, int position) {
        holder.setText(R.id.record_place, !TextUtils.isEmpty(entity.address) ? entity.address : "");
        holder.setText(R.id.record_charge_plate,
                !TextUtils.isEmpty(entity.chacode) ? entity.chacode : "");

        holder.setText(R.id.record_power, !TextUtils.isEmpty(entity.power) ? entity.power : "");
        // This second call decides the shown power text: the power_zh format string filled with
        // the value, or "" when it is empty.
        holder.setText(R.id.record_power, TextUtils.isEmpty(entity.power) ? "" :
                getContext().getString(R.string.power_zh, entity.power));
        // Build-time city check: the city name is compared with the configured city
        if ("jingdezhen".equals("nanjing")){
            // This branch shows payamount; the else branch shows orderamount. Both go through
            // MathsUtil.formatMoneyData.
            holder.setText(R.id.record_amount, MathsUtil.formatMoneyData(entity.payamount));
            holder.getView(R.id.close).setVisibility(View.VISIBLE);
        }else {
            holder.setText(R.id.record_amount, MathsUtil.formatMoneyData(entity.orderamount));
            // Guarded because holder.getView may return null when the layout lacks a close view.
            if (holder.getView(R.id.close) != null) {
                holder.getView(R.id.close).setVisibility(View.GONE);
            }
        }
        if ("jingdezhen".equals("nanjing")){
            holder.getView(R.id.close).setVisibility(View.VISIBLE);
        }else {
            if (holder.getView(R.id.close) != null) {
                holder.getView(R.id.close).setVisibility(View.GONE);
            }
        }
        if (holder.getView(R.id.close)!= null) {
            // Bound again on every row so the final entity captured is this row's record.
            holder.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id travels to the shared listener as the view tag. onClickListener
                    // must be set before any tap reaches this call.
                    v.setTag(entity.orderid);
                    onClickListener.onClick(v);
                }
            });
        }
        // The row's date is the record's end time.
        holder.setText(R.id.record_date, DateDeserializer.longDateToStr2(entity.endtime));
    }

}
