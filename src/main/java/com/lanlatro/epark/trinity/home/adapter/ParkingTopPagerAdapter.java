/*
 * Pages through current parking orders, each page showing one order's parking duration and its
 * label, and refreshes those durations in place. Inflated pages are cached in mViewList by
 * position, with a ViewHolder in each view's tag, so instantiateItem rebinds a cached view instead
 * of inflating a new one. notifyTime walks the cached views and rewrites the duration text from
 * each order's stored parktime, without rebuilding the pages.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 当前停车 - 时长。
 */
public class ParkingTopPagerAdapter extends PagerAdapter {

    private List<ParkingOrderInfo> list;
    /**
     * Cached page views are only appended here, never removed, so a page the pager destroys is
     * reused when it comes back.
     */
    private List<View> mViewList = new ArrayList<>();
    private class ViewHolder {
        View view;
        int position;
        TextView tvTimeLabel;
        TextView tvTime;

        public ViewHolder(View view, int position) {
            this.position = position;
            this.view = view;
            tvTimeLabel = view.findViewById(R.id.fast_park_time_label);
            tvTime = view.findViewById(R.id.fast_park_time);
        }
    }

    public ParkingTopPagerAdapter(List<ParkingOrderInfo> list) {
        this.list = list;
    }

    public ParkingOrderInfo getItem(int position) {
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view;
        ViewHolder holder ;

        // A position that is already cached reuses its view and holder. Otherwise a new view is
        // inflated, tagged with its holder and appended, so the list index equals the position
        // only while new positions arrive in order from zero.
        if (position < mViewList.size()){
            view = mViewList.get(position);
            holder = (ViewHolder) view.getTag();
            onBindViewHolder(context, holder, getItem(position), position);
        }else{
            view = LayoutInflater.from(context)
                    .inflate(R.layout.trinity_page_home_parking_top, container, false);
            holder = new ViewHolder(view, position);
            view.setTag(holder);
            onBindViewHolder(context, holder, getItem(position), position);
            mViewList.add(view);
        }

        container.addView(view);
        return view;
    }


    private void onBindViewHolder(Context context, ViewHolder holder, ParkingOrderInfo item, int position) {
        if (item != null) {
            // 时长
            holder.tvTime.setText(MathsUtil.formatTimeForSeconds(Math.abs(item.parktime)));
            // 预付
            if (item.isPrePaid()) {
                // 超时
                if (item.parktime < 0) {
                    holder.tvTimeLabel.setText("超时时长");
                } else {
                    // 剩余
                    holder.tvTimeLabel.setText("剩余停车时长");
                }
            } else {
                holder.tvTimeLabel.setText("已停时长");
            }
        } else {
            // With no order both texts are hidden, and nothing in this adapter makes them visible
            // again on that cached view.
            holder.tvTimeLabel.setVisibility(View.INVISIBLE);
            holder.tvTime.setVisibility(View.INVISIBLE);
        }
    }
    // 局部刷新时长
    public void notifyTime() {
        // Only positions that are both cached and still in the list are updated. parktime is read
        // as currently stored, so callers update the orders before calling this.
        for (int i = 0; i < Math.min(getCount(),mViewList.size()); i++) {
            View mView = mViewList.get(i);
            ParkingOrderInfo item = getItem(i);
            if(mView!=null&&item!=null){
                ViewHolder holder = (ViewHolder) mView.getTag();
                if (holder != null) {
                    // 冻结计时或等待监管员确认时不刷新
                    if (item.isFreezingTime()||item.isVerSupervisor()){
                        continue;
                    }
                    // 时长
                    holder.tvTime.setText(MathsUtil.formatTimeForSeconds(Math.abs(item.parktime)));
                    if (item.isPrePaid()) {
                        holder.tvTimeLabel.setText(item.parktime < 0 ? "超时时长" : "剩余停车时长");
                    }
                }
            }
        }
    }
}
