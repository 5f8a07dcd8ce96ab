/*
 * Binds home-list rows whose layoutType matches the auto-pay layout, showing the item's content
 * text and wiring the close image. A click clears the show-flag in SettingPreferences that matches
 * the mainItemType, then posts true on the IS_MONEY_ENOUGH RxBus tag; other item types do nothing.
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

public class ItemAboutPayParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {

    private MainItemInfo res;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.include_home_pay_item;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        boolean isType = false;
        // A null or empty layoutType never matches, so such items are not handled by this
        // delegate.
        if (!TextUtils.isEmpty(item.layoutType)) {
            isType = item.layoutType.equals(MainItemInfo.LayoutAboutAutoPayType);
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
                // An auto-pay type turns off the road auto-pay prompt and a to-recharge type turns
                // off the recharge prompt; both post the same event.
                if (MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY == res.mainItemType) {
                    SettingPreferences.getInstance().setShowRoadAutoPay(false);
                    RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                } else if (MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE == res.mainItemType) {
                    SettingPreferences.getInstance().setShowToRecharge(false);
                    RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                }
            }
        });
    }
}
