/*
 * Adds a version code check to the parent's match, so this row takes only version 2 items that the
 * parent would also accept.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import com.lanlatro.epark.configure.model.ItemConfigure;

/**
 * Same bind plates row as HomeBindPlatesItemView, for items whose versionCode is 2.
 */
public class HomeBindPlatesItemView2 extends HomeBindPlatesItemView {

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return super.isForViewType(item, position) && item.getVersionCode() == 2;
    }
}
