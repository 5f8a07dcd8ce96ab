/*
 * Holds one parking order and its payment details as a mutable bean. Every field is public and
 * also has a matching getter and setter, so direct field access and accessor calls read and write
 * the same storage. No method validates, converts or derives a value: callers fill the fields and
 * read them back as stored. toString gives a one-line debug view of most of the fields.
 */
package com.lanlatro.epark.pub.nanjing.model;

/**
 * The class has no constructor of its own, so the implicit no-argument one is used and every field
 * starts at its Java default: null for Strings, 0 for ints and 0.0 for doubles.
 */
public class BaseParkDataModel {

    public String berthCode;//泊位编码
    /**
     * Yes/no flags such as this one and isForward are ints rather than booleans. Their meaning
     * depends on the values callers agree on, since the class accepts any int.
     */
    public int canFreePay;//是否可免费
    public String cantonId;//当前停车场的区域编码
    public String carNumber;//车牌号
    public String inTime;//入场时间
    public int isForward;// 是否需要提前缴费
    public String memo;//消息内容
    public String orderCode;//订单编码
    public String orderId;//订单Id
    /**
     * Duration is kept as text here and separately as an int in parkTimeForWc. The two are
     * independent fields, and nothing keeps them in step.
     */
    public String parkTime;//停车时长
    public int parkTimeForWc;//停车时长
    /**
     * payPrice, couponAmt and totalAmount are separate doubles with no relation enforced. For
     * example, setting totalAmount to 10.0 and couponAmt to 2.0 leaves payPrice at whatever it
     * held before.
     */
    public double payPrice;//需要提前支付的金额
    public int payWay;// 缴费方式
    /**
     * secName and sectionName carry the same label but are separate fields, so setting one leaves
     * the other unchanged.
     */
    public String secName;//车场名称
    public String sectionName;//车场名称
    public String showPrice;//展示的金额
    public String strTel;//车场电话
    public double couponAmt; //优惠金额
    public double totalAmount; //总价
    /**
     * Unlike the int flags, this flag is a String, so an unset value is null rather than 0.
     */
    public String useUnionPay;//是否使用银联
    public int vehicleType;//车辆类型
    public int applyWay;//缴费途径
    public String vehicleInfo;//车辆类型信息
    public String couponCode;//优惠卡劵编码
    /**
     * thirdPartyCompanies and thirdParkCode have accessors but are not written by toString.
     */
    public String thirdPartyCompanies;
    public String thirdParkCode;
    public int type;//缴费类型
    /**
     * The accessors below are plain reads and writes with no checks, so null, negative or repeated
     * values are stored exactly as given.
     */
    public int getApplyWay() {
        return applyWay;
    }

    public void setApplyWay(int applyWay) {
        this.applyWay = applyWay;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public void setBerthCode(String berthCode) {
        this.berthCode = berthCode;
    }

    public int getCanFreePay() {
        return canFreePay;
    }

    public void setCanFreePay(int canFreePay) {
        this.canFreePay = canFreePay;
    }

    public String getCantonId() {
        return cantonId;
    }

    public void setCantonId(String cantonId) {
        this.cantonId = cantonId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public double getCouponAmt() {
        return couponAmt;
    }

    public void setCouponAmt(double couponAmt) {
        this.couponAmt = couponAmt;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public int getIsForward() {
        return isForward;
    }

    public void setIsForward(int isForward) {
        this.isForward = isForward;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getParkTime() {
        return parkTime;
    }

    public void setParkTime(String parkTime) {
        this.parkTime = parkTime;
    }

    public int getParkTimeForWc() {
        return parkTimeForWc;
    }

    public void setParkTimeForWc(int parkTimeForWc) {
        this.parkTimeForWc = parkTimeForWc;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getStrTel() {
        return strTel;
    }

    public void setStrTel(String strTel) {
        this.strTel = strTel;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUseUnionPay() {
        return useUnionPay;
    }

    public void setUseUnionPay(String useUnionPay) {
        this.useUnionPay = useUnionPay;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getType() {
        return type;
    }

    public String getThirdPartyCompanies() {
        return thirdPartyCompanies;
    }

    public void setThirdPartyCompanies(String thirdPartyCompanies) {
        this.thirdPartyCompanies = thirdPartyCompanies;
    }

    public String getThirdParkCode() {
        return thirdParkCode;
    }

    public void setThirdParkCode(String thirdParkCode) {
        this.thirdParkCode = thirdParkCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Fields are concatenated in a fixed order, with String values wrapped in single quotes
        // and numbers left unquoted, so a null String prints as 'null' inside quotes. couponAmt,
        // totalAmount, thirdPartyCompanies and thirdParkCode are not included. For example,
        // carNumber "A123" with payPrice 5.0 produces "carNumber='A123'" and later "payPrice=5.0".
        return "BaseParkDataModel{" +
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
                ", vehicleInfo='" + vehicleInfo + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", type=" + type +
                '}';
    }
}
