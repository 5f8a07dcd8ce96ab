/*
 * Groups the inputs of a shared monthly-pass purchase as public fields with accessors. Every field
 * except parkCode has the same name as a JSON key written by PayModel's eight-argument
 * activityBuy.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class H5ShareMonthPayModel {

    /**
     * applyLogId is a boxed Integer and custInfoId a boxed Long, while activityBuy takes both as
     * strings, so a caller must convert them first. Either may be null, and unboxing a null throws
     * NullPointerException.
     */
    public Integer applyLogId;
    public String commodityType;
    public String custId;
    public Long custInfoId;
    public String goodsType;
    public String parkCode;
    public String title;

    public Integer getApplyLogId() {
        return applyLogId;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public String getCustId() {
        return custId;
    }

    public Long getCustInfoId() {
        return custInfoId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getTitle() {
        return title;
    }

    public void setApplyLogId(Integer applyLogId) {
        this.applyLogId = applyLogId;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setCustInfoId(Long custInfoId) {
        this.custInfoId = custInfoId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
