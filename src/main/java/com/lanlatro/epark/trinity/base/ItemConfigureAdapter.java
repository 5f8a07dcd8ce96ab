/*
 * Adapts ItemConfigure entries to the recyclerview MultiItemTypeAdapter, exposing only the entries
 * for which onShowItem returns true. Hidden entries stay in mList but are skipped. getListCount,
 * getListItem and indexItem walk mList in the same order with the same filter, so visible position
 * n always maps to the n-th shown entry. Subclasses can change which entries show by overriding
 * onShowItem.
 */
package com.lanlatro.epark.trinity.base;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ItemConfigureAdapter extends MultiItemTypeAdapter<ItemConfigure> {
    public ItemConfigureAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
    }

    @Override
    public int getListCount() {
        int count = 0;
        if (mList != null) {
            // Example: with [A shown, B hidden, C shown] the count is 2.
            for (ItemConfigure itemConfigure:mList) {
                if (onShowItem(itemConfigure)) {
                    count += 1;
                }
            }
        }
        return count;
    }

    @Override
    public ItemConfigure getListItem(int position) {
        if (mList != null) {
            int count = 0;
            for (ItemConfigure itemConfigure:mList) {
                if (onShowItem(itemConfigure)) {
                    // With the same list, position 1 skips B and returns C.
                    if (count == position) return itemConfigure;
                    count += 1;
                }
            }
        }
        // This falls back to the superclass lookup when the position is past the last shown entry
        // or mList is null.
        return super.getListItem(position);
    }

    public int indexItem(String flag) {
        int index = -1;
        if (flag != null && mList != null) {
            for (ItemConfigure itemConfigure:mList) {
                if (onShowItem(itemConfigure)) {
                    // index starts at -1 and is raised before the comparison, so the first shown
                    // entry is 0 and hidden entries never advance it; no match also gives -1.
                    index += 1;
                    if (flag.equals(itemConfigure.getFlag())) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    protected boolean onShowItem(ItemConfigure itemConfigure) {
        return itemConfigure.isShow();
    }
}
