/*
 * Adds recharge and consume totals, kept as unparsed strings, to the paged wallet history list
 * inherited from ResBaseList.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 钱包明细：rechargetotal 充值总额，consumetotal 消费总额
 */
public class ResRechargeRecord extends ResBaseList<WalletHistoryEntity> {
    public String rechargetotal;
    public String consumetotal;
}
