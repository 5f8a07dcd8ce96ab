package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 光大银行支付结果
 */
public class CEBPayResult extends ResBase {
    /**
     * 平台交易号（用于商户与平台交互）
     */
    public String pjhm;

    /**
     * 光大H5页面地址
     */
    public String url;
}
