/*
 * Item-list configuration that adds a separate list of shortcut entries, held by reference and
 * null until set.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * 首页配置：list 为首页各块，shortcutList 为快捷菜单
 */
public class HomeConfigure extends ItemListConfigure {
    private List<ItemConfigure> shortcutList;

    public List<ItemConfigure> getShortcutList() {
        return shortcutList;
    }

    public void setShortcutList(List<ItemConfigure> shortcutList) {
        this.shortcutList = shortcutList;
    }
}
