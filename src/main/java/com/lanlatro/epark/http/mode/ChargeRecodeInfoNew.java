/*
 * Holds one charging record as public fields; the amounts and the duration are strings, while the
 * start and end times are longs.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 充电记录
 */
public class ChargeRecodeInfoNew implements Serializable {
    public String orderid;
    public String chacode;
    public String address;
    public String power;
    public String orderamount;
    public String payamount;
    public long starttime;
    public long endtime;
    public String duration;
}
