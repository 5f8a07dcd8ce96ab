// Stand-in for ChinaUMS' UnifyPayRequest (com.chinaums.pppay.unify, not served): a payment order
// for a channel ("01" WeChat, "04" Alipay ...) with the channel's pay data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
