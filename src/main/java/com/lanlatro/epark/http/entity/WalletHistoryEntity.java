/*
 * Holds one wallet record as public fields that callers read directly.
 */
package com.lanlatro.epark.http.entity;

import java.io.Serializable;

/**
 * 钱包明细一条：type 1 充值 2 消费
 */
public class WalletHistoryEntity implements Serializable {
    public String type;
    public String typename;//明细名称
    public String money;//金额
    public long createtime;//发生时间

    /**
     * Null-safe: a null type, or any other value such as "2", gives false.
     */
    public boolean isRecharge() {
        return "1".equals(type);
    }
}
