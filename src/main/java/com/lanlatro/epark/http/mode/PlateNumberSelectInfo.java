/*
 * Holds the chosen plate and two flags, all as public strings.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 选择的车牌
 */
public class PlateNumberSelectInfo implements Serializable {
    public String plateNumber;
    public String ifnewenergycar;
    public String parktype;
}
