/*
 * Holds one arrears record as plain data: public instance fields, a getter and setter pair for
 * each, and a toString that lists every instance field. Nothing here computes or validates values.
 * Prices and rates sit in double fields, while totals and a display price are strings; times
 * appear both as strings and as long or int values. Values whose names begin with is, can or use
 * are ints that read 0 until set. The one static field is shared by every instance rather than
 * carried per record.
 */
package com.lanlatro.epark.pub.nanjing.model;

/**
 * 欠费model
 */
public class ArrearsModel {
    /**
     * Static, so it is one value for the whole process, shared by all instances and not part of
     * any record. It starts false, has no accessor here, and toString leaves it out.
     */
    public static boolean sortASC;
    /**
     * Accessor names copy the field spelling exactly, so applyduration gives getApplyduration and
     * setApplyduration.
     */
    public String applyduration;
    public String areaid;
    public String arrearid;
    public String berthcode;
    public String billduration;
    public int canfreepay;
    public String cantonid;
    /**
     * carnum, carnumber and carplate are separate fields; no setter copies one into another, so
     * each must be filled on its own.
     */
    public String carnum;
    public String carnumber;
    public String carplate;
    public String cartype;
    public String comid;
    /**
     * countdown, like the other int fields, reads 0 until set, which toString prints as 0 and
     * cannot be told apart from a value set to 0.
     */
    public int countdown;
    /**
     * discountprice, discountrate, price, shouldpay, payprice and shouldpayfee are doubles with no
     * rounding here; a value set to 12 prints as 12.0 in toString.
     */
    public double discountprice;
    public double discountrate;
    /**
     * duration, billduration and applyduration are three separate strings; none is derived from
     * intime or outtime.
     */
    public String duration;
    /**
     * intime and outtime are strings while startTime and endTime are longs; setting one kind does
     * not update the other.
     */
    public String intime;
    public int isdiscount;
    public String mebtel;
    public String memo;
    public String ordercode;
    public String orderid;
    public String outtime;
    public int payway;
    public double price;
    public String pricingstrategyname;
    public String secname;
    public double shouldpay;
    /**
     * strAddress and strTel keep a camel-case str prefix, so their accessors are getStrAddress and
     * getStrTel.
     */
    public String strAddress;
    public String strTel;
    public String title;

