/*
 * Holds one record's values as public fields with pass-through accessors and a toString for
 * logging, with no validation or computation. Most numeric values are boxed Integer or Double, so
 * an unset value is null rather than 0. Unboxing such a value into an int or double while it is
 * null throws NullPointerException. Only ptype stays primitive and defaults to 0. The fields from
 * cardstatus to workTime repeat the names and String types used in BaseShareAvaliableMonthCard.
 * memberId shares its name with that class but is an Integer here.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class BaseShareMonthCard{

    /**
     * parkName : 停车场名称
     * carId : 车辆id
     * monthPayWay : 按月买
     * monthNum : 月数
     * price : 价格
     * onceCouponAmount : 一次性优惠金额
     * buyStartTime : 购买起始时间
     * buyEndTime : 购买截止时间
     * memberId : 用户id
     * logId : 日志id
     * expandId : 优惠券id
     * activityId : 活动id
     * startDate : 开始时间
     * endDate : 结束时间
     * mobile : 手机号
     * name : 姓名
     * rebuyCycleLimit : 续期周期限制
     * rebuyDayLimit : 续期日期限制
     */

    public String parkCode;
    public String parkName;
    public String carId;
    /**
     * Every Integer field here may be null. For example, int n = card.monthNum throws
     * NullPointerException when monthNum was never set, so check for null before unboxing.
     */
    public Integer monthPayWay;
    public Integer monthNum;
    /**
     * price and onceCouponAmount are Double. An expression such as price - onceCouponAmount
     * unboxes both and fails if either is null. This class never combines them itself.
     */
    public Double price;
    public Double onceCouponAmount;
    /**
     * buyStartTime, buyEndTime, startDate and endDate are free-form strings with no format
     * enforced. Ordering or comparing them is left to whoever parses them.
     */
    public String buyStartTime;
    public String buyEndTime;
    public Integer memberId;
    public Integer logId;
    public Integer expandId;
    public Integer activityId;
    public String startDate;
    public String endDate;
    /**
     * leftMonthNum is stored independently of monthNum. Nothing here recomputes one from the other
     * when either changes.
     */
    public Integer leftMonthNum;
    public String mobile;
    public String name;
    /**
     * These two limits are nullable Integers that this class only stores. It sets no defaults and
     * applies neither value as a limit.
     */
    public Integer rebuyCycleLimit;
    public Integer rebuyDayLimit;
    public String regionCode;
    public String cardstatus;
    public String carnumber;
    public String groupname;
    public String monthcardid;
    public String monthstatus;
    public String orderid;
    public String termofvalidity;
    /**
     * totalprice is a String kept apart from the Double price above. The class does not keep them
     * in step, so setting one leaves the other unchanged.
     */
    public String totalprice;
    public String workTime;
    /**
     * ptype is the only primitive numeric field. It reads 0 when unset while its boxed neighbours
     * read null.
     */
    public int ptype;

    /**
     * The accessors are alphabetical and pass values straight through. A getter for a boxed field
     * can return null.
     */
    public Integer getActivityId() {
        return activityId;
    }
    public String getBuyEndTime() {
        return buyEndTime;
    }
    public String getBuyStartTime() {
        return buyStartTime;
    }
    public String getCarId() {
        return carId;
    }
    public String getCardstatus() {
        return cardstatus;
    }
    public String getCarnumber() {
        return carnumber;
    }
    public String getEndDate() {
        return endDate;
    }
    public Integer getExpandId() {
        return expandId;
    }
    public String getGroupname() {
        return groupname;
    }
    public Integer getLeftMonthNum() {
        return leftMonthNum;
    }
    public Integer getLogId() {
        return logId;
    }
    public Integer getMemberId() {
        return memberId;
    }
    public String getMobile() {
        return mobile;
    }
    public Integer getMonthNum() {
        return monthNum;
    }
    public Integer getMonthPayWay() {
        return monthPayWay;
    }
    public String getMonthcardid() {
        return monthcardid;
    }
    public String getMonthstatus() {
        return monthstatus;
    }
    public String getName() {
        return name;
    }
    public Double getOnceCouponAmount() {
        return onceCouponAmount;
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
    public Double getPrice() {
        return price;
    }
    public int getPtype() {
        return ptype;
    }
    public Integer getRebuyCycleLimit() {
        return rebuyCycleLimit;
    }
    public Integer getRebuyDayLimit() {
        return rebuyDayLimit;
    }
    public String getRegionCode() {
        return regionCode;
    }
    public String getStartDate() {
        return startDate;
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
    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }
    public void setBuyEndTime(String buyEndTime) {
        this.buyEndTime = buyEndTime;
    }

    public void setBuyStartTime(String buyStartTime) {
        this.buyStartTime = buyStartTime;
    }
    public void setCarId(String carId) {
        this.carId = carId;
    }
    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }
    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public void setExpandId(Integer expandId) {
        this.expandId = expandId;
    }
    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
    public void setLeftMonthNum(Integer leftMonthNum) {
        this.leftMonthNum = leftMonthNum;
    }
    public void setLogId(Integer logId) {
        this.logId = logId;
    }
    /**
     * memberId takes an Integer here, so a String member id from the other card type must be
     * converted before it can be stored.
     */
    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setMonthNum(Integer monthNum) {
        this.monthNum = monthNum;
    }
    public void setMonthPayWay(Integer monthPayWay) {
        this.monthPayWay = monthPayWay;
    }
    public void setMonthcardid(String monthcardid) {
        this.monthcardid = monthcardid;
    }
    public void setMonthstatus(String monthstatus) {
        this.monthstatus = monthstatus;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setOnceCouponAmount(Double onceCouponAmount) {
        this.onceCouponAmount = onceCouponAmount;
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
    /**
     * null and negative prices are stored as given, and nothing checks them against
     * onceCouponAmount.
     */
    public void setPrice(Double price) {
        this.price = price;
    }
    /**
     * Unlike the other numeric setters this takes a primitive int. Passing a null Integer to it
     * unboxes and throws NullPointerException at the call.
     */
    public void setPtype(int ptype) {
        this.ptype = ptype;
    }
    public void setRebuyCycleLimit(Integer rebuyCycleLimit) {
        this.rebuyCycleLimit = rebuyCycleLimit;
    }
    public void setRebuyDayLimit(Integer rebuyDayLimit) {
        this.rebuyDayLimit = rebuyDayLimit;
    }
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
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
        // Boxed fields are joined through string concatenation, so a null Integer or Double
        // appears as the word null, as in price=null, while a price of 10.0 prints as price=10.0.
        // String fields are quoted; numbers are not.
        return "BaseShareMonthCard{" +
                "parkCode='" + parkCode + '\'' +
                ", parkName='" + parkName + '\'' +
                ", carId='" + carId + '\'' +
                ", monthPayWay=" + monthPayWay +
                ", monthNum=" + monthNum +
                ", price=" + price +
                ", onceCouponAmount=" + onceCouponAmount +
                ", buyStartTime='" + buyStartTime + '\'' +
                ", buyEndTime='" + buyEndTime + '\'' +
                ", memberId=" + memberId +
                ", logId=" + logId +
                ", expandId=" + expandId +
                ", activityId=" + activityId +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", leftMonthNum=" + leftMonthNum +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", rebuyCycleLimit=" + rebuyCycleLimit +
                ", rebuyDayLimit=" + rebuyDayLimit +
                ", cardstatus='" + cardstatus + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", groupname='" + groupname + '\'' +
                ", monthcardid='" + monthcardid + '\'' +
                ", monthstatus='" + monthstatus + '\'' +
                ", orderid='" + orderid + '\'' +
                ", termofvalidity='" + termofvalidity + '\'' +
                ", totalprice='" + totalprice + '\'' +
                ", workTime='" + workTime + '\'' +
                ", ptype=" + ptype +
                '}';
    }
}
