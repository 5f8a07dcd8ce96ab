/*
 * Binds the home head row for config items flagged as head with type TYPE_NONE, showing up to
 * three shortcut entries whose visibility follows the Configurator support flags. Each entry's
 * icon is shown or hidden from static checks on HomePresenter, and the icon views are kept in
 * fields so onAnimationUpdate can rotate those that are visible. Taps on an entry are mapped to a
 * type string and forwarded to the head click listener, when one is set. startAnimator and
 * stopAnimator are chosen per bind but have empty bodies.
 */
package com.lanlatro.epark.trinity.main.adapter.head;

import android.animation.ValueAnimator;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeHeadItemView extends ItemViewGridDelegate<ItemConfigure> implements  View.OnClickListener, ValueAnimator.AnimatorUpdateListener, Subclass.Mark {
    /**
     * Icon views from the last bound holder; onAnimationUpdate rotates these and treats null as
     * nothing bound yet.
     */
    private View mParkIV;
    private View mParkLotIV;
    private View mChargeIV;

    public HomeAdapter.OnHeadItemClickListener mOnHeadItemClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_head;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_HEAD".equals(item.getFlag()) && "TYPE_NONE".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure configure, int position) {
        // The bottom divider is shown only when the config asks for separation below.
        holder.setVisible(R.id.item_divider_space,configure.isSeparateDown()?View.VISIBLE:View.GONE);
        holder.setVisible(R.id.item_home_head_fast_park, Configurator.trinity().isSupportRoadParking()? View.VISIBLE: View.GONE);
        holder.setVisible(R.id.item_home_head_park_lot, Configurator.trinity().isSupportParkingLot()? View.VISIBLE: View.GONE);
        holder.setVisible(R.id.item_home_head_fast_charge, Configurator.trinity().isSupportCharging()? View.VISIBLE: View.GONE);

        // One handler serves all three entries and tells them apart by view id in onClick.
        holder.setOnClickListener(R.id.item_home_head_fast_park, this);
        holder.setOnClickListener(R.id.item_home_head_fast_charge, this);
        holder.setOnClickListener(R.id.item_home_head_park_lot, this);

        mParkIV=holder.getView(R.id.item_home_head_fast_park_iv);
        mParkLotIV=holder.getView(R.id.item_home_head_park_lot_iv);
        mChargeIV=holder.getView(R.id.item_home_head_fast_charge_iv);

        // All icons are hidden first so each bind reflects only the current HomePresenter state,
        // not a recycled holder's old visibility.
        mParkIV.setVisibility(View.GONE);
        mParkLotIV.setVisibility(View.GONE);
        mChargeIV.setVisibility(View.GONE);

        if (HomePresenter.hasRoadParking()){
            mParkIV.setVisibility(View.VISIBLE);
        }

        if (HomePresenter.hasParkingLot()){
            mParkLotIV.setVisibility(View.VISIBLE);
        }

        if (HomePresenter.hasCharging()){
            mChargeIV.setVisibility(View.VISIBLE);
        }


        // The animator is started when at least one icon is visible and stopped when none is.
        if (mParkIV.getVisibility()==View.VISIBLE || mParkLotIV.getVisibility()==View.VISIBLE || mChargeIV.getVisibility()==View.VISIBLE){
            startAnimator();
        }else{
            stopAnimator();
        }
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanCount) {
        // A positive configured span is used; otherwise the row takes maxSpanCount, e.g. 0 gives
        // the whole row.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanCount;
    }

    public void setOnHeadItemClickListener(HomeAdapter.OnHeadItemClickListener onHeadItemClickListener) {
        this.mOnHeadItemClickListener = onHeadItemClickListener;
    }

    /**点击事件拦截*/
    @Override
    public void onClick(View v) {
        // With no listener set, clicks are dropped; ids other than the three entries match no case
        // and do nothing.
        if (mOnHeadItemClickListener !=null)
            switch (v.getId()){
                case R.id.item_home_head_fast_park:
                    mOnHeadItemClickListener.onHeadItemClick(v, "TYPE_PARK_ROAD");
                    break;
                case R.id.item_home_head_fast_charge:
                    mOnHeadItemClickListener.onHeadItemClick(v, "TYPE_PARK_CHARGE");
                    break;
                case R.id.item_home_head_park_lot:
                    mOnHeadItemClickListener.onHeadItemClick(v, "TYPE_PARKING_LOT");
                    break;
            }
    }

    public void startAnimator() {
    }

    public void stopAnimator() {
    }

    /**
     * 每次更新将可见的图标旋转5度
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //停车图片
        if (mParkIV!=null && mParkIV.getVisibility()== View.VISIBLE) {
            // The angle wraps only above 360, e.g. 358 + 5 = 363 becomes 3, while exactly 360 is
            // kept as 360.
            float rotation=mParkIV.getRotation()+5;
            mParkIV.setRotation(rotation> 360? rotation-360:rotation);
        }
        //停车场
        if (mParkLotIV!=null && mParkLotIV.getVisibility()== View.VISIBLE) {
            float rotation=mParkLotIV.getRotation()+5;
            mParkLotIV.setRotation(rotation> 360? rotation-360:rotation);
        }
        //充电图片
        if (mChargeIV!=null && mChargeIV.getVisibility()== View.VISIBLE) {
            float rotation=mChargeIV.getRotation()+5;
            mChargeIV.setRotation(rotation> 360? rotation-360:rotation);
        }
    }
}
