/*
 * Describes one order: plate, park duration, amounts, entry and exit times, phone, lot, order ids
 * and state, validity, source and type name, with paired accessors, and it is Serializable. Every
 * amount and duration is a string, so this class does no arithmetic; the legend below gives their
 * units. parkCode (Object) and parkType (int) are the only fields that are not strings.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

public class OrderModel implements Serializable{

    /**
     * parkTime : 单位：分钟
     * parkAmt : 单位：分
     * actualPay : 单位：分
     * shouldPay : 单位：分
     * sourceType : 来源类型，1.停车快付，2.在线缴费，3.月卡，4.extral_order(外部平台订单，第三次订单)，5G(枢纽平台订单)，6.缴纳停车费用(出口)
     */

    public String carId;
    /**
     * Minutes stored as text; "95" reads as 1 h 35 min once the caller parses it and splits it by
     * 60 with a remainder.
     */
    public String parkTime;
    /**
     * This field and actualPay and shouldPay hold fen as text, so "1250" means 12.50 yuan once
     * parsed and divided by 100. A null or non-numeric string fails that parse.
     */
    public String parkAmt;
    public String actualPay;
    public String intime;
    public String outtime;
    public String phone;
    /**
     * Typed Object, so it accepts a number or a string from whatever fills it; toString prints it
     * unquoted through its own toString.
     */
    public Object parkCode;
    public String parkName;
    public String orderId;
    public String orderTime;
    /**
     * Free text; no allowed values are checked here.
     */
    public String state;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int parkType;
    public String shouldPay;
    public String termofvalidity;
    /**
     * Stored as a string, so checking it against the legend codes needs "1".equals(sourceType)
     * rather than ==.
     */
    public String sourceType;
    public String orderTypeName;

    public String getActualPay() {
        return actualPay;
    }

    public String getCarId() {
        return carId;
    }

    public String getIntime() {
        return intime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getOuttime() {
        return outtime;
    }

    public String getParkAmt() {
        return parkAmt;
    }

    public Object getParkCode() {
        return parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    public String getParkTime() {
        return parkTime;
    }

    public int getParkType() {
        return parkType;
    }

    public String getPhone() {
        return phone;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getState() {
        return state;
    }

    public String getTermofvalidity() {
        return termofvalidity;
    }

    public void setActualPay(String actualPay) {
        this.actualPay = actualPay;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public void setParkAmt(String parkAmt) {
        this.parkAmt = parkAmt;
    }

    public void setParkCode(Object parkCode) {
        this.parkCode = parkCode;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setParkTime(String parkTime) {
        this.parkTime = parkTime;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTermofvalidity(String termofvalidity) {
        this.termofvalidity = termofvalidity;
    }

    @Override
    public String toString() {
        // Prints all seventeen fields. parkCode and parkType appear unquoted and every other value
        // is quoted, so a null string shows as 'null'.
        return "OrderModel{" +
                "carId='" + carId + '\'' +
                ", parkTime='" + parkTime + '\'' +
                ", parkAmt='" + parkAmt + '\'' +
                ", actualPay='" + actualPay + '\'' +
                ", intime='" + intime + '\'' +
                ", outtime='" + outtime + '\'' +
                ", phone='" + phone + '\'' +
                ", parkCode=" + parkCode +
                ", parkName='" + parkName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", state='" + state + '\'' +
                ", parkType=" + parkType +
                ", shouldPay='" + shouldPay + '\'' +
                ", termofvalidity='" + termofvalidity + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", orderTypeName='" + orderTypeName + '\'' +
                '}';
    }
}
