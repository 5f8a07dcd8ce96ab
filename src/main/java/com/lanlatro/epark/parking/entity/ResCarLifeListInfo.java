/*
 * Holds one car life category. It extends ResBaseList of its own type, so the same class describes
 * both the list response and each entry in it.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.io.Serializable;

/**
 * 车生活服务分类：paravalue 分类值(1 洗车 ... 9)，parastate 0 未开通，hint 未开通提示
 */
public class ResCarLifeListInfo extends ResBaseList<ResCarLifeListInfo> implements Serializable {
    public String paraname;
    public int paravalue;
    public int parastate;
    public String hint;
}
