/*
 * Lists the configured payment methods as selectable rows and tracks the chosen one, either for a
 * payment or for a recharge. onShowItem decides whether each ItemConfigure is shown, using its
 * general flag and the flag for the current mode. isSelect uses the same test to check whether the
 * current pay type can be shown. The constructor must set isRecharge before loadDefaultPayType
 * runs, because both the default choice and the visibility test depend on it. notifyData supplies
 * per-method descriptions that appear only in recharge mode.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PayListAdapter extends ItemConfigureAdapter {

    private boolean isRecharge;
    // 默认使用的支付方式
    private String mPayType;
    private String mMoneyStr;
    private List<ResParameterInfo> mPayParameterInfoList;


    public PayListAdapter(Context context, List<ItemConfigure> datas, boolean isRecharge) {
        super(context, datas);
        this.isRecharge = isRecharge;
        addItemViewDelegate(new PayListItemViewDelegate());
        loadDefaultPayType();
    }

    /**
     * 加载默认支付方式
     */
    public void loadDefaultPayType() {
        // 先用本地上次选择的支付方式
        mPayType = SettingPreferences.getInstance().getUserPayWay();
        PayConfigure payConfigure = Configurator.getConfigure().getPay();
        // The saved choice is replaced when the config forces its default for this mode, or when
        // the saved flag is not in the list or is hidden. With no pay config the saved value stays
        // as it is.
        if (payConfigure != null && ((isRecharge ? payConfigure.isForceDefaultRecharge() : payConfigure.isForceDefaultPay()) || !isSelect())) {
            // 强制使用默认，或没有选中任何一个
            mPayType = isRecharge ? payConfigure.getDefaultRecharge() : payConfigure.getDefaultPay();
            // If the configured default is itself missing or hidden, the flag of the first list
            // item is used. With an empty list, the configured default is kept even though nothing
            // matches it.
            if (!isSelect() && getListCount() > 0) {
                // 默认支付方式不可用, 使用第1个支付方式
                ItemConfigure itemConfigure = getListItem(0);
                mPayType = itemConfigure.getFlag();
            }
        }
    }

    @Override
    protected boolean onShowItem(ItemConfigure item) {
        return item.isShow() && (isRecharge ? item.isShowRecharge() : item.isShowPay());
    }

    public void setMoneyStr(String moneyStr) {
        mMoneyStr = moneyStr;
    }

    public void setPayType(String type) {
        this.mPayType = type;
    }

    public String getPayType() {
        return mPayType;
    }

    public boolean isSelect() {
        // Looks the current flag up in mList, so a flag with no matching entry gives false.
        ItemConfigure configure = ItemConfigure.getItemConfigure(mList, getPayType());
        return configure != null && onShowItem(configure);
    }


    public void notifyData(List<ResParameterInfo> payParameterInfoList) {
        this.mPayParameterInfoList = payParameterInfoList;
        notifyDataSetChanged();
    }

    private class PayListItemViewDelegate implements ItemViewDelegate<ItemConfigure> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.trinity_item_pay_way;
        }

        @Override
        public boolean isForViewType(ItemConfigure item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, ItemConfigure item, int position) {
            holder.setVisible(R.id.item_divider_space, false);
            holder.setText(R.id.item_pay_way_name, item.getName());
            holder.setImageResource(R.id.item_pay_way_icon, item.getIcon());
            // The amount column is used only for payments and is hidden in recharge mode.
            holder.setVisible(R.id.item_pay_way_amount,  !isRecharge);
            if (getPayType() != null && getPayType().equals(item.getFlag())) {
                holder.setText(R.id.item_pay_way_amount, mMoneyStr != null ? mMoneyStr : "");
                holder.setSelected(R.id.item_pay_way_image, true);
            } else {
                holder.setText(R.id.item_pay_way_amount, "");
                holder.setSelected(R.id.item_pay_way_image, false);
            }

            // The description panel is hidden first on every bind, so a reused row never keeps a
            // panel from an earlier item.
            holder.setVisible(R.id.item_pay_way_panel, false);
            if (!isRecharge || mPayParameterInfoList == null || mPayParameterInfoList.isEmpty()) {
                return;
            }

            // only the first parameter named like this item is used
            String name, desc;
            for (ResParameterInfo info : mPayParameterInfoList) {
                name = info.getParaname();
                desc = info.getParavalue();
                if (item.getName().equals(name)) {
                    if (!TextUtils.isEmpty(name) && desc != null && !desc.trim().isEmpty()) {
                        // A literal backslash-n in the parameter value becomes a real line break,
                        // so text typed with \n between two parts shows on two lines.
                        holder.setText(R.id.item_pay_way_description, desc.replace("\\n", "\n"));
                        holder.setVisible(R.id.item_pay_way_panel, true);
                    }
                    break;
                }
            }
        }
    }

}
