/*
 * Gson maps the server keys parkName and restnum onto name and num, while parkComid keeps its own
 * key.
 */
package com.lanlatro.epark.monthly.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 包月停车场信息
 */
public class PloNameInfo implements Serializable
{
    @SerializedName("parkName")
    public String name;
    @SerializedName("restnum")
    public String num;
    public String parkComid;
}
