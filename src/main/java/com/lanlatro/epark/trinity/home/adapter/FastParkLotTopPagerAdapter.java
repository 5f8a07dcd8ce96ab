/*
 * ViewPager adapter for the top panel of current parking orders. It caches each inflated page in
 * mViewList and rebinds the cached view on later instantiateItem calls for the same index. Each
 * page shows parked time, plate, and an amount or a leave message, held in a private ViewHolder in
 * the view's tag. isTiming switches between the time label and the plate. notifyTimeStatus applies
 * that switch to cached pages, and notifyTime refreshes only the time text. Callers can therefore
 * update pages repeatedly without re-creating them.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

public class FastParkLotTopPagerAdapter extends PagerAdapter {
    private List<ParkingLotOrderInfo> list;
    /**
     * Each newly inflated page is appended here and later looked up by position; entries are never
     * removed, not even in destroyItem.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * This starts false, so pages first show the plate and hide the time label.
     */
    private boolean isTiming;

    public FastParkLotTopPagerAdapter(List<ParkingLotOrderInfo> list) {
        this.list = list;
    }

    public ParkingLotOrderInfo getItem(int position) {
        return list == null || list.size() <= position ? null : list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces re-instantiation after notifyDataSetChanged, which rebinds the
        // cached views with current data.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view leaves the container but stays in mViewList, so instantiateItem can add the
        // same view back.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view;
        // A cached page is rebound with the current item before it is re-added, so it reflects
        // list changes.
        if (position < mViewList.size()) {
            view = mViewList.get(position);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            onBindViewHolder(context, viewHolder, getItem(position), position);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.trinity_page_home_park_list_top, container, false);
            ViewHolder viewHolder = new ViewHolder(view, position);
            view.setTag(viewHolder);
            onBindViewHolder(context, viewHolder, getItem(position), position);
            mViewList.add(view);
        }
        container.addView(view);
        return view;
    }

    private void onBindViewHolder(Context context, ViewHolder holder, ParkingLotOrderInfo income, int position) {
        // The label and the plate swap visibility on every bind according to isTiming.
        holder.tvTimeLabel.setVisibility(isTiming ? View.VISIBLE : View.INVISIBLE);
        holder.tvCarPlate.setVisibility(isTiming ? View.INVISIBLE : View.VISIBLE);
        if (income != null) {
            holder.tvTime.setText(MathsUtil.formatTimeForSeconds(income.parktime));
            holder.tvCarPlate.setText(income.carnumber != null ? income.carnumber : "");
            // For orders counting down to leave, the label reads 驶离倒计时 and the amount line becomes
            // an instruction instead of a price.
            holder.tvTimeLabel.setText(income.isDrivingToLeave() ? "驶离倒计时" : "已停时长");
            if (income.isDrivingToLeave()) {
                holder.tvAmount.setText("请在规定时间内驶离当前车位");
            } else {
                // Card orders show 月卡畅行; others show payprice formatted through
                // MathsUtil.formatMoneyData into rmb_zh.
                if (income.isCard()) {
                    holder.tvAmount.setText("月卡畅行");
                } else {
                    holder.tvAmount.setText(context.getString(R.string.rmb_zh, MathsUtil.formatMoneyData(income.payprice)));
                }
            }
        } else {
            // With no order the label, plate and amount hide; the time text is left unchanged.
            holder.tvTimeLabel.setVisibility(View.INVISIBLE);
            holder.tvCarPlate.setVisibility(View.INVISIBLE);
            holder.tvAmount.setVisibility(View.INVISIBLE);
        }
    }

    private class ViewHolder {
        int position;
        View view;
        TextView tvTimeLabel, tvTime, tvCarPlate, tvAmount;

        public ViewHolder(View view, int position) {
            this.position = position;
            this.view = view;
            tvTimeLabel = (TextView) view.findViewById(R.id.park_list_park_time_label);
            tvTime = (TextView) view.findViewById(R.id.park_list_park_time);
            tvCarPlate = (TextView) view.findViewById(R.id.park_list_car_plate);
            tvAmount = (TextView) view.findViewById(R.id.park_list_park_amount);
        }
    }

    /**
     * This stores the mode for future binds and updates cached pages in place, also hiding the
     * amount while timing. Example: 3 orders with 2 cached pages visits indices 0 and 1; pages
     * with a null order or no holder are skipped.
     */
    public void notifyTimeStatus(boolean isTiming) {
        this.isTiming = isTiming;
        for (int i = 0, count = Math.min(getCount(), mViewList.size()); i < count; i++) {
            View view = mViewList.get(i);
            ParkingLotOrderInfo income = getItem(i);
            if (view == null || income == null) {
                continue;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) continue;
            holder.tvTimeLabel.setVisibility(this.isTiming ? View.VISIBLE : View.INVISIBLE);
            holder.tvCarPlate.setVisibility(this.isTiming ? View.INVISIBLE : View.VISIBLE);
            holder.tvAmount.setVisibility(this.isTiming ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * This reformats parktime for each cached page with an order without changing parktime itself,
     * so the caller must update the list values before calling it.
     */
    public void notifyTime() {
        for (int i = 0, count = Math.min(getCount(), mViewList.size()); i < count; i++) {
            View view = mViewList.get(i);
            ParkingLotOrderInfo income = getItem(i);
            if (view == null || income == null) {
                continue;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) continue;
            holder.tvTime.setText(MathsUtil.formatTimeForSeconds(income.parktime));
        }
    }
}
