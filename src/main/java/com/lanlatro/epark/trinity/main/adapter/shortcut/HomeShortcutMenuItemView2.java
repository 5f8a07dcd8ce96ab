/*
 * Adds a version code check to the parent's match, so this shortcut menu row takes only version 2
 * items that the parent would also accept.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import com.lanlatro.epark.configure.model.ItemConfigure;

/**
 * Same shortcut menu row as HomeShortcutMenuItemView, for items whose versionCode is 2.
 */
public class HomeShortcutMenuItemView2 extends HomeShortcutMenuItemView {

    @Override
    public boolean isForViewType(ItemConfigure itemConfigure, int position) {
        return super.isForViewType(itemConfigure, position) && itemConfigure.getVersionCode() == 2;
    }
}
