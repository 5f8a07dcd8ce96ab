/*
 * Holds per-item display settings for the home and mine screens alongside the flag inherited from
 * FlagConfigure. Also offers a static lookup that finds an item by flag within a list.
 */
package com.lanlatro.epark.configure.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;

/**
 * 主页、我的界面item配置 信息。
 */
public class ItemConfigure extends FlagConfigure {

    /**
     * The number of grid columns the item spans; it is 0 until set.
     */
    private int spanSize;//占列宽数量
    private boolean showDot = false;//是否显示圆点提示
    private boolean separateDown = false;//是否为独占，默认占一行
    /**
     * showRecharge and showPay start as true, so these parts are on unless they are turned off.
     */
    private boolean showRecharge = true;
    private boolean showPay = true;
    private int versionCode = 0;//样式版本号，2 为新版样式

    public int getVersionCode() {
        return versionCode;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public boolean isSeparateDown() {
        return separateDown;
    }

    public void setSeparateDown(boolean separateDown) {
        this.separateDown = separateDown;
    }

    public boolean isShowRecharge() {
        return showRecharge;
    }

    public void setShowRecharge(boolean showRecharge) {
        this.showRecharge = showRecharge;
    }

    public boolean isShowPay() {
        return showPay;
    }

    public void setShowPay(boolean showPay) {
        this.showPay = showPay;
    }

    /**
     * Scans the list in order and returns the first item whose getFlag equals flag, so later
     * duplicates are ignored. It returns null for a null or empty list, a null or empty flag, or
     * no match. Items with a null flag are simply skipped, because equals(null) is false.
     */
    @Nullable
    public static ItemConfigure getItemConfigure(List<ItemConfigure> list, String flag) {
        ItemConfigure itemConfigure = null;
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(flag)) {
            ItemConfigure configure;
            String tempFlag;
            for (int index = 0; index < list.size(); index++) {
                configure = list.get(index);
                tempFlag = configure.getFlag();
                if (flag.equals(tempFlag)) {
                    itemConfigure = configure;
                    break;
                }
            }
        }
        return itemConfigure;
    }

}
