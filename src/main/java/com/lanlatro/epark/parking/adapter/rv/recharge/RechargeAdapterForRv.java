/*
 * Lists wallet entries in a RecyclerView, showing each entry's type name, creation time and signed
 * amount.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 钱包明细：充值记为+，消费记为-
 */
public class RechargeAdapterForRv extends CommonAdapter<WalletHistoryEntity> {
    public RechargeAdapterForRv(Context context, List<WalletHistoryEntity> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_wallet_history;
    }

    @Override
    protected void convert(ViewHolder holder, WalletHistoryEntity info, int position) {
        holder.setText(R.id.item_wallet_history_name, MajorEx.getNotEmptyStr(info.typename));
        holder.setText(R.id.item_wallet_history_time, DateDeserializer.longDateToStr2(info.createtime));
        // The sign depends only on isRecharge. For example, if formatMoneyData gives "20.00", a
        // recharge shows "+20.00" and any other entry shows "-20.00".
        holder.setText(R.id.item_wallet_history_money, (info.isRecharge() ? "+" : "-") + MathsUtil.formatMoneyData(info.money));
    }
}
