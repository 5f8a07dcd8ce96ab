/*
 * Response wrapper that adds the berth list to ResBase. Gson fills data from either a "data" key
 * or a "berthList" key.
 */
package com.lanlatro.epark.near.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 路段泊位列表
 */
public class ResBerthRecord extends ResBase implements Serializable {
    /**
     * The field is null when neither key is present.
     */
    @SerializedName(value = "data", alternate = "berthList")
    public List<BerthMonitorBean.BerthListBean> data;
}
