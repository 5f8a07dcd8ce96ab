/*
 * Holds a payment record. It extends ResBaseList of its own type, so the same class describes both
 * the list response and each record in it.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.io.Serializable;

/**
 * 缴费记录
 */
public class ResContributeRecord extends ResBaseList<ResContributeRecord> implements Serializable {
    public String orderid;//订单id
    public String secname;//路段名称
    public String berthcode;//泊位号
    public String carplate;//车牌号
    public long paytime;//缴费时间
    public String actualpay;//实付金额
}
