/*
 * Holds the outcome shown on a payment result page. The tip text and the state are fixed when the
 * object is built, while the countdown, in seconds, is 0 until setCountdown is called.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * 缴费结果：payState 是否成功，payTips 提示语，countdown 倒计时(秒)
 */
public class PayResultInfo implements Serializable {
    public String payTips;
    public boolean payState;
    public long countdown;

    public PayResultInfo(String payTips, boolean payState) {
        this.payTips = payTips;
        this.payState = payState;
    }

    /**
     * Passing null here fails when the Long is unboxed into the long field.
     */
    public void setCountdown(Long countdown) {
        this.countdown = countdown;
    }
}
