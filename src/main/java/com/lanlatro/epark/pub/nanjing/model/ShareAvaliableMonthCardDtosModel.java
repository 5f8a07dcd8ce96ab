/*
 * Describes one card's availability as a mutable bean: the car, member and park it belongs to, how
 * many months at what value, its buy window, validity window and status. All fields are public
 * with pass-through getters and setters. The date and time values are kept as unparsed text, so
 * neither their format nor their ordering is checked.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class ShareAvaliableMonthCardDtosModel {
    public String carId;
    public String cardstatus;
    public String endBuyTime;//指能够购买月卡的截止日期
    public String endDate;//月卡的过期时间
    public String endTime;
    public String memberId;
    /**
     * monthNum and monthValue are independent; nothing here multiplies them, so any total has to
     * be computed by the caller.
     */
    public int monthNum;
    /**
     * A double, so money such as 0.1 is held only approximately.
     */
    public double monthValue;
    public String parkCode;
    public String parkName;
    public String startBuyTime;//指能够购买月卡的起始日期
    public String startDate;//月卡的生效时间

    /**
     * startTime and endTime are separate from startDate and endDate above; each pair has its own
     * accessors, and one is never derived from the other.
     */
    public String startTime;
    /**
     * Text like the other times, and null until set.
     */
    public String statusChangeTime;


    public String getCarId() {
        return carId;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public String getEndBuyTime() {
        return endBuyTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public double getMonthValue() {
        return monthValue;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    public String getStartBuyTime() {
        return startBuyTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatusChangeTime() {
        return statusChangeTime;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public void setEndBuyTime(String endBuyTime) {
        this.endBuyTime = endBuyTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Accepts any int, including zero or negative values.
     */
    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public void setMonthValue(double monthValue) {
        this.monthValue = monthValue;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setStartBuyTime(String startBuyTime) {
        this.startBuyTime = startBuyTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatusChangeTime(String statusChangeTime) {
        this.statusChangeTime = statusChangeTime;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in a different order from the declarations. startBuyTime,
        // endBuyTime, startDate and endDate are printed without quotes, unlike the other Strings.
        return "ShareAvaliableMonthCardDtosModel{" +
                "parkName='" + parkName + '\'' +
                ", carId='" + carId + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", memberId='" + memberId + '\'' +
                ", monthValue=" + monthValue +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", statusChangeTime='" + statusChangeTime + '\'' +
                ", startBuyTime=" + startBuyTime +
                ", endBuyTime=" + endBuyTime +
                ", cardstatus='" + cardstatus + '\'' +
                ", monthNum=" + monthNum +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                '}';
    }
}
