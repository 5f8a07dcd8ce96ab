/*
 * Carries the member's auto-pay switch in isautopay, on top of the ResBase fields.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 自动支付设置：isautopay 1 开启
 */
public class ResAutoPay extends ResBase implements Serializable {
    public int isautopay;
}
