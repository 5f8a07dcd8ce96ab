/*
 * Holds one third-party fee record for a parked vehicle: park and region identifiers, entry and
 * exit times and photos, plate data, contact fields, and a nested FeeBean with the charge
 * breakdown. It has only public fields with plain getters and setters, plus a toString. Callers
 * fill the outer fields and attach a FeeBean through setFee. The outer record and the nested bean
 * keep separate values under the same names, such as carType, parkTime and totalAmount. Nothing
 * here computes or syncs amounts between them.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class ThirdFeeDataModel {

    /**
     * Nullable Integer. No set of allowed status values is defined in this class.
     */
    public Integer status;
    public String inTime;
    public String parkName;
    public String regionName;
    public String outTime;
    public String outPhoto;
    public String serialNo;
    public String carId;
    public String regionCode;
    /**
     * Stored separately from FeeBean.carType. Setting one does not change the other.
     */
    public Integer carType;
    public String inPhoto;
    /**
     * Kept as a String, separate from FeeBean.parkTime. The two can disagree because nothing
     * copies between them.
     */
    public String parkTime;
    public String carNoColor;
    public String parkCode;
    /**
     * A String here but an Integer in FeeBean. A value such as "1200" is stored as text and is
     * never parsed or checked against fee.totalAmount.
     */
    public String  totalAmount;
    public String thirdParkCode;

    /**
     * Null until setFee is called. getFee returns the held reference, so changes made through it
     * change this record's nested state.
     */
    public FeeBean fee;
    public String vehicleInfo;
    public String phone;
    public String feeDesc;
    public String thirdPartyCompanies;
    public String thirdFeeUrl;

    public String getCarId() {
        return carId;
    }

    public String getCarNoColor() {
        return carNoColor;
    }

    public Integer getCarType() {
        return carType;
    }

    public FeeBean getFee() {
        return fee;
    }

    public String getFeeDesc() {
        return feeDesc;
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

    public String getPhone() {
        return phone;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThirdFeeUrl() {
        return thirdFeeUrl;
    }

    public String getThirdParkCode() {
        return thirdParkCode;
    }

    public String getThirdPartyCompanies() {
        return thirdPartyCompanies;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getVehicleInfo() {
        return vehicleInfo;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarNoColor(String carNoColor) {
        this.carNoColor = carNoColor;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public void setFee(FeeBean fee) {
        this.fee = fee;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThirdFeeUrl(String thirdFeeUrl) {
        this.thirdFeeUrl = thirdFeeUrl;
    }

    public void setThirdParkCode(String thirdParkCode) {
        this.thirdParkCode = thirdParkCode;
    }

    public void setThirdPartyCompanies(String thirdPartyCompanies) {
        this.thirdPartyCompanies = thirdPartyCompanies;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * Quoting is mixed: inTime, parkTime, totalAmount, thirdParkCode and vehicleInfo print without
     * quotes, the other Strings with them. The nested fee prints through FeeBean's inherited
     * Object.toString, which gives a class name and hash code, not its fields.
     */
    @Override
    public String toString() {
        return "ThirdFeeDataModel{" +
                "status=" + status +
                ", inTime=" + inTime +
                ", parkName='" + parkName + '\'' +
                ", regionName='" + regionName + '\'' +
                ", outTime='" + outTime + '\'' +
                ", outPhoto='" + outPhoto + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", carId='" + carId + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", carType=" + carType +
                ", inPhoto='" + inPhoto + '\'' +
                ", parkTime=" + parkTime +
                ", carNoColor='" + carNoColor + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", totalAmount=" + totalAmount +
                ", thirdParkCode=" + thirdParkCode +
                ", fee=" + fee +
                ", vehicleInfo=" + vehicleInfo +
                ", phone='" + phone + '\'' +
                ", feeDesc='" + feeDesc + '\'' +
                ", thirdPartyCompanies='" + thirdPartyCompanies + '\'' +
                ", thirdFeeUrl='" + thirdFeeUrl + '\'' +
                '}';
    }

    /**
     * Static nested class, so a FeeBean can be built and filled without an enclosing
     * ThirdFeeDataModel. It overrides no methods, so equality and printing come from Object.
     */
    public static class FeeBean {

        public String billTime;
        public Integer carType;
        /**
         * The only primitive in FeeBean. An unset coupon amount reads as 0.0, while every other
         * field here reads as null.
         */
        public double couponAmt;
        public String couponCode;
        public Integer couponDiscount;
        /**
         * creditType, discountAmount, paidAmt and useCouponForChangeMoney are typed Object, so
         * they accept any value. Readers must check the runtime type before casting, or a
         * mismatched cast throws ClassCastException.
         */
        public Object creditType;
        public Object discountAmount;
        /**
         * dueAmount and totalAmount are independent nullable Integers. No subtraction of couponAmt
         * or discounts is done here to derive one from the other.
         */
        public Integer dueAmount;
        public String minuteTime;
        public String orderNo;
        public Object paidAmt;
        /**
         * parkDiscount and parkDiscountRate are stored as given. Nothing ties the rate to the
         * amount or bounds its range.
         */
        public Integer parkDiscount;
        public Integer parkDiscountRate;
        public String parkTime;
        public Integer totalAmount;
        public Object useCouponForChangeMoney;

        public String getBillTime() {
            return billTime;
        }

        public Integer getCarType() {
            return carType;
        }

        public double getCouponAmt() {
            return couponAmt;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public Integer getCouponDiscount() {
            return couponDiscount;
        }

        public Object getCreditType() {
            return creditType;
        }

        public Object getDiscountAmount() {
            return discountAmount;
        }

        public Integer getDueAmount() {
            return dueAmount;
        }

        public String getMinuteTime() {
            return minuteTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Object getPaidAmt() {
            return paidAmt;
        }

        public Integer getParkDiscount() {
            return parkDiscount;
        }

        public Integer getParkDiscountRate() {
            return parkDiscountRate;
        }

        public String getParkTime() {
            return parkTime;
        }

        public Integer getTotalAmount() {
            return totalAmount;
        }

        public Object getUseCouponForChangeMoney() {
            return useCouponForChangeMoney;
        }

        public void setBillTime(String billTime) {
            this.billTime = billTime;
        }

        public void setCarType(Integer carType) {
            this.carType = carType;
        }

        /**
         * Takes a primitive double. Passing a null Double auto-unboxes and throws
         * NullPointerException before assignment.
         */
        public void setCouponAmt(double couponAmt) {
            this.couponAmt = couponAmt;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponDiscount(Integer couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public void setCreditType(Object creditType) {
            this.creditType = creditType;
        }

        public void setDiscountAmount(Object discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDueAmount(Integer dueAmount) {
            this.dueAmount = dueAmount;
        }

        public void setMinuteTime(String minuteTime) {
            this.minuteTime = minuteTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPaidAmt(Object paidAmt) {
            this.paidAmt = paidAmt;
        }

        public void setParkDiscount(Integer parkDiscount) {
            this.parkDiscount = parkDiscount;
        }

        public void setParkDiscountRate(Integer parkDiscountRate) {
            this.parkDiscountRate = parkDiscountRate;
        }

        public void setParkTime(String parkTime) {
            this.parkTime = parkTime;
        }

        public void setTotalAmount(Integer totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUseCouponForChangeMoney(Object useCouponForChangeMoney) {
            this.useCouponForChangeMoney = useCouponForChangeMoney;
        }
    }
}
