/*
 * Holds one points-trade record for a customer as a mutable bean. Every field is public and can
 * also be reached through a plain getter and setter pair that neither checks nor converts its
 * value. Nothing here computes anything: callers fill the object field by field, read it back, and
 * use toString for a one-line dump in logs.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class PointModel {
    /**
     * Held as long while every other numeric field is int, so ids up to 2^63-1 fit here but not in
     * the int fields.
     */
    public long custId;
    public int tradePoint;

    /**
     * Kept as text and never parsed here, so its format is whatever the setter or a direct
     * assignment stores.
     */
    public String tradeTime;
    public int tradeType;
    public String tradeDesc;
    public int tradeOrderid;
    public int commonType;
    public String mobile;
    public String commonTypeDesc;
    /**
     * A plain int with no link to tradePoint; setting one never updates the other.
     */
    public int pointEnd;


    public int getCommonType() {
        return commonType;
    }

    public String getCommonTypeDesc() {
        return commonTypeDesc;
    }

    public long getCustId() {
        return custId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPointEnd() {
        return pointEnd;
    }

    public String getTradeDesc() {
        return tradeDesc;
    }

    public int getTradeOrderid() {
        return tradeOrderid;
    }

    public int getTradePoint() {
        return tradePoint;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setCommonType(int commonType) {
        this.commonType = commonType;
    }

    public void setCommonTypeDesc(String commonTypeDesc) {
        this.commonTypeDesc = commonTypeDesc;
    }

    public void setCustId(long custId) {
        this.custId = custId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPointEnd(int pointEnd) {
        this.pointEnd = pointEnd;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    public void setTradeOrderid(int tradeOrderid) {
        this.tradeOrderid = tradeOrderid;
    }

    public void setTradePoint(int tradePoint) {
        this.tradePoint = tradePoint;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, and tradeTime is printed without the quotes that
        // tradeDesc, mobile and commonTypeDesc get.
        return "PointModel{" +
                "custId=" + custId +
                ", tradePoint=" + tradePoint +
                ", tradeTime=" + tradeTime +
                ", tradeType=" + tradeType +
                ", tradeDesc='" + tradeDesc + '\'' +
                ", tradeOrderid=" + tradeOrderid +
                ", commonType=" + commonType +
                ", mobile='" + mobile + '\'' +
                ", commonTypeDesc='" + commonTypeDesc + '\'' +
                ", pointEnd=" + pointEnd +
                '}';
    }

}
