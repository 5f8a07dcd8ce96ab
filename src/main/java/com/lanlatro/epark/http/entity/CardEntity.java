/*
 * Holds one coupon's number, type, usage limit and remaining value, all as private strings with
 * only getters, so only reflection or deserialization can fill them.
 */
package com.lanlatro.epark.http.entity;

import java.io.Serializable;

/**
 * 优惠券信息
 */
public class CardEntity implements Serializable {
    private String no;
    private String type;
    private String useLimit;
    private String restValue;

    public String getNo() {
        return no;
    }

    public String getType() {
        return type;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public String getRestValue() {
        return restValue;
    }
}
