/*
 * Serializable set of optional filters sent with each page request of a refreshable list. Fields
 * left unset stay null, and methodFlag stays 0 unless a caller sets 1 for the arrears query.
 */
package com.lanlatro.epark.publics.bean;

import java.io.Serializable;

/**
 * 下拉刷新列表请求时附带的参数
 */
public class PtrParamInfo implements Serializable {
    /** 搜索关键字 */
    public String keyword;
    public String latitude;
    public String longitude;
    /** 搜索半径 */
    public String radius;
    /** 服务商类型 */
    public String providertype;
    public String carPlate;
    public String carnumber;
    public String cantonid;
    public String orderid;
    public String sectionid;
    /** 选择优惠券时的金额 */
    public String couponParamPrice;
    /** 1：欠费查询 */
    public int methodFlag;
}
