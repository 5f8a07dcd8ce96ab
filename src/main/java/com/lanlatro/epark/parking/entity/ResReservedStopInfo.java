/*
 * Describes one row of a reservable-parking list, where groupFlag marks the row as a group (1) or
 * a child section (0). Gson fills the server fields, while isShow, searchable and arrowDown are
 * view state changed through the setters. isItemShow combines the hidden state with the search
 * text held in a static field of RefreshReservedSearchActivity.
 */
package com.lanlatro.epark.parking.entity;

import android.text.TextUtils;

import com.lanlatro.epark.parking.ui.activity.RefreshReservedSearchActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResReservedStopInfo extends ResBaseList<ResReservedStopInfo> {

    @SerializedName("cantonid")
    public String areaid;
    @SerializedName("canname")
    public String areaname;
    @SerializedName("sectionid")
    public String sectionid;
    @SerializedName("sectionname")
    public String sectionname;
    @SerializedName("groupflag")
    public int groupFlag;    // 1 组  0 子项
    @SerializedName("booknum")
    public int booknum;
    @SerializedName("sectionlist")
    public List<ResReservedStopInfo> sectionlist;

    /**
     * 0 means visible and 1 means gone; setVisiChanged flips between the two.
     */
    public int isShow;
    public boolean searchable;
    public int arrowDown;

    public ResReservedStopInfo(String areaname, int groupFlag, int isShow) {
        this.areaname = areaname;
        this.groupFlag = groupFlag;
        this.isShow = isShow;
    }

    /**
     * Visible only when isShow is 0 and, for a searchable row while the search text is non-empty,
     * sectionname is empty or contains that text; e.g. search text "A" hides a searchable row
     * named "B" but keeps "AB".
     */
    public boolean isItemShow() {
        boolean isVisi = isShow == 0 ? true : false;
        boolean isSearchable = true;
        if (searchable && !TextUtils.isEmpty(RefreshReservedSearchActivity.searchContext)) {
            isSearchable = TextUtils.isEmpty(sectionname) || sectionname.contains(RefreshReservedSearchActivity.searchContext) ? true : false;
        }
        return isVisi && isSearchable;
    }

    public void setItemToGroup() {
        groupFlag = 1;
    }

    public void setItemToChild() {
        groupFlag = 0;
    }

    public boolean isGroup() {
        return groupFlag == 1;
    }

    public boolean isChild() {
        return groupFlag == 0;
    }

    public void setVisible() {
        isShow = 0;
    }

    public void setGone() {
        isShow = 1;
    }

    public void setVisiChanged() {
        isShow = isShow == 0 ? 1 : 0;
    }

    public void setArrowChanged() {
        arrowDown = arrowDown == 0 ? 1 : 0;
    }

    public boolean isArrowUp() {
        return arrowDown == 1 ? true : false;
    }

    public boolean isSearchable() {
        return searchable;
    }

    /**
     * A row with booknum of 0 or less counts as disabled.
     */
    public boolean isEnable(){
        return booknum>0? true :false;
    }
}
