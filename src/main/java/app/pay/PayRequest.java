/*
 * Holds two public strings that the caller sets before PayDispatcher.pay reads them.
 */
package app.pay;

/**
 * One app payment for PayDispatcher: the pay data the server returned for the order, and the pay
 * type ("01" WeChat, "04" Alipay).
 */
public class PayRequest {
    public String payData;
    public String payType;
}
