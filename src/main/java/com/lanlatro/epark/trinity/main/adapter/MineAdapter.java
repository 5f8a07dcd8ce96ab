/*
 * Picks a set of "mine" screen delegates from the mine configuration. A version code of exactly 2
 * registers the second-version header, common and horizontal delegates. Any other value, or a
 * missing mine configuration, registers the first-version header and common delegates. The extend
 * listener setter passes the listener only to the delegates that were created.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.content.Context;

import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MineAdapter extends ItemConfigureAdapter {
    private MineCommonItemView2 mMineCommonItemView2;
    private MineCommonItemView mMineCommonItemView;
    private MineCommonItemViewHorizontal mMineCommonItemViewHorizontal;

    public MineAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
        MineConfigure mine = Configurator.getConfigure().getMine();
        // Anything other than exactly 2, including null, falls through to the first-version
        // layouts.
        if (mine != null && mine.getVersionCode() == 2) {
            addItemViewDelegate(new MineHeadItemView2());
            mMineCommonItemView2 = new MineCommonItemView2();
            addItemViewDelegate(mMineCommonItemView2);
            mMineCommonItemViewHorizontal = new MineCommonItemViewHorizontal();
            addItemViewDelegate(mMineCommonItemViewHorizontal);
        } else {
            addItemViewDelegate(new MineHeadItemView());
            mMineCommonItemView = new MineCommonItemView();
            addItemViewDelegate(mMineCommonItemView);
        }
    }

    public interface OnExtendIteClickListener {
        /**
         * MineCommonItemView calls this at the end of each bind, not on a tap, passing the holder
         * so the receiver can change the bound row.
         */
        void onExtendItem(ViewHolder holder, ItemConfigure item, String flag, int position);
    }

    /**
     * 设置我的item扩展点击事件监听
     */
    public void setOnExtendIteClickListener(OnExtendIteClickListener listener) {
        // Only one branch of the constructor assigns these fields, so the others stay null and are
        // skipped.
        if (mMineCommonItemView != null) {
            mMineCommonItemView.setOnExtendItemClickListener(listener);
        }
        if (mMineCommonItemViewHorizontal != null) {
            mMineCommonItemViewHorizontal.setOnExtendItemClickListener(listener);
        }
        if (mMineCommonItemView2 != null) {
            mMineCommonItemView2.setOnExtendItemClickListener(listener);
        }
    }
}
