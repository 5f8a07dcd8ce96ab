/*
 * Arrears record that is also its own list response, because it extends ResBaseList of itself. The
 * wrapper's data holds the records, and intime and outtime are long time values.
 */
package com.lanlatro.epark.trinity.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.io.Serializable;

/**
 * 路内欠费记录
 */
public class ResArrearsRecord extends ResBaseList<ResArrearsRecord> implements Serializable {
    public String arrearid;//欠费记录id
    public String sectionname;//路段名称
    public String berthcode;//泊位号
    public String carnumber;//车牌号
    public long intime;//入场时间
    public long outtime;//出场时间
    public String shouldpay;//欠费金额
}
