/*
 * Pages through the user's current parking orders, each page showing the fee side of one order:
 * amount paid or due, entry time, berth, vehicle type, plate, road section and an action button.
 * Each call to instantiateItem inflates a fresh page, and destroyItem removes it. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged rebuilds every page from the shared list. The
 * button carries its page index as a tag; onClick reads that index back, looks the order up and
 * passes it to the registered OnParkingPayClickListener.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

import java.util.List;

/**
 * @描述 当前停车 - 费用。
 */
public class ParkingBottomPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * The list is held by reference, so edits made by its owner appear only after
     * notifyDataSetChanged rebuilds the pages.
     */
    private List<ParkingOrderInfo> list;
    private OnParkingPayClickListener mOnParkingPayClickListener;

    public ParkingBottomPagerAdapter(List<ParkingOrderInfo> list) {
        this.list = list;
    }

    /**
     * Returns null when the list is null or the index is at or past its end. Callers such as
     * onClick reject negative indexes before calling.
     */
    public ParkingOrderInfo getItem(int position) {
        return list != null && list.size() > position ? list.get(position) : null;
    }


    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes ViewPager destroy and re-create all pages on
        // notifyDataSetChanged, so edited orders are redrawn.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @LayoutRes
    public int getLayoutRes() {
        return R.layout.trinity_page_home_parking_bottom;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context)
                .inflate(getLayoutRes(), container, false);
        // The page is attached to the container here, and the same view is returned as the key
        // that isViewFromObject compares by identity.
        container.addView(view);

        ParkingOrderInfo item = getItem(position);
        handleView(context, view, item, position);
        return view;
    }

    /**
     * item is used without a null check, so position must fall inside the list.
     */
    public void handleView(Context context, View view, ParkingOrderInfo item, int position) {
        // 去缴费按钮
        TextView tvToPay = view.findViewById(R.id.fast_park_btn);
        tvToPay.setTag(position); // 利用tag传值
        tvToPay.setOnClickListener(this);
        // The button starts hidden, and only the order-state branches below reveal it. An order
        // that matches none of them shows no button.
        tvToPay.setVisibility(View.GONE);
        // 金额
        TextView tvAmountLabel = view.findViewById(R.id.fast_park_amount_label);
        TextView tvAmount = view.findViewById(R.id.fast_park_amount);
        TextView tvDiscountRate = view.findViewById(R.id.fast_park_discount_rate);
        // 预付
        if (item.isPrePaid()) {
            tvAmountLabel.setText("已付金额");
            String amount = context.getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(item.actualpay));
            tvAmount.setText(amount);
        } else {
            tvAmountLabel.setText("应付金额");
            String amount = context.getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(item.payprice));
            tvAmount.setText(amount);
        }
        // 折扣
        if ("xian".equals("nanjing") && item.isDiscount() && !TextUtils.isEmpty(item.orderprice)) {
            tvDiscountRate.setText(context.getString(R.string.discount_rare, MathsUtil.formatDiscountData(item.discountrate)));
            tvDiscountRate.setVisibility(View.VISIBLE);
            // 显示原价
            String originAmount = context.getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(item.orderprice));
            String amount = tvAmount.getText().toString();
            amount = amount + "(" + originAmount + ")";
            SpannableString spanText = new SpannableString(amount);
            spanText.setSpan(new StrikethroughSpan(), amount.indexOf("(") + 1, amount.indexOf(")"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAmount.setText(spanText);
        } else {
            tvDiscountRate.setVisibility(View.GONE);
        }
        // 徐州
        if ("xuzhou".equals("nanjing") && item.isApplyWayForPDA()) {
            // 可缴费
            if (Configurator.support().isNeedContribute() && item.isCanContribute()) {
                tvToPay.setText("去缴费");
                tvToPay.setVisibility(View.VISIBLE);
            }
        }
        // 预付
        else if (item.isPrePaid()) {
            tvToPay.setText("续费");
            tvToPay.setVisibility(View.VISIBLE);
        }
        // 后付
        else if (item.isPostPaid()) {
            // 等待监管确认
            if (item.isVerSupervisor()) {
                // While the order waits for supervisor confirmation, the button serves as a status
                // label. Removing its listener makes taps on it do nothing.
                tvToPay.setOnClickListener(null);
                tvToPay.setText("等待监管员确认");
                tvToPay.setVisibility(View.VISIBLE);
            }
            // 可缴费
            else if (Configurator.support().isNeedContribute() && item.isCanContribute() && !"xuzhou".equals("nanjing")) {
                // A postpaid order shows the pay button only when the configuration requires
                // payment and the order allows it; otherwise the button stays hidden.
                tvToPay.setText("去缴费");
                tvToPay.setVisibility(View.VISIBLE);
            }
        }
        // 入场时间
        TextView tvStartTime = view.findViewById(R.id.fast_park_start_time);
        tvStartTime.setText(DateDeserializer.longDateToStr3(item.intime));
        // 泊位编号
        TextView tvBerthNo = view.findViewById(R.id.fast_park_berth_no);
        tvBerthNo.setText(item.berthcode != null ? item.berthcode : "");
        // 车辆类型
        TextView tvCarType = view.findViewById(R.id.fast_park_car_type);
        tvCarType.setText(item.getVehicleTypeStr());
        // 车牌号
        View lCarPlate = view.findViewById(R.id.fast_park_car_plate_layout);
        View dCarPlate = view.findViewById(R.id.fast_park_car_plate_divider);
        TextView tvCarPlate = view.findViewById(R.id.fast_park_car_plate);
        // The plate row and the section row each hide together with their dividers when the value
        // is empty, so no blank row or orphan divider is left behind.
        if (!TextUtils.isEmpty(item.carnumber)) {
            tvCarPlate.setText(item.carnumber);
            lCarPlate.setVisibility(View.VISIBLE);
            dCarPlate.setVisibility(View.VISIBLE);
        } else {
            lCarPlate.setVisibility(View.GONE);
            dCarPlate.setVisibility(View.GONE);
        }
        // 停车地点
        View lAddress = view.findViewById(R.id.fast_park_address_layout);
        View dAddress = view.findViewById(R.id.fast_park_address_divider);
        TextView tvAddress = view.findViewById(R.id.fast_park_address);
        if (!TextUtils.isEmpty(item.sectionname)) {
            tvAddress.setText(item.sectionname);
            lAddress.setVisibility(View.VISIBLE);
            dAddress.setVisibility(View.VISIBLE);
        } else {
            lAddress.setVisibility(View.GONE);
            dAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when no listener is set, the tag is not an Integer, or the index is
        // negative or past the end of the list. Only the pay button's id is dispatched.
        if (mOnParkingPayClickListener != null) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof Integer) {
                int position = (int) tag;
                if (position >= 0) {
                    ParkingOrderInfo item = getItem(position);
                    if (item != null) {
                        switch (v.getId()) {
                            case R.id.fast_park_btn:
                                mOnParkingPayClickListener.onParkingPayClick(item);
                                break;
                        }
                    }
                }
            }
        }
    }

    public void setOnParkingPayClickListener(OnParkingPayClickListener listener) {
        mOnParkingPayClickListener = listener;
    }

    public interface OnParkingPayClickListener {
        void onParkingPayClick(@NonNull ParkingOrderInfo orderInfo);
    }

}
