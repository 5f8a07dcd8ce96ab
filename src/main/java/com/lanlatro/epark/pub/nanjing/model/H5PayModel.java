/*
 * Groups the inputs of a payment: a BizContentBean plus client, commodity, channel and goods type
 * strings and a lot code, each with a getter and setter. Apart from parkCode, the field names
 * match the JSON keys that PayModel.placeOrder writes, but nothing here builds that request.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class H5PayModel {

    /**
     * Held by reference; the setter and getter neither copy nor check it, so it may be null.
     */
    public BizContentBean bizContent;
    public String clientType;
    public String commodityType;
    public String channelType;
    public String goodsType;
    public String parkCode;

    public BizContentBean getBizContent() {
        return bizContent;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getClientType() {
        return clientType;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setBizContent(BizContentBean bizContent) {
        this.bizContent = bizContent;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }
}
