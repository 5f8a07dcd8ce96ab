/*
 * Describes one bound vehicle as read by Gson and passed around as Serializable, and supplies the
 * text a picker view shows for it. Several fields take other JSON names: isverified is filled from
 * either "isverified" or "verifyflag", and parkamount, parktime and parktype come from "payprice",
 * "parkTime" and "isRoad". Helper methods split or decorate the plate string and turn "1"-style
 * string codes into booleans or vehicle type names.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindCarInfo implements Serializable, IPickerViewData {
    private String bindtime;
    public String carnumber;
    private String carnumtype;
    public String carplatecolor;             //车牌颜色
    public String carplatecolorname;
    @SerializedName(value = "isverified", alternate = "verifyflag")
    private String isverified;
    private String isworkers;
    private String remainingtime;
    private String endtime;
    @SerializedName("payprice")
    public String parkamount;              //停车金额
    @SerializedName("parkTime")
    public String parktime;       //停车时长
    @SerializedName("isRoad")
    public String parktype;             //是否在路内停车，1:是0:否
    public String id;
    private String vehicletype;
    public String vehicletypestr;
    public String isverifyflag;
    public String isOwnerflag;
    public String verifyflagname;            //认证状态
    public String picurl;             //行驶证图片地址

    public BindCarInfo() {

    }

    public String getBindtime() {
        return bindtime;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public String getCarnumber() {
        return carnumber;
    }

    /**
     * Inserts a separator after the first two characters, so "AB12345" becomes "AB · 12345". A
     * null or empty plate is returned as it is.
     */
    public String getCarnumberFormat() {
        String formatted;
        if (!TextUtils.isEmpty(carnumber)) {
            StringBuilder carnum = new StringBuilder(carnumber);
            carnum.insert(2, " · ");
            formatted = carnum.toString();
        } else {
            formatted = carnumber;
        }
        return formatted;
    }

    /**
     * Needs more than two characters, so "AB1" gives "AB". A plate of exactly two characters, a
     * null plate or an empty plate gives null.
     */
    public String getCarnumBerPrdfix() {
        String carNumberPrefix = null;
        if (!TextUtils.isEmpty(carnumber) && carnumber.length() > 2) {
            carNumberPrefix = carnumber.substring(0, 2);
        }
        return carNumberPrefix;
    }

    /**
     * Follows the same length rule as the prefix, so "AB12345" gives "12345" and plates of two
     * characters or fewer give null.
     */
    public String getCarnumBerPostfix() {
        String carNumberPostfix = null;
        if (!TextUtils.isEmpty(carnumber) && carnumber.length() > 2) {
            carNumberPostfix = carnumber.substring(2, carnumber.length());
        }
        return carNumberPostfix;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCarnumtype() {
        return carnumtype;
    }

    public void setCarnumtype(String carnumtype) {
        this.carnumtype = carnumtype;
    }

    public String getIsverified() {
        return isverified;
    }

    public void setIsverified(String isverified) {
        this.isverified = isverified;
    }

    /**
     * Checks carnumtype, which is separate from the vehicletype code that getVehicleTypeName
     * reads.
     */
    public boolean isEnergyCar() {
        return "1".equals(carnumtype);
    }

    public boolean isVerified() {
        // Uses a strict "1" check, so a null isverified or any other code reads as not verified.
        return "1".equals(isverified);
    }

    public boolean isWorkers() {
        return "1".equals(isworkers);
    }

    public String getIsworkers() {
        return isworkers;
    }

    public void setIsworkers(String isworkers) {
        this.isworkers = isworkers;
    }

    public String getRemainingtime() {
        return remainingtime;
    }

    public void setRemainingtime(String remainingtime) {
        this.remainingtime = remainingtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    @Override
    public String getPickerViewText() {
        return carnumber;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    /**
     * 车辆类型，返回值null为空，兼容旧界面代码
     */
    public String getVehicleTypeName() {
        // Unknown codes and a null type both give null. ParkingOrderInfo.getVehicleTypeStr differs
        // here: it falls back to the small-car name.
        String result = null;
        String type = getVehicletype();
        if (type != null) {
            switch (type) {
                case "1":
                    result = "小型车";
                    break;
                case "2":
                    result = "大型车";
                    break;
                case "3":
                    result = "上下学车辆";
                    break;
                case "4":
                    result = "新能源";
                    break;
                case "5":
                    result = "中型车";
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /***
     * 车辆类型为小型车或大型车
     */
    public boolean isVehicleType() {
        // Only codes "1" and "2" count; the school, new-energy and medium codes ("3", "4", "5")
        // give false.
        boolean result = false;
        String type = getVehicletype();
        if ("1".equals(type) || "2".equals(type)) {
            result = true;
        }
        return result;
    }

    @Override
    public String toString() {
        // Lists the plate, type, verification, timing and parking fields. It leaves out id, the
        // colour fields, vehicletypestr, verifyflagname and picurl.
        return "BindCarInfo{" +
                "bindtime='" + bindtime + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", carnumtype='" + carnumtype + '\'' +
                ", isverified='" + isverified + '\'' +
                ", isworkers='" + isworkers + '\'' +
                ", remainingtime='" + remainingtime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", isverifyflag='" + isverifyflag + '\'' +
                ", isOwnerflag='" + isOwnerflag + '\'' +
                ", parktime='" + parktime + '\'' +
                ", parkamount='" + parkamount + '\'' +
                ", parktype='" + parktype + '\'' +
                ", vehicletype='" + vehicletype + '\'' +
                '}';
    }
}
