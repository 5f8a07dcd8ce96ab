/*
 * Holds one record's values and orders instances by their inTime string, so lists of them can be
 * sorted with Collections.sort or a sorted collection. compareTo reads the static sortASC flag on
 * every call. Flipping that flag therefore changes the order for all instances and all later sorts
 * in the process. Instances are Serializable, but the static flag is not part of the serialized
 * state.
 */
package com.lanlatro.epark.pub.nanjing.model;

import app.util.CompareUtils;

import app.util2.StringUtils;

import java.io.Serializable;

/**车牌
 *
 */

public class CarModel implements Serializable, Comparable<CarModel> {
    /**
     * Changing this value makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 384205275195472281L;
    /**
     * This flag is shared by every instance and read on each comparison. Set it before a sort and
     * leave it unchanged until the sort ends; otherwise comparisons within one sort would disagree
     * with each other.
     */
    public static boolean sortASC = true;//进场时间(默认按时间先后排序) false为逆序

    public String id;
    public String bindtime;
    public String cardColor;
    public String carnumber;
    public String carnumtype;
    /**
     * The four int flags and payPrice default to 0 when never set. They are stored as given, with
     * no range checks.
     */
    public int isOwnerflag;
    public int isverified;
    public int isverifyflag;
    public int verifyflag;
    public String inTime;
    public double payPrice;
    public String cantonId;


    public String getBindtime() {
        return bindtime;
    }

    public String getCantonId() {
        return cantonId;
    }

    public String getCardColor() {
        return cardColor;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public String getCarnumtype() {
        return carnumtype;
    }

    public String getId() {
        return id;
    }

    public String getInTime() {
        return inTime;
    }

    public int getIsOwnerflag() {
        return isOwnerflag;
    }

    public int getIsverified() {
        return isverified;
    }

    public int getIsverifyflag() {
        return isverifyflag;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public int getVerifyflag() {
        return verifyflag;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public void setCantonId(String cantonId) {
        this.cantonId = cantonId;
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public void setCarnumtype(String carnumtype) {
        this.carnumtype = carnumtype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setIsOwnerflag(int isOwnerflag) {
        this.isOwnerflag = isOwnerflag;
    }

    public void setIsverified(int isverified) {
        this.isverified = isverified;
    }

    public void setIsverifyflag(int isverifyflag) {
        this.isverifyflag = isverifyflag;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setVerifyflag(int verifyflag) {
        this.verifyflag = verifyflag;
    }

    @Override
    public String toString() {
        return "CarModel{" +
                "id='" + id + '\'' +
                ", bindtime='" + bindtime + '\'' +
                ", cardColor='" + cardColor + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", carnumtype='" + carnumtype + '\'' +
                ", isOwnerflag=" + isOwnerflag +
                ", isverified=" + isverified +
                ", isverifyflag=" + isverifyflag +
                ", verifyflag=" + verifyflag +
                ", inTime='" + inTime + '\'' +
                ", payPrice=" + payPrice +
                ", cantonId='" + cantonId + '\'' +
                '}';
    }

    @Override
    public int compareTo(CarModel o) {
        // A null or empty inTime is replaced with "0", so CompareUtils never receives null. A car
        // with no inTime therefore compares exactly like one whose inTime is "0".
        String inTime0 = "0";
        if(!StringUtils.isNullOrEmpty(this.inTime))
            inTime0 = this.inTime;
        String inTime1 = "0";
        if(!StringUtils.isNullOrEmpty(o.inTime))
            inTime1 = o.inTime;

        // In ascending order the result is 1 when this inTime is greater by CompareUtils.greater,
        // 0 when CompareUtils.equal holds, and -1 otherwise.
        if(sortASC){
            if (CompareUtils.greater(inTime0, inTime1)) {
                return 1;
            } else if (CompareUtils.equal(inTime0, inTime1)) {
                return 0;
            } else {
                return -1;
            }
        } else {
            // The descending branch mirrors the ascending one with the signs swapped, and equal
            // values still give 0. For example, two cars that both lack inTime compare as "0" and
            // "0" and give 0 in either direction.
            if (CompareUtils.greater(inTime0, inTime1)) {
                return -1;
            } else if (CompareUtils.equal(inTime0, inTime1)) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
