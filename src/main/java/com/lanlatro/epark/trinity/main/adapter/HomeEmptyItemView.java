/*
 * A fallback home row that binds no data and draws one empty layout across the full grid width.
 */
package com.lanlatro.epark.trinity.main.adapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 首页空item：接收其他item都不处理的配置项，显示为空行，占满整行
 */
public class HomeEmptyItemView extends ItemViewGridDelegate<ItemConfigure> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_empty;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanCount) {
        // Returning the maximum span makes the row fill a whole grid line; for example, it takes
        // all 4 spans of a 4-column grid.
        return maxSpanCount;
    }
}
