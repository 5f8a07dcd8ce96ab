/*
 * Holds one record's values as public fields with pass-through accessors and a toString that lists
 * them. Every field except payWay and totalFee is a String. Times, durations and identifiers
 * therefore stay in whatever text form they were given, and nothing here parses or checks them.
 */
package com.lanlatro.epark.pub.nanjing.model;

/**
 * 停车记录中的 data json
 */
public class DataModel{

    public String carNum;
    public String endTime;
    /**
     * orderId and orderNo are independent fields, and nothing here links or derives one from the
     * other.
     */
    public String orderId;
    public String orderNo;
    public String parkCode;
    public String parkComId;
    public String parkName;
    public String parkNameAll;
    /**
     * startTime, endTime, parkTime and serviceTime are stored separately. Changing startTime does
     * not update parkTime or endTime, so a caller that edits one must keep the others consistent
     * itself.
     */
    public String parkTime;
    public String payOtherType;
    /**
     * payWay is an int here, unlike the String payWay in ExpandsModel. An unset value reads 0 and
     * cannot be told apart from a real 0.
     */
    public int payWay;
    public String ploId;
    public String serviceTime;
    public String startTime;
    /**
     * totalFee is a primitive double that reads 0.0 when unset and accepts negative values. Being
     * binary floating point, a sum such as 0.1 + 0.2 yields 0.30000000000000004, so totals built
     * from it need rounding before display.
     */
    public double totalFee;
    /**
     * useUnionPay holds arbitrary text rather than a boolean, so any test on it is a string
     * comparison.
     */
    public String useUnionPay;
    public String phone;

    /**
     * The accessors are alphabetical and return fields directly. Setters store any value, null
     * included.
     */
    public String getCarNum() {
        return carNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getParkComId() {
        return parkComId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getParkNameAll() {
        return parkNameAll;
    }

    public String getParkTime() {
        return parkTime;
    }

    public String getPayOtherType() {
        return payOtherType;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getPhone() {
        return phone;
    }

    public String getPloId() {
        return ploId;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public String getUseUnionPay() {
        return useUnionPay;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setParkComId(String parkComId) {
        this.parkComId = parkComId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setParkNameAll(String parkNameAll) {
        this.parkNameAll = parkNameAll;
    }

    public void setParkTime(String parkTime) {
        this.parkTime = parkTime;
    }

    public void setPayOtherType(String payOtherType) {
        this.payOtherType = payOtherType;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPloId(String ploId) {
        this.ploId = ploId;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setUseUnionPay(String useUnionPay) {
        this.useUnionPay = useUnionPay;
    }

    @Override
    public String toString() {
        // Strings are quoted and the two numeric fields are not, so an unset record prints
        // payWay=0 and totalFee=0.0. Fields appear in declaration order.
        return "DataModel{" +
                "carNum='" + carNum + '\'' +
                ", endTime='" + endTime + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", parkComId='" + parkComId + '\'' +
                ", parkName='" + parkName + '\'' +
                ", parkNameAll='" + parkNameAll + '\'' +
                ", parkTime='" + parkTime + '\'' +
                ", payOtherType='" + payOtherType + '\'' +
                ", payWay=" + payWay +
                ", ploId='" + ploId + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", totalFee=" + totalFee +
                ", useUnionPay='" + useUnionPay + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
