/*
 * Holds one car-life record filled by Gson: photo metadata, a nested photo list of the same type,
 * and place fields such as position, phone, opening time and address. The position and distance
 * arrive as strings, so the helpers turn them into numbers for map and sorting use.
 */
package com.lanlatro.epark.parking.entity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResCarLifeDetailtInfo extends ResBaseList<ResCarLifeDetailtInfo> {


    @SerializedName("id")
    public String id;
    @SerializedName("refid")
    public String refid;
    @SerializedName("phototype")
    public String phototype;
    @SerializedName("photoname")
    public String photoname;
    @SerializedName("photopath")
    public String photopath;
    @SerializedName("creator")
    public String creator;
    @SerializedName("addtime")
    public String addtime;
    @SerializedName("picurl")
    public String picurl;
    @SerializedName("photolist")
    public List<ResCarLifeDetailtInfo> photolist;
    @SerializedName("comid")
    public String comid;
    @SerializedName("distance")
    public String distance;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("tel")
    public String tel;
    @SerializedName("introduce")
    public String introduce;
    @SerializedName("opentime")
    public String opentime;
    @SerializedName("address")
    public String address;
    @SerializedName("name")
    public String name;
    @SerializedName("creatorname")
    public String creatorname;
    @SerializedName("typename")
    public String typename;


    /**
     * Builds the LatLng with latitude first; a null latitude or longitude throws
     * NullPointerException, and a non-numeric one throws NumberFormatException.
     */
    public LatLng getLoction() {
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    /**
     * A null or empty distance reads as 0; any other value is parsed, so non-numeric text throws
     * NumberFormatException.
     */
    public double getDistance() {
        return TextUtils.isEmpty(distance) ? 0 : Double.parseDouble(distance);
    }

    /**
     * Stores the number as text, e.g. 1.5 becomes "1.5", so getDistance parses it back.
     */
    public void setDistance(double distance) {
        this.distance = String.valueOf(distance);
    }

}
