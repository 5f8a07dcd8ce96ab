/*
 * Renders every non-header row of the personal-center grid inside a multi-type RecyclerView
 * adapter. convert sets the label and icon, hides the spacer and divider views, and resets the
 * trailing direction text to its default style. onExtend then writes a value for the row's flag
 * (coupon, discount or points count, or wallet balance) read from SettingPreferences. An optional
 * listener runs last on every bind, so it can change the row further, and getSpanSize lets each
 * item choose its grid width.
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

public class MineCommonItemView2 extends ItemViewGridDelegate<ItemConfigure> {

    /**
     * Null until setOnExtendItemClickListener is called; while null, onExtend does only the
     * built-in per-flag handling.
     */
    private MineAdapter.OnExtendIteClickListener mOnExtendIteClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_common2;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Accepts any item whose flag is not ITEM_MINE_HEAD, whatever its type, so TYPE_HORIZONTAL
        // items match here as well.
        return !"ITEM_MINE_HEAD".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {

        //文本
        holder.setText(R.id.item_mine_text,
                item.getName() != null ? item.getName() : "");

        //图标
        int icon = item.getIcon();
        // Zero means no drawable resource; INVISIBLE rather than GONE keeps the icon's space, so
        // labels stay aligned with rows that have icons.
        if (icon != 0) {
            holder.setImageResource(R.id.item_mine_icon, icon);
            holder.setVisible(R.id.item_mine_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_mine_icon, View.INVISIBLE);
        }

        //隐藏不需要的空间
        holder.setVisible(R.id.item_divider_space, false);
        holder.setVisible(R.id.item_mine_divider, false);
        holder.setVisible(R.id.item_mine_striking, View.GONE);

        //状态复位
        TextView tvDirection = (TextView) holder.getView(R.id.item_mine_direction);
        // Rows are recycled, and the wallet branch of onExtend enlarges the text to 14sp and
        // recolours it. Resetting size, colour and text on every bind stops a reused wallet row's
        // style or value from leaking into a coupon or plain row.
        tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder
                .getContext().getResources().getDimension(R.dimen.text_12));
        tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_04));
        tvDirection.setText("");

        //扩展
        onExtend(holder, item, position);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int spanSize) {
        // An item span of 0 or less falls back to the span passed in; an item span of 2 gives 2.
        return item.getSpanSize() > 0 ? item.getSpanSize() : spanSize;
    }

    /**
     * 扩展item处理
     */
    private void onExtend(ViewHolder holder, ItemConfigure item, int position) {

        String flag = item.getFlag();

        TextView tvDirection = (TextView) holder.getView(R.id.item_mine_direction);
        // A String switch needs a non-null flag. ITEM_MINE_BIND_PLATES and flags with no case keep
        // the blank text set by convert.
        switch (flag) {
            case "ITEM_MINE_BIND_PLATES":
                //绑定车牌
                break;
            case "ITEM_MINE_COUPON":
                String couponCount = SettingPreferences.getInstance().getCouponCount();
                // A stored "5" shows "5", while null, empty or "0" leaves the row blank instead of
                // showing zero.
                if(!TextUtils.isEmpty(couponCount)&&!"0".equals(couponCount)){
                    tvDirection.setText(couponCount);
                }
                break;
            case "ITEM_MINE_DISCOUNT":
                //停车劵
                String discountCount = SettingPreferences.getInstance().getDiscountCount();
                if(!TextUtils.isEmpty(discountCount)&&!"0".equals(discountCount)){
                    tvDirection.setText(discountCount);
                }
                break;
            case "ITEM_MINE_INTEGRAL":
                String integralCount = SettingPreferences.getInstance().getIntegralCount();
                if(!TextUtils.isEmpty(integralCount)&&!"0".equals(integralCount)){
                    tvDirection.setText(integralCount);
                }
                break;
            case "ITEM_MINE_WALLET":

                tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_money));

                String balanceFormat = SettingPreferences.getInstance().getUserBalanceFormat();
                // A logged-in user with no stored balance sees "0.00"; a logged-out user sees
                // empty text even if a balance is stored.
                if(SettingPreferences.getInstance().isLogin()){
                    if (TextUtils.isEmpty(balanceFormat)) {
                        balanceFormat =  "0.00";
                    }
                }else{
                    balanceFormat = "";
                }
                tvDirection.setText(balanceFormat);
                break;
            default:
                break;
        }

        // Runs after the switch, so the listener sees the values written above and may overwrite
        // them.
        if (mOnExtendIteClickListener != null)
            mOnExtendIteClickListener.onExtendItem(holder, item, flag, position);
    }

    public void setOnExtendItemClickListener(MineAdapter.OnExtendIteClickListener onItemClickListener) {
        this.mOnExtendIteClickListener = onItemClickListener;
    }

}
