/*
 * Holds one parking session's data: berth, plate, entry time, duration, order ids, price, payment
 * options and contact, with a getter and setter for every field. The price is stored twice, as the
 * double payPrice and the string showPrice, and nothing here keeps the two in step. Duration is
 * also stored twice, as the string parkTime and the int parkTimeForWc. canFreePay, isForward,
 * payWay, vehicleType and applyWay are ints, so each reads 0 until set.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class ParkDataModel {

    public String berthCode;
    /**
     * An int, not a boolean; which values mean yes is left to callers, and an unset field reads 0.
     */
    public int canFreePay;
    public String cantonId;
    public String carNumber;
    public String inTime;
    public int isForward;
    public String memo;
    /**
     * orderCode and orderId are separate fields; nothing here links or derives one from the other.
     */
    public String orderCode;
    public String orderId;
    public String parkTime;
    /**
     * Separate from the string parkTime; setting one does not change the other.
     */
    public int parkTimeForWc;
    /**
     * A double, so it can carry binary rounding: 0.1 + 0.2 sums to 0.30000000000000004, which
     * matters if prices are added before display.
     */
    public double payPrice;
    public int payWay;
    public String secName;
    public String sectionName;
    /**
     * Stored as given; it is not derived from payPrice here.
     */
    public String showPrice;
    public String strTel;
    /**
     * A string, unlike the int option fields around it, so callers compare it as text.
     */
    public String useUnionPay;
    public int vehicleType;
    public int applyWay;

    public int getApplyWay() {
        return applyWay;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public int getCanFreePay() {
        return canFreePay;
    }

    public String getCantonId() {
        return cantonId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getInTime() {
        return inTime;
    }

    public int getIsForward() {
        return isForward;
    }

    public String getMemo() {
        return memo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getParkTime() {
        return parkTime;
    }

    public int getParkTimeForWc() {
        return parkTimeForWc;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getSecName() {
        return secName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getStrTel() {
        return strTel;
    }

    public String getUseUnionPay() {
        return useUnionPay;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setApplyWay(int applyWay) {
        this.applyWay = applyWay;
    }

    public void setBerthCode(String berthCode) {
        this.berthCode = berthCode;
    }

    public void setCanFreePay(int canFreePay) {
        this.canFreePay = canFreePay;
    }

    public void setCantonId(String cantonId) {
        this.cantonId = cantonId;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParkTime(String parkTime) {
        this.parkTime = parkTime;
    }

    public void setParkTimeForWc(int parkTimeForWc) {
        this.parkTimeForWc = parkTimeForWc;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setStrTel(String strTel) {
        this.strTel = strTel;
    }

    public void setUseUnionPay(String useUnionPay) {
        this.useUnionPay = useUnionPay;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public String toString() {
        // Prints every field. Ints and payPrice appear unquoted and strings quoted, so payPrice
        // 12.5 shows as payPrice=12.5 and a null memo shows as memo='null'.
        return "ParkDataModel{" +
                "berthCode='" + berthCode + '\'' +
                ", canFreePay=" + canFreePay +
                ", cantonId='" + cantonId + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", inTime='" + inTime + '\'' +
                ", isForward=" + isForward +
                ", memo='" + memo + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", orderId='" + orderId + '\'' +
                ", parkTime='" + parkTime + '\'' +
                ", parkTimeForWc=" + parkTimeForWc +
                ", payPrice=" + payPrice +
                ", payWay=" + payWay +
                ", secName='" + secName + '\'' +
                ", sectionName='" + sectionName + '\'' +
                ", showPrice='" + showPrice + '\'' +
                ", strTel='" + strTel + '\'' +
                ", useUnionPay='" + useUnionPay + '\'' +
                ", vehicleType=" + vehicleType +
                ", applyWay=" + applyWay +
                '}';
    }
}
