/*
 * Carries one shared-parking application record as public fields with getters, and is Serializable
 * so a record can be handed on whole.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * One application of the user for a shared-parking activity.
 */
public class ShareApplyModel implements Serializable {

    /**
     * status is a boxed Integer and may be null, so comparing getStatus() with an int can throw on
     * unboxing.
     */
    public Integer status;
    public String parkName;
    public String carId;
    public String createTime;
    public String activityName;
    public String activityShareNum;
    public String monthNum;

    public Integer getStatus() {
        return status;
    }

    public String getParkName() {
        return parkName;
    }

    public String getCarId() {
        return carId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityShareNum() {
        return activityShareNum;
    }

    public String getMonthNum() {
        return monthNum;
    }
}
