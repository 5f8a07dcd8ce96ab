/*
 * Result of a parking check: order codes, charge details, the payment methods and vehicle types
 * the server offers, and an allowPark flag. Both support lists hold SelectTypeInfo items. The
 * isGeted… checks tell whether each list arrived with at least one entry.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 停车验证结果mode
 */
public class ResPark extends ResBase {

    @SerializedName("ordercode")
    public String ordercode;
    @SerializedName("orderid")
    public String orderid;
    @SerializedName("price")
    public String price;
    @SerializedName("chargerule")
    public String chargerule;
    @SerializedName("chargetime")
    public String chargetime;
    @SerializedName("needpaytimespan")
    public String needpaytimespan;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("endtype")
    public String endtype;
    @SerializedName("endparktime")
    public String endparktime;
    @SerializedName("sectionname")
    public String sectionname;
    @SerializedName("paymethodsupport")
    public List<SelectTypeInfo> paymethodsupport;
    @SerializedName("vehicletypesupport")
    public List<SelectTypeInfo> vehicletypesupport;
    @SerializedName("allowPark")
    public int allowPark;
    public static final int ALLOW_PARK_FLAG = 1;
    @SerializedName("berthtypename")
    public String berthtypename;
    @SerializedName("sTime")
    public String sTime;//开始停车时间
    @SerializedName("eTime")
    public String eTime;//结束停车时间
    @SerializedName("chargeTip")
    public String chargeTip;
    @SerializedName("bespeakTips")
    public String bespeakTips;
    public String activityresult;
    public String parkmsg;
    @SerializedName("times")
    public String times;
    @SerializedName("IllegalTimes")
    public String IllegalTimes;
    @SerializedName("parktime")
    public String parktime;
    @SerializedName("intime")
    public long intime;
    @SerializedName("comid")
    public String comid;

    /**
     * Null and empty lists both count as not received, so an omitted field and [] behave the same.
     */
    public boolean isGetedPayMode() {
        return paymethodsupport != null && !paymethodsupport.isEmpty();
    }

    public boolean isGetedCarType() {
        return vehicletypesupport != null && !vehicletypesupport.isEmpty();
    }

    /**
     * Only the exact string "1" means an activity; null gives false.
     */
    public boolean hasParkingActivity() {
        return "1".equals(activityresult);
    }


    /**
     * One selectable option. type and name come from their JSON keys, while couponTip, gone and
     * checked carry no annotation, so by default Gson matches them by field name or leaves them
     * null or false.
     */
    public class SelectTypeInfo {
        @SerializedName("type")
        public String type;
        @SerializedName("name")
        public String name;
        public String couponTip;

        /**
         * 用于设置type占用的控件是否要显示。
         */
        public boolean gone;
        public boolean checked;
    }
}
