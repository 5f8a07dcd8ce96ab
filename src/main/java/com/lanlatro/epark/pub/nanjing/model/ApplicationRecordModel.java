/*
 * Holds one application record as public fields with getters only. status and authStatus are
 * Integer, so a missing value reads as null, and unboxing it into an int would throw a
 * NullPointerException. The four time fields are kept as raw strings and are not parsed here.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * One application record of the user (shared-parking registration or sign-up).
 */
public class ApplicationRecordModel implements Serializable {

    public String name;
    public String carId;
    public Integer status;
    public Integer authStatus;
    public String remark;
    public String createTime;
    public String endTime;
    public String authUpdateTime;
    public String statusChangeTime;

    public String getName() {
        return name;
    }

    public String getCarId() {
        return carId;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAuthUpdateTime() {
        return authUpdateTime;
    }

    public String getStatusChangeTime() {
        return statusChangeTime;
    }
}
