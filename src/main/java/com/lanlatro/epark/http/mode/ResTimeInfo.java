/*
 * Holds one timer card; countdown is a boxed Long, so unlike the primitive time fields it can be
 * null.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 首页停车计时：parktype 1 路内 其它 路外；parktime 已停时长(秒)，time 为显示用的秒数，
 * countdown 离线倒计时(秒)，每秒减一
 */
public class ResTimeInfo implements Serializable {
    public String parktype;
    public long parktime;
    public long time;
    public Long countdown;
}
