/*
 * Binds parking records into rows showing area, plate, billed duration, paid amount and entry
 * time, using the common base adapter's holder.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class RecordParkLotRefreshAdapterNew extends CommonBaseAdapter<StopRecodeInfoNew> {
    View.OnClickListener onClickListener;

    public RecordParkLotRefreshAdapterNew(Context mContext, List<StopRecodeInfoNew> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_park_lot;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void conver(ViewHolderBee holder, StopRecodeInfoNew entity, int position) {
        // Null or empty text fields fall back to "" so recycled rows never keep stale text.
        holder.setText(R.id.record_place, !TextUtils.isEmpty(entity.parkingarea) ? entity.parkingarea : "");
        holder.setText(R.id.record_car_plate,
                !TextUtils.isEmpty(entity.carplate) ? entity.carplate : "");
        // Converts the raw duration value into display text via StringsUtil.calcuAcTimeLength.
        holder.setText(R.id.record_bill_duration, StringsUtil.calcuAcTimeLength(entity.duration));

        // The amount shown is actualpay, formatted by MathsUtil.formatMoneyData.
        holder.setText(R.id.record_amount, MathsUtil.formatMoneyData(entity.actualpay));

        // The row's date is the entry time intime, unlike charge records, which show their end
        // time.
        holder.setText(R.id.record_date, DateDeserializer.longDateToStr2(entity.intime));
    }
}
