/*
 * Holds a list of item settings together with the per-row item count and a version number. Flag
 * lookups are forwarded to ItemConfigure.getItemConfigure.
 */
package com.lanlatro.epark.configure.model;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * 主页、我的界面item配置 列表信息。
 */
public class ItemListConfigure {

    private int versionCode = 0;//版本号
    private int itemSpanCount;//每排显示个数
    private List<ItemConfigure> list;//数据

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getItemSpanCount() {
        return itemSpanCount;
    }

    public void setItemSpanCount(int itemSpanCount) {
        this.itemSpanCount = itemSpanCount;
    }

    public List<ItemConfigure> getList() {
        return list;
    }

    public void setList(List<ItemConfigure> list) {
        this.list = list;
    }

    /**
     * Searches the stored list; if the list was never set, the lookup returns null.
     */
    @Nullable
    public ItemConfigure getItemConfigure(String flag) {
        return ItemConfigure.getItemConfigure(getList(), flag);
    }

    /**
     * Ignores the stored list and searches the list passed in; it is an instance method but reads
     * no fields.
     */
    @Nullable
    public ItemConfigure getItemConfigure(List<ItemConfigure> list, String flag) {
        return ItemConfigure.getItemConfigure(list, flag);
    }

}
