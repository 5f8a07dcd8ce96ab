/*
 * Extends the inherited list settings with separate defaults for paying and for recharging, plus
 * one flag for each that says whether that default must be used. The two pairs are independent, so
 * setting forceDefaultPay has no effect on recharge.
 */
package com.lanlatro.epark.configure.model;

/**
 * 支付方式配置：list 为可用支付方式；defaultPay/defaultRecharge 为缴费/充值默认的支付方式标识，
 * forceDefault* 为true时总是使用默认方式
 */
public class PayConfigure extends ItemListConfigure {
    private String defaultPay;
    private String defaultRecharge;
    /**
     * Primitive booleans start as false, so a new instance forces neither default until a setter
     * changes it.
     */
    private boolean forceDefaultPay;
    private boolean forceDefaultRecharge;

    public String getDefaultPay() {
        return defaultPay;
    }

    public void setDefaultPay(String defaultPay) {
        this.defaultPay = defaultPay;
    }

    public String getDefaultRecharge() {
        return defaultRecharge;
    }

    public void setDefaultRecharge(String defaultRecharge) {
        this.defaultRecharge = defaultRecharge;
    }

    public boolean isForceDefaultPay() {
        return forceDefaultPay;
    }

    public void setForceDefaultPay(boolean forceDefaultPay) {
        this.forceDefaultPay = forceDefaultPay;
    }

    public boolean isForceDefaultRecharge() {
        return forceDefaultRecharge;
    }

    public void setForceDefaultRecharge(boolean forceDefaultRecharge) {
        this.forceDefaultRecharge = forceDefaultRecharge;
    }
}
