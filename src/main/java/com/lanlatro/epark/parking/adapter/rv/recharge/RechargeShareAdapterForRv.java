/*
 * Lists the share channels offered after a recharge as one cell per channel, with an icon and a
 * name.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ShareLogoInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 充值分享的渠道：图标和名称
 */
public class RechargeShareAdapterForRv extends CommonAdapter<ShareLogoInfo> {

    public RechargeShareAdapterForRv(Context context, List<ShareLogoInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_share_logo;
    }

    @Override
    protected void convert(ViewHolder holder, ShareLogoInfo info, int position) {
        // logoRes is a drawable resource id. The name is set directly, without going through
        // getNotEmptyStr.
        holder.setImageResource(R.id.img_share_logo, info.logoRes);
        holder.setText(R.id.tx_share_logo, info.name);
    }
}
