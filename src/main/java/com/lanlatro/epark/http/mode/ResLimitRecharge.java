/*
 * Adds recharge limits, the balance and related text to ResBase; the limits and the balance are
 * doubles, so unset ones read 0.0.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 充值限额和余额
 */
public class ResLimitRecharge extends ResBase implements Serializable {
    public double SingleMaxPrice;
    public double SingleMinPrice;
    public String rchgdescription;
    public double balance;
    public String freepaymessage;
    public String url;
}
