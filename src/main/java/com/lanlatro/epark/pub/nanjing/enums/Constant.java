/*
 * Parking-lot type codes kept as strings: "0" selects all, "1" to "5" the share types.
 */
package com.lanlatro.epark.pub.nanjing.enums;

public class Constant {
    public interface ParkType {//停车场类型
        String ALL = "0";
        String SHARE_ONE = "1";
        String SHARE_TWO = "2";
        String SHARE_THREE = "3";
        String SHARE_FOUR = "4";
        String SHARE_FIVE = "5";
    }
}
