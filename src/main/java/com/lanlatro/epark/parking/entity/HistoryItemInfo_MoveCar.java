/*
 * Holds one self-service car moving record, including the address, contact number and picture URL.
 * It has getters only, so its fields are never set through this class. carnum holds several
 * vehicles in one comma-joined string that the reader has to split.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * 自助移车记录：title 申请时间，carnum 为"车型/车牌"以逗号连接的串，cardesc 车牌描述
 */
public class HistoryItemInfo_MoveCar implements Serializable {
    private String title;
    private String address;
    private String carnum;
    private String cardesc;
    private String mobileno;
    private String picurl;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCarnum() {
        return carnum;
    }

    public String getCardesc() {
        return cardesc;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getPicurl() {
        return picurl;
    }
}