    /**
     * forwardtype, freezetime, orderendtime, locktime, parktime and parktimeforwc are ints stored
     * as given; this class fixes no unit or range for them.
     */
    public int forwardtype;
    public String freepaymessage;
    public int freezetime;
    /**
     * endTime and startTime are longs that hold 0 until set; orderendtime is a separate int and is
     * not linked to them.
     */
    public long endTime;
    /**
     * orderNo is separate from ordercode and orderid; each is filled only by its own setter or by
     * direct field access.
     */
    public String orderNo;
    /**
     * parkCode, parkName and parkNameAll are strings with their own setters; parkNameAll is not
     * built from parkName here.
     */
    public String parkCode;
    public String parkName;
    public String parkNameAll;
    public String parkcomid;
    public int orderendtime;
    public int locktime;
    public long startTime;
    /**
     * parktime and parktimeforwc are two int fields kept apart; neither is computed from the
     * other.
     */
    public int parktime;
    public int parktimeforwc;
    public double payprice;
    public int isforward;
    /**
     * totalFee, totalcount and totalpay are strings, so they carry whatever text was set and are
     * never summed or checked against the double amounts above.
     */
    public String totalFee;
    public String totalcount;
    public String totalpay;
    public double shouldpayfee;
    /**
     * payOtherType is a string even though payway is an int; the two are not linked here.
     */
    public String payOtherType;
    public String ploid;
    /**
     * showPrice is a string separate from the double price; setting one leaves the other as it
     * was.
     */
    public String showPrice;
    public String sectionname;
    public String serviceTime;
    /**
     * isfreepay and canfreepay are two independent ints; the class does not derive one from the
     * other or from freepaymessage.
     */
    public int isfreepay;

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }

    public String getPayOtherType() {
        return payOtherType;
    }

    public void setPayOtherType(String payOtherType) {
        this.payOtherType = payOtherType;
    }

    public double getShouldpayfee() {
        return shouldpayfee;
    }

    public void setShouldpayfee(double shouldpayfee) {
        this.shouldpayfee = shouldpayfee;
    }

    public String getTotalpay() {
        return totalpay;
    }

    public void setTotalpay(String totalpay) {
        this.totalpay = totalpay;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public int getIsfreepay() {
        return isfreepay;
    }

    public void setIsfreepay(int isfreepay) {
        this.isfreepay = isfreepay;
    }

    public int getIsforward() {
        return isforward;
    }

    public void setIsforward(int isforward) {
        this.isforward = isforward;
    }

    public double getPayprice() {
        return payprice;
    }

    public void setPayprice(double payprice) {
        this.payprice = payprice;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getApplyduration() {
        return applyduration;
    }

    public void setApplyduration(String applyduration) {
        this.applyduration = applyduration;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getArrearid() {
        return arrearid;
    }

    public void setArrearid(String arrearid) {
        this.arrearid = arrearid;
    }

    public String getBerthcode() {
        return berthcode;
    }

    public void setBerthcode(String berthcode) {
        this.berthcode = berthcode;
    }

    public String getBillduration() {
        return billduration;
    }

    public void setBillduration(String billduration) {
        this.billduration = billduration;
    }

    public int getCanfreepay() {
        return canfreepay;
    }

    public void setCanfreepay(int canfreepay) {
        this.canfreepay = canfreepay;
    }

    public String getCantonid() {
        return cantonid;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public double getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(double discountprice) {
        this.discountprice = discountprice;
    }

    public double getDiscountrate() {
        return discountrate;
    }

    public void setDiscountrate(double discountrate) {
        this.discountrate = discountrate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public int getIsdiscount() {
        return isdiscount;
    }

    public void setIsdiscount(int isdiscount) {
        this.isdiscount = isdiscount;
    }

    public String getMebtel() {
        return mebtel;
    }

    public void setMebtel(String mebtel) {
        this.mebtel = mebtel;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPricingstrategyname() {
        return pricingstrategyname;
    }

    public void setPricingstrategyname(String pricingstrategyname) {
        this.pricingstrategyname = pricingstrategyname;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public double getShouldpay() {
        return shouldpay;
    }

    public void setShouldpay(double shouldpay) {
        this.shouldpay = shouldpay;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getStrTel() {
        return strTel;
    }

    public void setStrTel(String strTel) {
        this.strTel = strTel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getForwardtype() {
        return forwardtype;
    }

    public void setForwardtype(int forwardtype) {
        this.forwardtype = forwardtype;
    }

    public String getFreepaymessage() {
        return freepaymessage;
    }

    public void setFreepaymessage(String freepaymessage) {
        this.freepaymessage = freepaymessage;
    }

    public int getFreezetime() {
        return freezetime;
    }

    public void setFreezetime(int freezetime) {
        this.freezetime = freezetime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * The parameter is spelled endtime, but the value goes into the camel-case field endTime,
     * which is the name toString prints.
     */
    public void setEndTime(long endtime) {
        this.endTime = endtime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkNameAll() {
        return parkNameAll;
    }

    public void setParkNameAll(String parkNameAll) {
        this.parkNameAll = parkNameAll;
    }

    public String getParkcomid() {
        return parkcomid;
    }

    public void setParkcomid(String parkcomid) {
        this.parkcomid = parkcomid;
    }

    public int getOrderendtime() {
        return orderendtime;
    }

    public void setOrderendtime(int orderendtime) {
        this.orderendtime = orderendtime;
    }

    public int getLocktime() {
        return locktime;
    }

    public void setLocktime(int locktime) {
        this.locktime = locktime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * As in setEndTime, the lowercase parameter fills startTime.
     */
    public void setStartTime(long starttime) {
        this.startTime = starttime;
    }

    public int getParktimeforwc() {
        return parktimeforwc;
    }

    public void setParktimeforwc(int parktimeforwc) {
        this.parktimeforwc = parktimeforwc;
    }

    /**
     * These accessors use isfreeze, which is declared just below; Java allows a method to refer to
     * a field declared later in the class.
     */
    public int getIsfreeze() {
        return isfreeze;
    }

    public void setIsfreeze(int isfreeze) {
        this.isfreeze = isfreeze;
    }

    /**
     * isfreeze and isrecalculate are ints that read 0 until set, like the other is-prefixed
     * values.
     */
    public int isfreeze;
    public int isrecalculate;

    public int getIsrecalculate() {
        return isrecalculate;
    }

    public void setIsrecalculate(int isrecalculate) {
        this.isrecalculate = isrecalculate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getParktime() {
        return parktime;
    }

    public void setParktime(int parktime) {
        this.parktime = parktime;
    }

    /**
     * useunionpay and vehicletype, though declared among the methods, are ordinary instance fields
     * and are included in toString.
     */
    public int useunionpay;

    public int getUseunionpay() {
        return useunionpay;
    }

    public void setUseunionpay(int useunionpay) {
        this.useunionpay = useunionpay;
    }

    public String vehicletype;

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    /**
     * Prints every instance field but not the static sortASC, in an order that differs from
     * declaration. Strings are wrapped in single quotes, numbers are not, and a null string
     * appears as 'null'. For example, a fresh object with only price set to 8 prints price=8.0 and
     * 0 for each int field.
     */
    @Override
    public String toString() {
        return "ArrearsModel{" +
                "areaid='" + areaid + '\'' +
                ", arrearid='" + arrearid + '\'' +
                ", berthcode='" + berthcode + '\'' +
                ", billduration='" + billduration + '\'' +
                ", cantonid='" + cantonid + '\'' +
                ", carplate='" + carplate + '\'' +
                ", cartype='" + cartype + '\'' +
                ", comid='" + comid + '\'' +
                ", discountprice=" + discountprice +
                ", discountrate=" + discountrate +
                ", duration='" + duration + '\'' +
                ", intime='" + intime + '\'' +
                ", isdiscount=" + isdiscount +
                ", mebtel='" + mebtel + '\'' +
                ", memo='" + memo + '\'' +
                ", ordercode='" + ordercode + '\'' +
                ", orderid='" + orderid + '\'' +
                ", outtime='" + outtime + '\'' +
                ", payway=" + payway +
                ", price=" + price +
                ", pricingstrategyname='" + pricingstrategyname + '\'' +
                ", secname='" + secname + '\'' +
                ", shouldpay=" + shouldpay +
                ", strAddress='" + strAddress + '\'' +
                ", strTel='" + strTel + '\'' +
                ", title='" + title + '\'' +
                ", applyduration='" + applyduration + '\'' +
                ", canfreepay=" + canfreepay +
                ", carnumber='" + carnumber + '\'' +
                ", countdown=" + countdown +
                ", forwardtype=" + forwardtype +
                ", freepaymessage='" + freepaymessage + '\'' +
                ", freezetime=" + freezetime +
                ", isforward=" + isforward +
                ", isfreepay=" + isfreepay +
                ", isfreeze=" + isfreeze +
                ", isrecalculate=" + isrecalculate +
                ", locktime=" + locktime +
                ", orderendtime=" + orderendtime +
                ", parktime=" + parktime +
                ", parktimeforwc=" + parktimeforwc +
                ", payprice=" + payprice +
                ", sectionname='" + sectionname + '\'' +
                ", shouldpayfee=" + shouldpayfee +
                ", showPrice='" + showPrice + '\'' +
                ", useunionpay=" + useunionpay +
                ", vehicletype='" + vehicletype + '\'' +
                ", carnum='" + carnum + '\'' +
                ", endTime=" + endTime +
                ", orderNo='" + orderNo + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", parkName='" + parkName + '\'' +
                ", parkNameAll='" + parkNameAll + '\'' +
                ", parkcomid='" + parkcomid + '\'' +
                ", payOtherType='" + payOtherType + '\'' +
                ", ploid='" + ploid + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", startTime=" + startTime +
                ", totalFee='" + totalFee + '\'' +
                ", totalcount='" + totalcount + '\'' +
                ", totalpay='" + totalpay + '\'' +
                '}';
    }
}
