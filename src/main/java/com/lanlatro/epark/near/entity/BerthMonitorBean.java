/*
 * Outer holder for road-section berth monitoring data. Its nested BerthListBean carries one
 * berth's live state. Gson reads each field from either its full name or its short name.
 */
package com.lanlatro.epark.near.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 路段泊位监控
 */
public class BerthMonitorBean implements Serializable {

    /**
     * 一个泊位的实时状态；服务端用缩写字段名(bc、bcs、c、ld、as)
     */
    public static class BerthListBean implements Serializable {
        /**
         * Gson accepts either name on read and writes the full value name when serializing.
         */
        @SerializedName(value = "berthcode", alternate = "bc")
        private String berthcode;//泊位号
        /**
         * The int fields stay 0 when the key is missing from the response, which is outside the 1
         * to 6 status range.
         */
        @SerializedName(value = "berthcarstatus", alternate = "bcs")
        private int berthcarstatus;//泊位车辆状态 1-6
        @SerializedName(value = "carplate", alternate = "c")
        private String carplate;//车牌号
        @SerializedName(value = "linedirection", alternate = "ld")
        private int linedirection;//泊位方向 2 竖向
        @SerializedName(value = "arrearstate", alternate = "as")
        private int arrearstate;//2 欠费

        public String getBerthcode() {
            return berthcode;
        }

        public int getBerthcarstatus() {
            return berthcarstatus;
        }

        public String getCarplate() {
            return carplate;
        }

        public int getLinedirection() {
            return linedirection;
        }

        public int getArrearstate() {
            return arrearstate;
        }
    }
}
