/*
 * Holds one shared month-card record as 21 public, nullable fields, each with a plain getter and
 * setter and no checks, defaults or derived values. Field access and setter calls read and write
 * the same state. toString renders every field in one line. Prices and coupon amounts are Doubles,
 * and all dates and times are kept as raw Strings.
 */
package com.lanlatro.epark.pub.nanjing.model;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null until a caller
 * assigns it.
 */
public class ShareMonthCardModel {


    /**
     * activityId	Number	活动挂载	月卡中独有的，分享开通月卡中的，不填
     * expandId	Number	数据来源逻辑id	如果本来有expandId就用这个，没有传0
     * logId	number	logId	可增加一个参数第三方凭证标识，查询逻辑时用，为空即可
     * name	String			vip名称
     * buyEndTime	String			结束购买时间
     * buyStartTime	String			开始购买时间
     * price	number			价格（以分为单位）
     * mobile	String			手机号
     * leftMonthNum	number			剩余续费月份
     * endDate	String			月卡有效期结束时间
     * startDate	String			月卡有效期开始时间
     * monthPayWay	Number		0// 按小时	// 多少小时内进场免费 1// 按天	只支持按月 2// 按月	 3// 按年	
     * parkCode	String		有不全的 停车场id
     * regionCode	String		有不全的 行政区域
     * parkName	String		有不全的 停车场名称
     * carId	String		有不全的 权属车辆车牌
     * memberId	number		有不全的 会员id
     * monthNum	number		有不全的 年卡：美团无月份概念 月卡：可续费月份
     * rebuyCycleLimit	number	如果没有传0		可续费月份
     * rebuyDayLimit	number	如果没有传0		允许购买距离开卡日需要的天数
     * onceCouponAmount	number	如果没有传0		赠送月份对应的金额（以分为单位）
*/

    public String parkCode;
    public String regionCode;
    public String parkName;
    public String carId;
    /**
     * Kept as a nullable Integer. Nothing here limits it to the codes listed in the comment block,
     * so any integer or null is stored as given.
     */
    public Integer monthPayWay;
    public Integer monthNum;
    /**
     * Held as a Double, although the comment block gives the amount in cents. Under that
     * convention, 1500.0 would mean 1500 cents. No conversion or rounding happens in this class.
     */
    public Double price;
    public Double onceCouponAmount;
    /**
     * Purchase-window and validity times are stored as unparsed Strings. Nothing checks their
     * format or that a start comes before its end.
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
     * Boxed Integer, so an unset remaining count reads as null, not 0.
     */
    public Integer leftMonthNum;
    public String mobile;
    public String name;
    /**
     * These two limits stay null when absent. The comment block says to send 0 when there is no
     * value, but that is not applied here, so a caller that needs 0 must set it explicitly.
     */
    public Integer rebuyCycleLimit;
    public Integer rebuyDayLimit;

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

    public String getEndDate() {
        return endDate;
    }

    public Integer getExpandId() {
        return expandId;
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

    public String getName() {
        return name;
    }

    public Double getOnceCouponAmount() {
        return onceCouponAmount;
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

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExpandId(Integer expandId) {
        this.expandId = expandId;
    }

    public void setLeftMonthNum(Integer leftMonthNum) {
        this.leftMonthNum = leftMonthNum;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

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

    public void setName(String name) {
        this.name = name;
    }

    public void setOnceCouponAmount(Double onceCouponAmount) {
        this.onceCouponAmount = onceCouponAmount;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setPrice(Double price) {
        this.price = price;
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

    /**
     * Prints all 21 fields in declaration order and wraps String fields in single quotes. An unset
     * String prints as parkCode='null', while an unset Integer prints as monthPayWay=null. Use
     * these forms to tell the two kinds apart when reading logs.
     */
    @Override
    public String toString() {
        return "ShareMonthCardModel{" +
                "parkCode='" + parkCode + '\'' +
                ", regionCode='" + regionCode + '\'' +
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
                '}';
    }
}
