/*
 * Models one nearby parking place as parsed by Gson, with helpers that turn its string fields into
 * distances, travel times, map coordinates and an occupancy ratio. Distance has two sources: a
 * string as sent, with or without "m" or "km", and a numeric distanceValue in metres.
 * distanceValue is either set directly or computed from a user position through
 * MathsUtil.getShortDistance. getDistance prefers the numeric value, while getDistanceString
 * prefers the string, so the two setters should describe the same distance. The static
 * getLocationData methods take the user position from the map fragment first, then from saved
 * preferences, then from the given fallback coordinates.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.util.MathsUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class NearInfo extends ResBase implements Serializable {

    /**
     * Of these type codes, PARKING_LOT is the one that isParkType compares with systype.
     */
    public static final int ALL = 0;
    public static final int ROAD_PARK = 1;                //路内
    public static final int PARKING_LOT = 2;              //路外
    public static final int CHARGE_PARK = 3;              //充电桩
    public static final int CHARGE_PARK_ROAD = 4;         //路内充电桩
    public static final int PARKING_SHARE = 5;            //共享停车位

    /*平均时速*/
    public static final double SPEED_KM_H = 60;
    /*平均速度 => 时速转化成秒速*/
    public static final double SPEED_M_S = SPEED_KM_H * 1000 / 3600;
    private String id;
    /*停车场名称*/
    @SerializedName(value = "ploname", alternate = "name")
    private String name;
    /*停车场地址*/
    private String address;
    /*空车位*/
    private String rest = "0";
    /*总泊位*/
    private String total = "0";
    /*停车场纬度*/
    private String latitude;
    /*停车场经度*/
    private String longitude;
    /*停车场提示*/
    private String tip;
    /*首小时费用*/
    private String firstprice;
    /*距离*/
    private String distance;
    /**
     * Holds a distance in metres. It stays 0 until setDistance(double) or setDistance(longitude,
     * latitude) runs, and any value above 0 overrides the string in getDistance.
     */
    private double distanceValue;
    /*停车场所属系统名称*/
    private String sysname;
    /*停车场系统类型*/
    private int systype;
    private String stationtype;
    /*虚拟停车场距离*/
    private int virtualdistance;
    /*停车场唯一标识*/
    private String ploid;
    /*停车场时间段别名*/
    private String secid;
    //区id
    private String areaid;
    //片区id
    private String cantonid;
    //是否开通预约功能(0否 1是)
    private String isorder;
    private double caldistance;
    //重置状态id
    private String reformstatus;
    /*停车场数据来源类型*/
    private int plosoucetype;
    private String comid;
    public String mantype;
    public String haschargesta;
    private String remark;//三方数据广告语内容

    public String chargeNumber; //当前停车场空闲充电桩数量

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isOrderParkLot() {
        return "1".equals(isorder);
    }

    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }

    public String getIsorder() {
        return isorder;
    }

    public void setIsorder(String isorder) {
        this.isorder = isorder;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public NearInfo() {

    }

    public String getAddress() {
        return address != null ? address : "";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getCaldistance() {
        return caldistance;
    }

    public void setCaldistance(double caldistance) {
        this.caldistance = caldistance;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    /**
     * Returns metres: "1.5km" gives 1500, "800m" or "800" gives 800, and text that fails to parse
     * gives 0. "km" is tested before "m" because every "km" string also contains "m".
     */
    public double getDistance() {
        double distance = 0;
        if (distanceValue > 0) {
            distance = distanceValue;
        } else if (!TextUtils.isEmpty(this.distance)) {
            String data = this.distance;
            if (data.contains("km")) {
                data = this.distance.replace("km", "");
                try {
                    distance = Double.parseDouble(data) * 1000;
                } catch (Exception ignored) {
                }
            } else if (data.contains("m")) {
                data = this.distance.replace("m", "");
                try {
                    distance = Double.parseDouble(data);
                } catch (Exception ignored) {
                }
            } else {
                try {
                    distance = Double.parseDouble(data);
                } catch (Exception ignored) {
                }
            }

        } else {
            distance = 0;
        }
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistance(double distanceValue) {
        this.distanceValue = distanceValue;
    }

    /**
     * This place's longitude and latitude strings must be set and numeric, or parsing throws. The
     * arguments are the other point, and the result replaces distanceValue.
     */
    public void setDistance(double longitude, double latitude) {
        double endLongitude = Double.parseDouble(this.longitude);
        double endLatitude = Double.parseDouble(this.latitude);
        this.distanceValue = MathsUtil.getShortDistance(endLongitude, endLatitude, longitude, latitude);
    }

    /**
     * A non-empty string wins even when distanceValue is set. Text with "m" or "km" is returned
     * unchanged, a bare number such as "1500" is reformatted by the helper, and unparsable text
     * gives "0m". With no string, a positive distanceValue is formatted; otherwise the result is
     * "0m".
     */
    public String getDistanceString() {
        String distance = "0m";
        if (!TextUtils.isEmpty(this.distance)) {
            distance = this.distance;

            if (!distance.contains("m") && !distance.contains("km")) {
                try {
                    double value = Double.parseDouble(distance);
                    distance = getDistanceString(value);
                } catch (Exception ignored) {
                    distance = "0m";
                }
            }
        } else if (this.distanceValue > 0) {
            distance = getDistanceString(this.distanceValue);
        }
        return distance;
    }

    /**
     * Values over 1000 are converted to kilometres and formatted by MathsUtil.formatDistanceData2,
     * so 1500 becomes that method's formatting of "1.5" plus "km". Values of 1000 or less are
     * truncated to whole metres, so 1000 gives "1000m" and 999.9 gives "999m".
     */
    private String getDistanceString(double value) {
        String distance;
        if (value > 1000) {
            value = value / 1000;
            String temp = MathsUtil.formatDistanceData2(String.valueOf(value));
            distance = temp + "km";
        } else {
            distance = String.valueOf((int) value) + "m";
        }
        return distance;
    }

    //根据距离 -> 时间
    public String getDistanceForTime() {
        // SPEED_M_S is 60 km/h expressed as about 16.67 m/s, so dividing metres by it gives
        // seconds. For example, 5000 m gives 300 seconds before MathsUtil.formatDateForSeconds
        // formats it, and a distance of 0 gives 0.
        double distance = getDistance();
        double hours = distance / SPEED_M_S;
        long second = (long) hours;
        return MathsUtil.formatDateForSeconds(second);
    }

    public String getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(String firstprice) {
        this.firstprice = firstprice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public int getSystype() {
        return systype;
    }

    public void setSystype(int systype) {
        this.systype = systype;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getVirtualdistance() {
        return virtualdistance;
    }

    public void setVirtualdistance(int virtualdistance) {
        this.virtualdistance = virtualdistance;
    }

    public int getPlosoucetype() {
        return plosoucetype;
    }

    public void setPlosoucetype(int plosoucetype) {
        this.plosoucetype = plosoucetype;
    }

    public String getReformstatus() {
        return reformstatus;
    }

    public void setReformstatus(String reformstatus) {
        this.reformstatus = reformstatus;
    }

    public String getSecid() {
        return secid;
    }

    public void setSecid(String secid) {
        this.secid = secid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCantonid() {
        return cantonid;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }

    public String getStationtype() {
        return stationtype;
    }

    public void setStationtype(String stationtype) {
        this.stationtype = stationtype;
    }

    public LatLng getLoction() {
        // Parses the stored strings on each call, so a null or non-numeric coordinate makes
        // parseDouble throw.
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    public boolean isParkType() {
        // Returns true only for PARKING_LOT (2); every other systype value gives false.
        return this.systype == PARKING_LOT;
    }

    public static LatLng getLocationData() {
        // The fixed coordinates are used only when no usable position is found.
        LatLng des = getLocationData("32.065739", "118.803181");
        return des;
    }

    public static LatLng getLocationData(String latitude, String longitude) {
        LatLng des = null;
        // Preferences are read on every call, even when the fragment's position is used; elements
        // 0 and 1 hold latitude and longitude.
        String[] latAndLng = SettingPreferences.getInstance().getLocInfo();
        double lat;
        double lnt;
        // The live position from ParkNearViewFragment takes priority over the saved one, for both
        // latitude and longitude.
        if (ParkNearViewFragment.getLocationData() == null)
            lat = Double.parseDouble(latAndLng[0]);
        else
            lat = ParkNearViewFragment.getLocationData().latitude;
        if (ParkNearViewFragment.getLocationData() == null)
            lnt = Double.parseDouble(latAndLng[1]);
        else
            lnt = ParkNearViewFragment.getLocationData().longitude;
        // Double.MIN_VALUE, the smallest positive double, marks a missing location. Only in that
        // case are the passed latitude and longitude parsed and used.
        if (Double.MIN_VALUE == lat) {
            lat = Double.parseDouble(latitude);
            lnt = Double.parseDouble(longitude);
        }
        des = new LatLng(lat, lnt);
        return des;
    }

    public double getParkRatio() {
        BigDecimal totals;
        BigDecimal rests;
        double dRatio = 0;
        try {
            totals = new BigDecimal(total);
            rests = new BigDecimal(rest);
            // intValue truncates, so a total below 1, such as "0.5", counts as 0 and the ratio
            // stays 0.
            int iTotal = totals.intValue();
            int iRest = rests.intValue();
            // A total or free-space count of zero or less gives 0, which also keeps the division
            // from running with a zero divisor.
            if (iTotal > 0 && iRest > 0) {
                // Divides the exact decimal values and rounds up at three places: 1 free of 3
                // total gives 0.334, and 37 free of 200 total gives 0.185.
                BigDecimal bRatio = rests.divide(totals, 3, BigDecimal.ROUND_UP);
                dRatio = bRatio.doubleValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dRatio;
    }
}
