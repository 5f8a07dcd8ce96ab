/*
 * Carries one parking record for fee payment: plate and colour, vehicle class, entry and exit
 * times and photos, lot and operator codes, record id and payment status, all as public fields
 * with paired accessors. Times, durations and photos are held as strings, so no parsing or format
 * check happens here. Only carType and status are ints.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class FlyFeeDataModel {


    /**
     * carId : 车牌号码
     * carNoColor : 车牌颜色
     * carType : 车辆类型 1 : 大车 0 :小车
     * inPhoto : 入场的照片
     * inTime : 车辆入场时间
     * outPhoto : 车辆出场的照片
     * outTime : 车辆出场时间
     * parkCode : 停车场
     * parkName : 停车场名称
     * parkTime : 入场时长
     * regionCode : 营运商编号
     * serialNo : 停车记录ID
     * status : 0 还未支付; 1, 已支付，未出场；2, 出场；3, 线下支付；4,黑名单
     */

    public String carId;
    public String carNoColor;
    /**
     * carType is a primitive int, so a record where it is never set reads 0, which is the
     * small-vehicle value in the legend above.
     */
    public int carType;
    public String inPhoto;
    public String inTime;
    public String outPhoto;
    public String outTime;
    public String parkCode;
    public String parkName;
    /**
     * parkTime is a string, not a number, so any duration arithmetic needs the caller to parse it
     * first.
     */
    public String parkTime;
    public String regionCode;
    public String serialNo;
    /**
     * status also defaults to 0, the unpaid value in the legend, so a freshly created object looks
     * the same as an unpaid record until status is set.
     */
    public int status;

    public String getCarId() {
        return carId;
    }

    public String getCarNoColor() {
        return carNoColor;
    }

    public int getCarType() {
        return carType;
    }

    public String getInPhoto() {
        return inPhoto;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutPhoto() {
        return outPhoto;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    public String getParkTime() {
        return parkTime;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getStatus() {
        return status;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarNoColor(String carNoColor) {
        this.carNoColor = carNoColor;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setInPhoto(String inPhoto) {
        this.inPhoto = inPhoto;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setOutPhoto(String outPhoto) {
        this.outPhoto = outPhoto;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setParkTime(String parkTime) {
        this.parkTime = parkTime;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // inTime and parkTime are printed without quotes, unlike the other strings. For example,
        // inTime "08:00" appears as inTime=08:00, while outTime "09:30" appears as
        // outTime='09:30'.
        return "FlyFeeDataModel{" +
                "carId='" + carId + '\'' +
                ", carNoColor='" + carNoColor + '\'' +
                ", carType=" + carType +
                ", inPhoto='" + inPhoto + '\'' +
                ", inTime=" + inTime +
                ", outPhoto='" + outPhoto + '\'' +
                ", outTime='" + outTime + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", parkName='" + parkName + '\'' +
                ", parkTime=" + parkTime +
                ", regionCode='" + regionCode + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", status=" + status +
                '}';
    }
}
