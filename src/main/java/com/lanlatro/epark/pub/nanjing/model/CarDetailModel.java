/*
 * Holds one car's authentication details as six public strings with getters only. licenseImage is
 * kept as a string, and nothing here checks the format of the id card, identify or engine numbers.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * The authentication details of a bound car.
 */
public class CarDetailModel implements Serializable {

    public String name;
    public String carId;
    public String idCard;
    public String carIdentifyNum;
    public String engineNum;
    public String licenseImage;

    public String getName() {
        return name;
    }

    public String getCarId() {
        return carId;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCarIdentifyNum() {
        return carIdentifyNum;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public String getLicenseImage() {
        return licenseImage;
    }
}
