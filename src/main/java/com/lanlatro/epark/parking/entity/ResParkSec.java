/*
 * Holds four display strings exactly as received; nothing here parses or checks the times.
 */
package com.lanlatro.epark.parking.entity;

/**
 * 路边停车确认框的数据
 */
public class ResParkSec {
    public String berthCode;
    public String berthTimeIn;//驶入时间
    public String berthTimeOut;//离开时间，后付时为空
    public String berthLength;//停车时长，后付时为空
}
