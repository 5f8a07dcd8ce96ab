/*
 * Holds the address, coordinates, plate string and phone number for a self-service move-car
 * request. Every field is private and reached through plain getters and setters, and the class is
 * Serializable.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * 自助移车提交的信息：carnumber 为"车型/车牌"以逗号连接的串
 */
public class SubmitDataInfo_MoveCar implements Serializable {
    private String address;
    private String carnumber;
    private String lon;
    private String lat;
    private String mobileno;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCarnumber() {
        return carnumber;
    }

    /**
     * The value is stored as given; nothing in this class joins or splits the comma list.
     */
    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }
}
