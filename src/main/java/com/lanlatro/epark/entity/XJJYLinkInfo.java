/*
 * Response bean whose single link field maps to the JSON key "link" by its own name.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class XJJYLinkInfo extends ResBase {
    /**
     * errcode : 0
     * description : 操作成功
     */
    public String link;
}
