/*
 * Extends ParkingOrderInfo with display helpers: it picks which amount to show, formats elapsed
 * parking time from a seconds count, and checks the inherited cantonid against two fixed region
 * codes.
 */
package com.lanlatro.epark.entity;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;

import java.math.BigDecimal;

public class ParkingPaymentInfo extends ParkingOrderInfo {


    /**
     * 支付金额
     */
    public Double getPaymentAmount(){
        String money;
        // 预支付，优先显示实际支付金额
        if(isPrePaid()){
            money = actualpay;
        }else{
            money = payprice;
        }
        // 默认显示应支付金额
        if(money == null || "".equals(money)){
            money = totalFee;
        }
        // BigDecimal rejects a non-numeric string with NumberFormatException, and throws
        // NullPointerException if totalFee is also null.
        return new BigDecimal(money).doubleValue();
    }

    public String getTimeString() {
        long time, dd, HH, mm;
        String timeString;

        // Math.abs turns a negative parktime into its magnitude, and only zero takes the first
        // branch. For example, 90061 seconds gives 1 day, 1 hour and 1 minute, and the leftover
        // second is dropped.
        if ((time = Math.abs(parktime)) <= 0) {
            timeString = "已停0天0小时0分";
        } else {
            dd = (time / 60L / 60L / 24L);
            HH = (time / 60L / 60L % 24L);
            mm = (time / 60L % 60L);
            timeString = "已停" + dd + "天" + HH + "小时" + mm + "分";
        }
        return timeString;
    }


    @Override
    public String getTimeStringPark() {
        long time, dd, HH, mm;
        String timeString;

        // Uses the same day, hour and minute arithmetic as getTimeString, but reads serviceTime
        // instead of parktime.
        if ((time = Math.abs(serviceTime)) <= 0) {
            timeString = "已停0天0小时0分";
        } else {
            dd = (time / 60L / 60L / 24L);
            HH = (time / 60L / 60L % 24L);
            mm = (time / 60L % 60L);
            timeString = "已停" + dd + "天" + HH + "小时" + mm + "分";
        }
        return timeString;
    }

    /**
     * 是否是高淳
     */
    public boolean isGaoChun(){
        // These are plain string comparisons, so a null cantonid gives false rather than an
        // exception.
        return "320118".equals(cantonid);
    }

    /**
     * 是否是江宁
     */
    public boolean isJiangNing(){
        return "320115".equals(cantonid);
    }

}
