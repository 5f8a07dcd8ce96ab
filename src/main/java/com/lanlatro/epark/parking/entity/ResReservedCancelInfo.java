/*
 * Holds two reservation lists and turns each into a comma-separated string of bookrecordid values.
 * Both getters go through the one joinIds helper, so they format the same way and return an empty
 * string for a null or empty list.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.util.List;

/**
 * 预约提示：bookinglist 正在预约中的记录，cancellist 被系统取消的预约，cancelhint 取消提示语
 */
public class ResReservedCancelInfo extends ResBaseList<ResReservedDetailInfo> {
    public String cancelhint;
    public List<ResReservedDetailInfo> bookinglist;
    public List<ResReservedDetailInfo> cancellist;

    /**
     * 正在预约中的记录id，没有时为空串（首页据此显示预约红点）
     */
    public String getBookingState() {
        return joinIds(bookinglist);
    }

    /**
     * 被取消的预约记录id拼成的串，没有时为空串
     */
    public String getCancelListStr() {
        return joinIds(cancellist);
    }

    /**
     * A comma goes before every id except the first, so ids "a", "b", "c" give "a,b,c" and a
     * single id gives no comma at all.
     */
    private static String joinIds(List<ResReservedDetailInfo> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (ResReservedDetailInfo info : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(info.bookrecordid);
            }
        }
        return sb.toString();
    }
}
