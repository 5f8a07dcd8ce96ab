/*
 * Renders non-header personal-center items whose type is TYPE_HORIZONTAL. convert sets the label
 * and icon, then hands the row and the item's flag to an optional extension listener. It writes no
 * per-flag values and resets no other views, so anything beyond label and icon comes only from
 * that listener. getSpanSize lets each item pick its grid width and falls back to the span passed
 * in.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MineCommonItemViewHorizontal extends ItemViewGridDelegate<ItemConfigure> {

    private MineAdapter.OnExtendIteClickListener mOnExtendIteClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_common_horizontal;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Both conditions must hold; header items and items of any other type are not rendered by
        // this delegate.
        return !"ITEM_MINE_HEAD".equals(item.getFlag())
                && "TYPE_HORIZONTAL".equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        //文本
        holder.setText(R.id.item_mine_text,
                item.getName() != null ? item.getName() : "");

        int icon = item.getIcon();
        // Zero means no icon; INVISIBLE keeps its slot so labels line up across rows.
        if (icon != 0) {
            holder.setImageResource(R.id.item_mine_icon, icon);
            holder.setVisible(R.id.item_mine_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_mine_icon, View.INVISIBLE);
        }

        //扩展
        onExtend(holder, item, position);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int spanSize) {
        return item.getSpanSize() > 0 ? item.getSpanSize() : spanSize;
    }

    /**
     * 扩展item处理
     */
    private void onExtend(ViewHolder holder, ItemConfigure item, int position) {
        // Without a listener, only the label and icon are bound.
        if (mOnExtendIteClickListener != null)
            mOnExtendIteClickListener.onExtendItem(holder,item, item.getFlag(), position);
    }

    public void setOnExtendItemClickListener(MineAdapter.OnExtendIteClickListener onItemClickListener) {
        this.mOnExtendIteClickListener = onItemClickListener;
    }

}
