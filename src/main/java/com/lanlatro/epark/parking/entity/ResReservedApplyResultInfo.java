/*
 * Response of ReservedApplyModel.reqBerthBook; it adds only the new record id to ResBase.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 预约结果：bookrecordid 预约记录id
 */
public class ResReservedApplyResultInfo extends ResBase {
    public String bookrecordid;
}
