/*
 * Draws every "mine" row except the header. On each bind, convert first resets the row: name,
 * icon, dividers, and the right-hand hint text with its default size, colour and empty value.
 * onExtend then fills that hint for known flags from SettingPreferences and finally passes the
 * holder to the extend listener. Because the reset comes first, a recycled holder drops any wallet
 * styling or count left from an earlier row.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Describe:我的 Item
 */
public class MineCommonItemView extends ItemViewGridDelegate<ItemConfigure> {
    // 我的item扩展点击监听
    private MineAdapter.OnExtendIteClickListener mOnExtendIteClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_common;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // 排除我的头部条目
        return !"ITEM_MINE_HEAD".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setText(R.id.item_mine_text, item.getName() != null ? item.getName() : "");
        int iconRes = item.getIcon();
        // An icon value of 0 means no icon. INVISIBLE rather than GONE keeps the icon's space, so
        // text lines up across rows.
        if (iconRes != 0) {
            holder.setImageResource(R.id.item_mine_icon, iconRes);
            holder.setVisible(R.id.item_mine_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_mine_icon, View.INVISIBLE);
        }
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        // 设置分隔线，是否显示底部分隔线，true显示大分隔线隐藏小分隔线，false隐藏大分隔线显示小分隔线
        holder.setVisible(R.id.item_mine_divider, item.isSeparateDown() ? View.GONE : View.VISIBLE);
        // The highlight view is hidden on every bind, and no flag shows it again here.
        holder.setVisible(R.id.item_mine_striking, View.GONE);
        // 设置默认值
        TextView tvDirection = holder.getView(R.id.item_mine_direction);
        // getDimension returns pixels, which is why the unit is COMPLEX_UNIT_PX. This resets a
        // size the wallet case may have changed on a recycled holder.
        tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.getContext().getResources()
                .getDimension(R.dimen.text_12));
        tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_04));
        // The hint is cleared first so that flags with no value, or a count of "0", leave it
        // blank.
        tvDirection.setText("");
        onExtend(holder, item, position);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure data, int position, int maxSpanSize) {
        // 判断是否横跨
        return data.getSpanSize() > 0 ? data.getSpanSize() : maxSpanSize;
    }

    /**
     * item布局扩展点击事件
     */
    private void onExtend(ViewHolder holder, ItemConfigure item, int position) {
        String flag = item.getFlag();
        TextView tvDirection = holder.getView(R.id.item_mine_direction);
        // The switch runs on the item's flag, and unknown flags keep the defaults set in convert.
        switch (flag) {
            case "ITEM_MINE_BIND_PLATES":  // 绑定车牌
                tvDirection.setText("可查看实时停车情况及订单信息");
                break;
            case "ITEM_MINE_WALLET":  // 我的钱包
                // Only the wallet row changes size (14sp) and colour, and convert undoes both on
                // the next bind.
                tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color
                        .text_money));
                String balanceFormat = SettingPreferences.getInstance().getUserBalanceFormat();
                // Logged in with no stored balance shows "0.00", while logged out shows nothing at
                // all.
                if (SettingPreferences.getInstance().isLogin()) {
                    balanceFormat = TextUtils.isEmpty(balanceFormat) ? "0.00"
                            : balanceFormat;
                } else {
                    balanceFormat = "";
                }
                tvDirection.setText(balanceFormat);
                break;
            case "ITEM_MINE_COUPON":  // 红包优惠券
                String couponCount = SettingPreferences.getInstance().getCouponCount();
                // An empty count or "0" leaves the hint blank, so only a non-zero count is shown.
                if (!TextUtils.isEmpty(couponCount) && !"0".equals(couponCount)) {
                    tvDirection.setText(couponCount);
                }
                break;
            case "ITEM_MINE_DISCOUNT": // 优惠券
                String discountCount = SettingPreferences.getInstance().getDiscountCount();
                if (!TextUtils.isEmpty(discountCount) && !"0".equals(discountCount)) {
                    tvDirection.setText(discountCount);
                }
                break;
            case "ITEM_MINE_INTEGRAL":  // 我的积分
                String integralCount = SettingPreferences.getInstance().getIntegralCount();
                if (!TextUtils.isEmpty(integralCount) && !"0".equals(integralCount)) {
                    tvDirection.setText(integralCount);
                }
                break;
            default:
                break;
        }
        // The listener runs after the defaults and the per-flag text, so anything it sets on the
        // holder wins.
        if (mOnExtendIteClickListener != null) {
            mOnExtendIteClickListener.onExtendItem(holder, item, flag, position);
        }
    }

    /**
     * 设置item扩展点击事件监听
     */
    public void setOnExtendItemClickListener(MineAdapter.OnExtendIteClickListener listener) {
        // Set by MineAdapter, and used on every later bind.
        mOnExtendIteClickListener = listener;
    }

}
