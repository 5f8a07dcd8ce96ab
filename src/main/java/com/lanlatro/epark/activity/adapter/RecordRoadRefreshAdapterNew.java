/*
 * Binds each roadside parking record to one item_record_road row and wires two taps on it. The
 * delete button passes the row position to the listener set through setOnDelListener, then closes
 * the swipe menu that is open. The cover view opens the detail screen for the record at that
 * position.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.ui.activity.RecordRoadDetailActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 功能:路边停车记录
 */
public class RecordRoadRefreshAdapterNew extends CommonBaseAdapter<StopRecodeInfoNew> implements Subclass.Mark {
    /**
     * Set through setOnDelListener. While it is null, the delete button does nothing and the swipe
     * menu stays open.
     */
    private onSwipeListener mOnSwipeListener;
    /**
     * Same list reference the constructor gives to the base adapter. Cover taps index into it, so
     * a position must still be valid for this list when the tap happens.
     */
    private List<StopRecodeInfoNew> mDatas;
    View.OnClickListener onClickListener;

    public RecordRoadRefreshAdapterNew(Context context, List<StopRecodeInfoNew> infods) {
        super(context, infods);
        mDatas = infods;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_road;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void conver(ViewHolderBee holder, final StopRecodeInfoNew entity, final int position) {
        // The close view is hidden on every bind, so recycled rows never show it.
        holder.getView(R.id.close).setVisibility(View.GONE);

        holder.setText(R.id.record_place, !TextUtils.isEmpty(entity.parkingarea) ? entity.parkingarea : "");
        holder.setText(R.id.record_berth_code, !TextUtils.isEmpty(entity.berthcode) ? entity.berthcode : "");
        // Prefers billduration, falls back to duration, then to an empty string. For example, an
        // empty billduration with duration "2小时" shows "2小时".
        holder.setText(R.id.record_bill_duration, !TextUtils.isEmpty(entity.billduration) ? entity.billduration : (entity.duration != null ? entity.duration : ""));
        // Amount is actualpay formatted by MathsUtil and placed into the rmb_zh string resource.
        holder.setText(R.id.record_amount, getContext().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(entity.actualpay)));
        holder.setText(R.id.record_date, DateDeserializer.longDateToStr2(entity.billstart));

        holder.getView(R.id.btn_record_del).setOnClickListener(v -> {
            if (mOnSwipeListener != null) {
                // The listener is told first, and the open swipe menu is closed only after that
                // call returns.
                mOnSwipeListener.onDel(position);
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.smoothClose();
                }
            }
        });

        holder.getView(R.id.tv_swipe_cover).setOnClickListener(v -> {
            // Looks up the record by position rather than using the bound entity, so it reads
            // whatever sits at that index when the tap happens.
            StopRecodeInfoNew stopRecodeInfo = mDatas.get(position);
            RecordRoadDetailActivity.to(getContext(),stopRecodeInfo);
        });
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        void onDel(int pos);
    }

}
