/*
 * Holds one entry's values alongside a mutable check flag. The only constructor sets channelType
 * and payClient at creation; every other field is filled in later through setters or direct field
 * writes. toString prints all fields for logging.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class ExpandsModel{

    /**
     * Starts false on every new instance; isCheck and setCheck read and write it directly.
     */
    public boolean check = false;
    public int id;
    public int mchAppId;
    /**
     * payWay is a String here, while DataModel stores a field of the same name as an int.
     */
    public String payWay;
    public String channelType;
    public String payClient;
    public String goodsType;
    public String clientType;
    public String parkCode;
    public String fundbal;

    /**
     * Declaring this constructor removes Java's implicit no-argument constructor, so every
     * instance needs both values. Either may be null, since nothing is checked. id and mchAppId
     * start at 0, and the other String fields start null.
     */
    public ExpandsModel(String channelType, String payClient) {
        this.channelType = channelType;
        this.payClient = payClient;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getClientType() {
        return clientType;
    }

    public String getFundbal() {
        return fundbal;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public int getId() {
        return id;
    }

    public int getMchAppId() {
        return mchAppId;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getPayClient() {
        return payClient;
    }

    public String getPayWay() {
        return payWay;
    }

    public boolean isCheck() {
        return check;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setFundbal(String fundbal) {
        this.fundbal = fundbal;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMchAppId(int mchAppId) {
        this.mchAppId = mchAppId;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setPayClient(String payClient) {
        this.payClient = payClient;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    @Override
    public String toString() {
        // check is printed last although it is declared first. Strings are quoted; the ints and
        // the boolean are not.
        return "ExpandsModel{" +
                "id=" + id +
                ", mchAppId=" + mchAppId +
                ", payWay='" + payWay + '\'' +
                ", channelType='" + channelType + '\'' +
                ", payClient='" + payClient + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", clientType='" + clientType + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", fundbal='" + fundbal + '\'' +
                ", check=" + check +
                '}';
    }
}
