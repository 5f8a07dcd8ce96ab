package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ResRechargeMoney;

/**
 * 下单/充值返回的支付参数，字段同ResRechargeMoney
 */
public class ResRechargeSubMoney extends ResRechargeMoney {
}
