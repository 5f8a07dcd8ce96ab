/*
 * Describes one berth reservation and turns its numeric state and vehicle type into display text.
 * resttime and bookduration count milliseconds.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.io.Serializable;

/**
 * 预约停车记录：state 1 预约中 2 已取消 3 已完成 4 已超时
 */
public class ResReservedDetailInfo extends ResBaseList<ResReservedDetailInfo> implements Serializable {
    public String bookrecordid;
    public String cityname;
    public String canname;
    public String sectionname;
    public String berthcode;
    public String carnumber;
    public String vehicletype;//1 小型车 2 大型车
    public String shouldprice;
    public String actualprice;
    public long resttime;//剩余时间(毫秒)
    public long starttime;
    public long bookduration;//预约时长(毫秒)
    public int state;
    public String hint;

    /**
     * Any positive state counts, even one outside 1 to 4. A state of 0, the int default, hides the
     * item.
     */
    public boolean isItemShow() {
        return state > 0;
    }

    public String getStateTips() {
        switch (state) {
            case 1:
                return "预约中";
            case 2:
                return "已取消";
            case 3:
                return "已完成";
            case 4:
                return "已超时";
            default:
                // Unknown states such as 0 or 5 give an empty string, never null.
                return "";
        }
    }

    public String getVehiStr() {
        // Only "2" gives the large-car label. "1", null or any other value falls back to the
        // small-car label.
        return "2".equals(vehicletype) ? "大型车泊位" : "小型车泊位";
    }
}
