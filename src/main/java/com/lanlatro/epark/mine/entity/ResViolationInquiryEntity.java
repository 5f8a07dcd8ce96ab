/*
 * Serves both as one violation record and, through its ResBaseList<ResViolationInquiryEntity>
 * parent, as the list response that wraps such records. The fields are private and read only
 * through getters; nothing here assigns them, so each keeps its Java default until the object is
 * filled from outside.
 */
package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.io.Serializable;

/**
 * 违章查询记录：type 0 欠费 1 超时 2 违停；列表接口的返回也是这个类型，记录在data中
 */
public class ResViolationInquiryEntity extends ResBaseList<ResViolationInquiryEntity> implements Serializable {
    private String id;
    private int type;
    private String typename;
    private String sectionname;
    private String berthcode;
    private String carnumber;
    private String cartypename;
    private String carplatecolorname;
    private String arrearid;
    /**
     * The time fields are primitives, so an absent time is 0, which ViolationInquiryAdapterForRv
     * treats as missing when it picks between intime and createtime.
     */
    private long createtime;
    private long parkintime;
    private long intime;
    private long outtime;
    private String duration;
    /**
     * shouldpay stays a string and is formatted for display by MathsUtil.formatMoneyData.
     */
    private String shouldpay;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public String getSectionname() {
        return sectionname;
    }

    public String getBerthcode() {
        return berthcode;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public String getCartypename() {
        return cartypename;
    }

    public String getCarplatecolorname() {
        return carplatecolorname;
    }

    public String getArrearid() {
        return arrearid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getParkintime() {
        return parkintime;
    }

    public long getIntime() {
        return intime;
    }

    public long getOuttime() {
        return outtime;
    }

    public String getDuration() {
        return duration;
    }

    public String getShouldpay() {
        return shouldpay;
    }
}
