/*
 * Binds coupon rows and, when a listener is given, also works as a picker. Title, price, validity,
 * limit and status texts fall back to empty strings on null fields. The coupon whose couponno
 * equals the id given at construction gets the check mark, and a click on a usable coupon goes to
 * the listener.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 优惠券列表：显示名称、抵扣金额、有效期和使用限制；可用的券点击后交给选择监听，当前选中的券打勾
 */
public class CouponAdapterForRv extends CommonAdapter<ResCouponEntity> {

    /**
     * Set once in the constructor and never changed here, so the check mark moves only if a new
     * adapter is built.
     */
    private String mSelectCouponId;
    private OnSelectCouponListener mListener;

    public interface OnSelectCouponListener {
        void onSelectCoupon(ResCouponEntity entity);
    }

    public CouponAdapterForRv(Context context, List<ResCouponEntity> datas, String selectCouponId, OnSelectCouponListener listener) {
        super(context, datas);
        mSelectCouponId = selectCouponId;
        mListener = listener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_coupon_rv;
    }

    @Override
    protected void convert(ViewHolder holder, final ResCouponEntity entity, int position) {
        holder.setText(R.id.tx_coupon_title, entity.title != null ? entity.title : "");
        // 折扣券显示折扣名称，补贴券显示金额
        String price;
        // deductname wins over amount; with only amount set, the amount goes through
        // MathsUtil.formatMoneyData and 元 is appended.
        if (!TextUtils.isEmpty(entity.deductname)) {
            price = entity.deductname;
        } else if (!TextUtils.isEmpty(entity.amount)) {
            price = MathsUtil.formatMoneyData(entity.amount) + "元";
        } else {
            price = "";
        }
        holder.setText(R.id.tx_coupon_price, price);
        holder.setText(R.id.tx_coupon_time, getValidTime(entity));
        String limit = !TextUtils.isEmpty(entity.consumelimit) ? entity.consumelimit
                : (entity.description != null ? entity.description : "");
        holder.setText(R.id.tx_coupon_limit, limit);
        holder.setText(R.id.tx_coupon_status, entity.statusdesc != null ? entity.statusdesc : "");

        boolean usable = entity.isUsable();
        holder.getConvertView().setEnabled(usable);
        boolean selected = !TextUtils.isEmpty(mSelectCouponId) && mSelectCouponId.equals(entity.couponno);
        // && binds before ?:, so the mark shows only when a listener exists and the row is
        // selected; in plain list mode no row is ever marked.
        holder.setVisible(R.id.iv_coupon_select, mListener != null && selected ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind because holders are reused, so the closure must
        // refer to this row's entity and not the one the holder showed before.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不可用的券不能选择
                if (mListener != null && entity.isUsable()) {
                    mListener.onSelectCoupon(entity);
                }
            }
        });
    }

    private String getValidTime(ResCouponEntity entity) {
        if (entity.endtime == null) {
            return entity.timelimit != null ? entity.timelimit : "";
        }
        // endtime and starttime are read as epoch milliseconds and shown in the device time zone;
        // both present gives yyyy.MM.dd-yyyy.MM.dd, and endtime alone gives 有效期至 followed by the
        // end date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String end = format.format(new Date(entity.endtime));
        if (entity.starttime == null) {
            return "有效期至" + end;
        }
        return format.format(new Date(entity.starttime)) + "-" + end;
    }
}
