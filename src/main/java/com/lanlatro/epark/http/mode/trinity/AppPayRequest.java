/*
 * Adds a single public string field to ResBase.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 统一支付下单结果：data 为支付参数的JSON串
 */
public class AppPayRequest extends ResBase {
    public String data;
}
