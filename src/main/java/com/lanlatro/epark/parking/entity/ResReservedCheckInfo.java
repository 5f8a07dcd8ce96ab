/*
 * Response of ReservedApplyModel.reqBerthBookChek. totaltimes is an int, so it reads 0 until
 * assigned.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 预约前检查：totaltimes 每天可预约次数
 */
public class ResReservedCheckInfo extends ResBase {
    public int totaltimes;
}
