/*
 * ViewPager adapter for the bottom panel of current parking orders. Each page shows the plate, the
 * amount (月卡畅行 for card orders), the lot name and two SwitchViews for order lock and auto pay.
 * Pages are inflated fresh in instantiateItem and removed in destroyItem. Because getItemPosition
 * returns POSITION_NONE, notifyDataSetChanged rebuilds every page. The adapter listens to both
 * switches, reads the page index stored in each switch's tag, and forwards the change with that
 * index to the listener set through setOnSwitchStateChangeListener.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.trinity.widget.SwitchView;
import com.lanlatro.epark.util.MathsUtil;

import java.io.Serializable;
import java.util.List;

public class FastParkLotBottomPagerAdapter extends PagerAdapter implements SwitchView.OnSwitchStateChangeListener, Serializable {
    Activity mActivity;
    /**
     * This holds the caller's list itself; getCount and getItem read it on each call.
     */
    List<ParkingLotOrderInfo> mList;
    public FastParkLotBottomPagerAdapter(Activity activity, List<ParkingLotOrderInfo> list) {
        mActivity = activity;
        mList = list;
    }

    public ParkingLotOrderInfo getItem(int position) {
        // This returns null for a null list or a position at or past the end, so instantiateItem
        // can render a blank page.
        return mList == null || mList.size() <= position ? null : mList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate all pages after
        // notifyDataSetChanged, so changed orders always appear.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The page is inflated unattached, then added explicitly below; the returned view is also
        // the key that isViewFromObject compares by identity.
        View view = mInflater.inflate(R.layout.trinity_page_home_park_list_bottom, container, false);
        container.addView(view);
        TextView carNumView = (TextView) view.findViewById(R.id.park_list_car_plate);
        TextView payPriceView = (TextView) view.findViewById(R.id.park_list_park_amount);
        TextView parkLotNameView = (TextView) view.findViewById(R.id.park_list_address);
        SwitchView lockView = (SwitchView) view.findViewById(R.id.park_list_lock_switch);
        SwitchView autoPayView = (SwitchView) view.findViewById(R.id.park_list_pay_switch);
        ParkingLotOrderInfo income = getItem(position);
        if (income != null) {
            carNumView.setText(income.carnumber != null ? income.carnumber : "");
            // Card orders show 月卡畅行; otherwise payprice goes through MathsUtil.formatMoneyData
            // into the rmb_zh string.
            payPriceView.setText(income.isCard() ? "月卡畅行" : context.getString(R.string.rmb_zh, MathsUtil.formatMoneyData(income.payprice)));
            parkLotNameView.setText(income.ploname != null ? income.ploname : "");
            // Only orderlock "1" turns the lock switch on; null or any other value leaves it off.
            lockView.setOn("1".equals(income.orderlock));
            // Auto pay is read from ConfigInfo rather than from the order, so every page shows the
            // same value, on only when it equals 1.
            autoPayView.setOn(1 == ConfigInfo.getAutoPay(context));
            // The Integer position tag is unboxed in onSwitchStateChange; both switches share it,
            // and the receiver tells them apart by the view.
            lockView.setTag(position);
            autoPayView.setTag(position);
            // Listeners are attached after setOn, and this page is freshly inflated, so setting
            // the initial state here reaches no listener.
            lockView.setOnSwitchStateChangeListener(this);
            autoPayView.setOnSwitchStateChangeListener(this);
        } else {
            // Without an order the page stays in place but all fields are hidden and the switches
            // report nothing.
            carNumView.setVisibility(View.INVISIBLE);
            payPriceView.setVisibility(View.INVISIBLE);
            parkLotNameView.setVisibility(View.INVISIBLE);
            lockView.setVisibility(View.INVISIBLE);
            autoPayView.setVisibility(View.INVISIBLE);
            lockView.setOnSwitchStateChangeListener(null);
            autoPayView.setOnSwitchStateChangeListener(null);
        }
        // 南京不显示是否自动支付和是否锁车
        LinearLayout tv_liner = (LinearLayout)view.findViewById(R.id.tv_liner);
        if (tv_liner != null){
            if (TextUtils.equals("zhenjiang", "nanjing")){
                tv_liner.setVisibility(View.GONE);
            }else {
                tv_liner.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not cached, so a removed page is discarded and rebuilt on the next
        // instantiateItem.
        container.removeView((View) object);
    }

    private OnSwitchStateChangeListener mOnSwitchStateChangeListener;

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener onSwitchStateChangeListener) {
        mOnSwitchStateChangeListener = onSwitchStateChangeListener;
    }

    @Override
    public void onSwitchStateChange(SwitchView view, boolean isOn) {
        if (mOnSwitchStateChangeListener != null) {
            // The cast relies on the tag set when the page had an order; switches on blank pages
            // have no listener and never get here.
            mOnSwitchStateChangeListener.onSwitchStateChange(view, isOn, (Integer) view.getTag());
        }
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(SwitchView view, boolean isOn, int position);
    }
}
