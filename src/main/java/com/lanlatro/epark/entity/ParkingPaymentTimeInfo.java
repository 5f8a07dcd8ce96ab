/*
 * Response bean carrying one deadline value, finalTime, kept as an unparsed String behind a plain
 * getter and setter.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class ParkingPaymentTimeInfo extends ResBase {

    /**
     * 截止时间
     */
    private String finalTime;

    public String getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(String finalTime) {
        this.finalTime = finalTime;
    }
}
