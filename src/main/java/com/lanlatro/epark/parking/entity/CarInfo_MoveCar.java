/*
 * Holds one vehicle for self-service car moving, with its plate and its type, both as strings. It
 * is Serializable so it can be passed between screens.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * 自助移车的一辆车：carnum 车牌号，cartype 1 小型车 2 大型车
 */
public class CarInfo_MoveCar implements Serializable {
    private String carnum;
    /**
     * The type is held as text, so it has to be compared as the strings "1" or "2", not as
     * numbers.
     */
    private String cartype;

    public CarInfo_MoveCar() {
    }

    public CarInfo_MoveCar(String carnum, String cartype) {
        this.carnum = carnum;
        this.cartype = cartype;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }
}
