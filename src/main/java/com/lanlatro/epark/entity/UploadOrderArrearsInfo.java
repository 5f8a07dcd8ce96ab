/*
 * Response bean with an order URL and a dockingpay flag; both are unparsed public strings.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class UploadOrderArrearsInfo extends ResBase {
    public String orderUrl;

    /**
     * 0为本地支付，1为本地支付以外的支付方式即对接支付
     */
    public String dockingpay;
}
