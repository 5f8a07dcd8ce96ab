/*
 * Response that extends ResBase with the new card's id and the amount to pay, both kept as
 * strings.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 申请月卡结果：monthcardid 月卡id，shouldpay 应付金额
 */
public class ResCardApplyResult extends ResBase {
    public String monthcardid;
    public String shouldpay;
}
