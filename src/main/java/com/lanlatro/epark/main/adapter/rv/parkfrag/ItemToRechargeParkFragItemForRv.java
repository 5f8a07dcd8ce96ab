/*
 * Binds home-list rows whose layoutType matches the to-recharge layout, reusing the same item
 * layout as the auto-pay delegate. It fills the content text and makes the close image dismiss the
 * prompt without checking the item's type.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class ItemToRechargeParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {

    private MainItemInfo res;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.include_home_pay_item;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        boolean isType = false;
        // A null or empty layoutType returns false instead of being compared.
        if (!TextUtils.isEmpty(item.layoutType)) {
            isType = item.layoutType.equals(MainItemInfo.LayoutToRechargeType);
        }
        return isType;
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo resInfo, int position) {
        res = resInfo;
        holder.setText(R.id.tx_home_about_pay_content, res.content);
        holder.getView(R.id.img_home_about_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the auto-pay delegate, mainItemType is not checked: every click turns off
                // the recharge prompt flag and posts true on IS_MONEY_ENOUGH.
                SettingPreferences.getInstance().setShowToRecharge(false);
                RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
            }
        });
    }
}
