/*
 * Holds amount and commodityType as strings with getters only; because the amount is text, any
 * arithmetic must parse it first.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * The amount part of an H5 pay request.
 */
public class BizContentBean implements Serializable {

    public String amount;
    public String commodityType;

    public String getAmount() {
        return amount;
    }

    public String getCommodityType() {
        return commodityType;
    }
}
