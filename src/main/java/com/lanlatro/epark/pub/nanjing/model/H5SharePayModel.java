/*
 * A plain Serializable holder whose public fields are filled directly, since it has no setters.
 * bizContext nests a BizContentBean, and Java serialization of the whole object needs that type to
 * be Serializable too whenever the field is non-null.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * The pay request a shared-parking H5 page hands to the app.
 */
public class H5SharePayModel implements Serializable {

    public BizContentBean bizContext;
    /**
     * Every field from here on is a String, including carType and mobile, so nothing here checks
     * the number format or length.
     */
    public String goodsType;
    public String parkCode;
    public String activityId;
    public String activityModel;
    public String carId;
    public String name;
    public String carType;
    public String mobile;

    public BizContentBean getBizContext() {
        return bizContext;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityModel() {
        return activityModel;
    }

    public String getCarId() {
        return carId;
    }

    public String getName() {
        return name;
    }

    public String getCarType() {
        return carType;
    }

    public String getMobile() {
        return mobile;
    }
}
