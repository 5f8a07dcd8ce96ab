/*
 * Response bean holding one link string, which Gson fills from the JSON key "url" rather than
 * "link".
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class IdentificationLink extends ResBase {
    /**
     * errcode : 0
     * description : 操作成功
     */
    @SerializedName("url")
    public String link;
}
