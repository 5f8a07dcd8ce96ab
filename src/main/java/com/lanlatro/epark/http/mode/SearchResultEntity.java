/*
 * Holds one place result as public fields.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 地点搜索结果，也作为搜索历史存入数据库
 */
public class SearchResultEntity implements Serializable {
    public String ploname;//地点名称
    public String address;
    public double latitude;
    public double longitude;
    public double distance;//距当前位置(米)

    /**
     * 名称或地址为空的结果不展示
     */
    public boolean haveNull() {
        // Either field alone is enough: a name with an empty address still returns true.
        return ploname == null || ploname.isEmpty() || address == null || address.isEmpty();
    }
}
