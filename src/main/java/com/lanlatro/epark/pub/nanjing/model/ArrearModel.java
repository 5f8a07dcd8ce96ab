/*
 * Holds one arrears record as plain data: public fields, a getter and setter for each, and a
 * toString that prints them all. Nothing is validated or computed, and setters store what they are
 * given, including null. Because the fields are public, code may also read or write them without
 * going through the accessors.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class ArrearModel {

    /**
     * Identifiers, codes, times and durations are all kept as strings, so any parsing or
     * arithmetic on them happens outside this class.
     */
    public String arrearId;
    public String berthCode;
    public String billDuration;
    public String billStateDesc;
    public String cantonId;
    public String carPlate;
    public String carType;
    public String comId;
    public String duration;
    /**
     * inTime and outTime are unparsed strings, so comparing or ordering them is left to callers.
     */
    public String inTime;
    public String mebId;
    public String mebTel;
    public String memo;
    public String orderCode;
    public String orderId;
    public String outTime;
    /**
     * The only int field; it reads 0 until set, which cannot be told apart from a value set to 0.
     */
    public int payWay;
    public String secName;
    /**
     * Held as a double; an unset record reports 0.0, the same as a real zero amount.
     */
    public double shouldPay;
    public String strTel;

    public String getArrearId() {
        return arrearId;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public String getBillDuration() {
        return billDuration;
    }

    public String getBillStateDesc() {
        return billStateDesc;
    }

    public String getCantonId() {
        return cantonId;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getCarType() {
        return carType;
    }

    public String getComId() {
        return comId;
    }

    public String getDuration() {
        return duration;
    }

    public String getInTime() {
        return inTime;
    }

    public String getMebId() {
        return mebId;
    }

    public String getMebTel() {
        return mebTel;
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

    public String getOutTime() {
        return outTime;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getSecName() {
        return secName;
    }

    /**
     * Returns the stored double as is, with no rounding to currency precision.
     */
    public double getShouldPay() {
        return shouldPay;
    }

    public String getStrTel() {
        return strTel;
    }

    /**
     * Setters do not check their argument; passing null simply clears the field, and toString then
     * prints it as 'null' in quotes.
     */
    public void setArrearId(String arrearId) {
        this.arrearId = arrearId;
    }

    public void setBerthCode(String berthCode) {
        this.berthCode = berthCode;
    }

    public void setBillDuration(String billDuration) {
        this.billDuration = billDuration;
    }

    public void setBillStateDesc(String billStateDesc) {
        this.billStateDesc = billStateDesc;
    }

    public void setCantonId(String cantonId) {
        this.cantonId = cantonId;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setMebId(String mebId) {
        this.mebId = mebId;
    }

    public void setMebTel(String mebTel) {
        this.mebTel = mebTel;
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

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public void setShouldPay(double shouldPay) {
        this.shouldPay = shouldPay;
    }

    public void setStrTel(String strTel) {
        this.strTel = strTel;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, with strings wrapped in single quotes and the two
        // numbers unquoted. For example, a record with only shouldPay set to 5 prints
        // arrearId='null', and so on up to payWay=0, secName='null', shouldPay=5.0, strTel='null'.
        return "ArrearModel{" +
                "arrearId='" + arrearId + '\'' +
                ", berthCode='" + berthCode + '\'' +
                ", billDuration='" + billDuration + '\'' +
                ", billStateDesc='" + billStateDesc + '\'' +
                ", cantonId='" + cantonId + '\'' +
                ", carPlate='" + carPlate + '\'' +
                ", carType='" + carType + '\'' +
                ", comId='" + comId + '\'' +
                ", duration='" + duration + '\'' +
                ", inTime='" + inTime + '\'' +
                ", mebId='" + mebId + '\'' +
                ", mebTel='" + mebTel + '\'' +
                ", memo='" + memo + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", orderId='" + orderId + '\'' +
                ", outTime='" + outTime + '\'' +
                ", payWay=" + payWay +
                ", secName='" + secName + '\'' +
                ", shouldPay=" + shouldPay +
                ", strTel='" + strTel + '\'' +
                '}';
    }
}
