package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 申请月卡结果：生成的月卡id和应付金额
 */
public class ResCardApplyResult extends ResBase {
    public String monthcardid;
    public String shouldpay;
}
