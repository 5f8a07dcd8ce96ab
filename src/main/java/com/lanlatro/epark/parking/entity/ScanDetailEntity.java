/*
 * Wraps one ResOrderInfo in a ResBase response. orderInfo is public and is not null-checked here.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 扫码/自主缴费查询到的停车订单详情
 */
public class ScanDetailEntity extends ResBase implements Serializable {
    public ResOrderInfo orderInfo;
}
