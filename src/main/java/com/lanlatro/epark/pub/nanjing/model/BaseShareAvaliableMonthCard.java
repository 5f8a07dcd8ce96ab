/*
 * Holds one record's values as public fields, each with a getter and a setter, plus a toString
 * that prints them all for logging. Nothing here validates, parses or derives data. A getter
 * returns exactly what its setter or a direct field write last stored, so reading the field and
 * calling the getter give the same value. Most values are kept as text. monthValue, monthNum and
 * ptype are primitives that read 0 until something sets them.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class BaseShareAvaliableMonthCard{

    /**
     * The status, price and time-like fields are plain strings. Any date or amount arithmetic
     * needs the caller to parse them first; totalprice, for example, holds text, not a number.
     */
    public String cardstatus;
    public String carnumber;
    public String groupname;
    public String monthcardid;
    public String monthstatus;
    public String orderid;
    public String termofvalidity;
    public String totalprice;
    public String workTime;
    public String parkName;
    public String carId;
    public String parkCode;
    /**
     * memberId is a String here but an Integer in BaseShareMonthCard, so moving a value between
     * the two types needs a conversion.
     */
    public String memberId;
    /**
     * As a primitive double this can never be null. An unset card reads 0.0, which looks the same
     * as a card whose value was set to zero.
     */
    public double monthValue;
    public String startTime;
    public String endTime;
    public String statusChangeTime;
    public String startBuyTime;
    public String endBuyTime;
    /**
     * monthNum follows the same rule as monthValue: unset reads 0, and a caller cannot tell a
     * missing value from a real zero.
     */
    public int monthNum;
    public String startDate;
    public String endDate;
    /**
     * ptype accepts any int through setPtype and defaults to 0 when never set.
     */
    public int ptype;

    /**
     * The accessors are grouped alphabetically rather than in field order. Each returns its field
     * directly, with no copy and no default substituted for null.
     */
    public String getCarId() {
        return carId;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public String getCarnumber() {
        return carnumber;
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

    public String getGroupname() {
        return groupname;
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

    public String getMonthcardid() {
        return monthcardid;
    }

    public String getMonthstatus() {
        return monthstatus;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    public int getPtype() {
        return ptype;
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

    public String getTermofvalidity() {
        return termofvalidity;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getWorkTime() {
        return workTime;
    }

    /**
     * The setters store their argument as given, null included, and run no range or format checks.
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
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

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    /**
     * Any double is stored unchanged, including negative values and NaN.
     */
    public void setMonthValue(double monthValue) {
        this.monthValue = monthValue;
    }

    public void setMonthcardid(String monthcardid) {
        this.monthcardid = monthcardid;
    }

    public void setMonthstatus(String monthstatus) {
        this.monthstatus = monthstatus;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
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

    public void setTermofvalidity(String termofvalidity) {
        this.termofvalidity = termofvalidity;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    @Override
    public String toString() {
        // Wraps every String field in single quotes and leaves the three numeric fields bare. A
        // null string therefore prints as 'null', and a monthValue of 12.5 prints as
        // monthValue=12.5. Fields appear in declaration order, so the output lines up with the
        // field list above.
        return "BaseShareAvaliableMonthCard{" +
                "cardstatus='" + cardstatus + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", groupname='" + groupname + '\'' +
                ", monthcardid='" + monthcardid + '\'' +
                ", monthstatus='" + monthstatus + '\'' +
                ", orderid='" + orderid + '\'' +
                ", termofvalidity='" + termofvalidity + '\'' +
                ", totalprice='" + totalprice + '\'' +
                ", workTime='" + workTime + '\'' +
                ", parkName='" + parkName + '\'' +
                ", carId='" + carId + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", memberId='" + memberId + '\'' +
                ", monthValue=" + monthValue +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", statusChangeTime='" + statusChangeTime + '\'' +
                ", startBuyTime='" + startBuyTime + '\'' +
                ", endBuyTime='" + endBuyTime + '\'' +
                ", monthNum=" + monthNum +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", ptype=" + ptype +
                '}';
    }
}
