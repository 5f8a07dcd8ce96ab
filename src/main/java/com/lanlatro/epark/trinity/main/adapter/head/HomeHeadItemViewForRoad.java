/*
 * Narrows the home head row to items flagged ITEM_HOME_HEAD with type TYPE_PARK_ROAD; because
 * equals is called on the constants, a null flag or type simply fails to match.
 */
package com.lanlatro.epark.trinity.main.adapter.head;

import com.lanlatro.epark.configure.model.ItemConfigure;

/**
 * 无需公司和车牌号的主页标题item：标题item类型为路边停车时使用，界面和点击同HomeHeadItemView
 */
public class HomeHeadItemViewForRoad extends HomeHeadItemView {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_HEAD".equals(item.getFlag()) && "TYPE_PARK_ROAD".equals(item.getType());
    }
}
