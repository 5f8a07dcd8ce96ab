package com.lanlatro.epark.trinity.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.io.Serializable;

/**
 * 路内欠费记录：列表返回数据，data中每一项为一条欠费记录
 */
public class ResArrearsRecord extends ResBaseList<ResArrearsRecord> implements Serializable {
    public String orderid;//订单id
    public String carnumber;//车牌
    public String berthcode;//泊位编号
    public String sectionname;//路段名称
    public String intime;//驶入时间
    public String outtime;//驶出时间
    public String arrearsmoney;//欠费金额
}
