/*
 * Holds one card record as a mutable bean with twenty-nine public fields, almost all of them
 * Strings. Only passTime (int), shouldPay (double) and payTime (long) are numeric. Each getter and
 * setter reads or writes exactly its own field with no validation, parsing or defaulting, so
 * prices and times pass through as text exactly as they were set. toString dumps every field on
 * one line for logging.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class RoadMonthCardModel {

    /**
     * cardStatus and monthStatus are separate Strings, and nothing ties one to the other.
     */
    public String cardStatus;
    /**
     * carNumber and carPlate are distinct fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    public String carNumber;
    public String groupName;
    /**
     * monthCardId and monthCarId, further down, differ by one letter and are separate fields, so
     * getter and setter names must be matched exactly.
     */
    public String monthCardId;
    public String monthStatus;
    public String orderId;
    public String terMofValidity;
    /**
     * totalPrice and unitPrice are text while shouldPay is a double, so any arithmetic across them
     * needs parsing. A malformed price string fails only where it is parsed, not when it is stored
     * here.
     */
    public String totalPrice;
    /**
     * cardbegIntime and cardEndtime are stored as text with no ordering check, so an end before
     * the start is accepted.
     */
    public String cardbegIntime;
    public String cardEndtime;
    public String carPlate;
    public String id;
    /**
     * isReFee and isUsed are String flags rather than booleans, and any text, including null, is
     * accepted.
     */
    public String isReFee;
    public String isUsed;
    public String parkComid;
    /**
     * Defaults to 0 when unset, as do shouldPay and payTime, so a zero cannot be told apart from a
     * missing value.
     */
    public int passTime;
    public String ploName;
    public String remark;
    public double shouldPay;
    public String typeId;
    public String typeName;
    public String unitPrice;
    public String parkType;
    /**
     * A long, unlike the String card times above, so comparing the two kinds of time needs a
     * conversion.
     */
    public long payTime;
    public String monthCarId;
    public String batchNo;
    public String cardType;//月卡来源类型
    public String thirdpartyCompanies;//第三方来源
    /**
     * Plain text; no set of allowed values is enforced here.
     */
    public String payway;
    public String getBatchNo() {
        return batchNo;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getCardEndtime() {
        return cardEndtime;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardbegIntime() {
        return cardbegIntime;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getIsReFee() {
        return isReFee;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public String getMonthCarId() {
        return monthCarId;
    }

    public String getMonthCardId() {
        return monthCardId;
    }

    public String getMonthStatus() {
        return monthStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getParkComid() {
        return parkComid;
    }

    public String getParkType() {
        return parkType;
    }

    public int getPassTime() {
        return passTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPayway() {
        return payway;
    }

    public String getPloName() {
        return ploName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the stored double unrounded, so a value that came from arithmetic, such as 0.1 +
     * 0.2, may show binary rounding.
     */
    public double getShouldPay() {
        return shouldPay;
    }

    public String getTerMofValidity() {
        return terMofValidity;
    }

    public String getThirdpartyCompanies() {
        return thirdpartyCompanies;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setCardEndtime(String cardEndtime) {
        this.cardEndtime = cardEndtime;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardbegIntime(String cardbegIntime) {
        this.cardbegIntime = cardbegIntime;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsReFee(String isReFee) {
        this.isReFee = isReFee;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    /**
     * Writes monthCarId only; monthCardId keeps its own value.
     */
    public void setMonthCarId(String monthCarId) {
        this.monthCarId = monthCarId;
    }

    public void setMonthCardId(String monthCardId) {
        this.monthCardId = monthCardId;
    }

    public void setMonthStatus(String monthStatus) {
        this.monthStatus = monthStatus;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParkComid(String parkComid) {
        this.parkComid = parkComid;
    }

    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public void setPassTime(int passTime) {
        this.passTime = passTime;
    }

    /**
     * Stores the value with no unit check; whether it counts seconds or milliseconds is not
     * decided here.
     */
    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setPloName(String ploName) {
        this.ploName = ploName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShouldPay(double shouldPay) {
        this.shouldPay = shouldPay;
    }

    public void setTerMofValidity(String terMofValidity) {
        this.terMofValidity = terMofValidity;
    }

    public void setThirdpartyCompanies(String thirdpartyCompanies) {
        this.thirdpartyCompanies = thirdpartyCompanies;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Prints every field, with Strings in single quotes and the three numeric fields bare. The
     * last three entries come in the order thirdpartyCompanies, cardType, payway rather than in
     * declaration order.
     */
    @Override
    public String toString() {
        return "RoadMonthCardModel{" +
                "cardStatus='" + cardStatus + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", groupName='" + groupName + '\'' +
                ", monthCardId='" + monthCardId + '\'' +
                ", monthStatus='" + monthStatus + '\'' +
                ", orderId='" + orderId + '\'' +
                ", terMofValidity='" + terMofValidity + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", cardbegIntime='" + cardbegIntime + '\'' +
                ", cardEndtime='" + cardEndtime + '\'' +
                ", carPlate='" + carPlate + '\'' +
                ", id='" + id + '\'' +
                ", isReFee='" + isReFee + '\'' +
                ", isUsed='" + isUsed + '\'' +
                ", parkComid='" + parkComid + '\'' +
                ", passTime=" + passTime +
                ", ploName='" + ploName + '\'' +
                ", remark='" + remark + '\'' +
                ", shouldPay=" + shouldPay +
                ", typeId='" + typeId + '\'' +
                ", typeName='" + typeName + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", parkType='" + parkType + '\'' +
                ", payTime=" + payTime +
                ", monthCarId='" + monthCarId + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", thirdpartyCompanies='" + thirdpartyCompanies + '\'' +
                ", cardType='" + cardType + '\'' +
                ", payway='" + payway + '\'' +
                '}';
    }

}
