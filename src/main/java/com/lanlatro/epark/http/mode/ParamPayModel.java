/*
 * Collects the request values for a recharge or payment order, copying channel out of the chosen
 * MultiPayInfo at construction.
 */
package com.lanlatro.epark.http.mode;

/**
 * 充值/缴费下单的参数：channel 取自所选支付方式，arrearid 为订单或欠费id，issubstitute 是否代缴
 */
public class ParamPayModel {
    public MultiPayInfo multiPayInfo;
    public String channel;
    public String rechargemoney;
    public String arrearid;
    public String issubstitute;
    public String couponno;

    public ParamPayModel(MultiPayInfo multiPayInfo, String rechargemoney, String arrearid, String issubstitute) {
        this.multiPayInfo = multiPayInfo;
        // A null multiPayInfo gives a null channel; later changes to multiPayInfo.channel are not
        // reflected here.
        this.channel = multiPayInfo != null ? multiPayInfo.channel : null;
        this.rechargemoney = rechargemoney;
        this.arrearid = arrearid;
        this.issubstitute = issubstitute;
    }
}
