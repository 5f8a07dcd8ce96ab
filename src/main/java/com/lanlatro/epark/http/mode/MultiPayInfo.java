/*
 * Maps a payment choice to the codes a payment request carries (paytype, channel and sub_type),
 * and back again: one constructor starts from a select_type constant, the other from a channel and
 * sub_type pair. An unrecognised select_type is cleared to null, which isUsable() then reports as
 * false. isThirdPay() counts a choice as third-party only when both paytype and channel were set.
 * A separate scene code starts at the balance case and can be changed with setPaySceneType() and
 * read with getCaseType().
 */
package com.lanlatro.epark.http.mode;

/**
 * 支付方式信息，特定支付场景需要设置 CASETYPE
 */
public class MultiPayInfo {

    public static final String TYPE_CASH = "TYPE_CASH";//现金
    public static final String TYPE_OWN = "TYPE_OWN";//钱包
    public static final String TYPE_ZFB = "ITEM_PAY_ALIPAY";//支付宝
    public static final String TYPE_WX = "ITEM_PAY_WECHAT";//微信
    public static final String TYPRE_SUNIN = "ITEM_PAY_SUNIN";
    public static final String TYPE_RC = "TYPE_RC";
    public static final String TYPE_CMB = "ITEM_PAY_CMB";//招行
    public static final String TYPE_GH = "ITEM_PAY_ICBC";//工行
    public static final String TYPE_JH = "ITEM_PAY_CCB";//建行
    public static final String TYPE_XA = "ITEM_PAY_XACBANK";//西安银行
    public static final String TYPE_ABC = "ITEM_PAY_ABC";//农行
    public String select_type;//支付方式类型，不可用时为null
    public String paytype;
    public String channel;
    public String sub_type;

    /**
     * select_type must be non-null, because a switch on a null String throws NullPointerException.
     * All bank choices share paytype "8" and channel "5" and differ only in sub_type; for example,
     * TYPE_JH gives "8", "5", "4". TYPE_CASH keeps its select_type but sets no codes.
     */
    public MultiPayInfo(String select_type) {
        this.select_type = select_type;
        switch (select_type) {
            case TYPE_OWN:
                paytype = "1";
                break;
            case TYPE_CASH:
                break;
            case TYPE_WX:
                paytype = "3";
                channel = "3";
                break;
            case TYPE_ZFB:
                paytype = "4";
                channel = "1";
                break;
            case TYPRE_SUNIN:
                paytype = "20";
                channel = "20";
                break;
            case TYPE_GH:
                paytype = "8";
                channel = "5";
                sub_type = "3";
                break;
            case TYPE_JH:
                paytype = "8";
                channel = "5";
                sub_type = "4";
                break;
            case TYPE_XA:
                paytype = "8";
                channel = "5";
                sub_type = "27";
                break;
            case TYPE_CMB:
                paytype = "8";
                channel = "5";
                sub_type = "2";
                break;
            case TYPE_ABC:
                paytype = "8";
                channel = "5";
                sub_type = "5";
                break;
            case TYPE_RC:
                paytype = "20";
                break;
            default:
                this.select_type = null;
                break;
        }
    }

    /**
     * The reverse mapping needs a non-null channel, and for channel "5" a non-null sub_type, for
     * the same switch reason. Only sub_types "3", "4", "2" and "5" yield a select_type. Any other
     * sub_type, channel "20" or an unlisted channel leaves select_type null, so isUsable() returns
     * false.
     */
    public MultiPayInfo(String channel, String sub_type) {
        this.channel = channel;
        switch (this.channel) {
            case "3":
                select_type = TYPE_WX;
                paytype = "3";
                break;
            case "1":
                select_type = TYPE_ZFB;
                paytype = "4";
                break;
            case "5":
                this.sub_type = sub_type;
                paytype = "8";
                switch (this.sub_type) {
                    case "3":
                        select_type = TYPE_GH;
                        break;
                    case "4":
                        select_type = TYPE_JH;
                        break;
                    case "2":
                        select_type = TYPE_CMB;
                        break;
                    case "5":
                        select_type = TYPE_ABC;
                        break;
                }
                break;
            case "20":
                paytype = "20";
                break;
        }
    }

    public String getSelectType() {
        return select_type;
    }

    public boolean isUsable() {
        return select_type != null;
    }

    /**
     * 是否第三方支付
     * @return
     */
    public boolean isThirdPay() {
        // TYPE_WX sets both codes to "3" and returns true. TYPE_OWN sets only paytype "1" and
        // TYPE_RC only "20", so both return false.
        return paytype != null && channel != null;
    }

    /**
     * This initializer reads a static field declared below it. Statics are initialized before
     * instances, so every new object starts with 1.
     */
    private int casetype = CASE_TYPE_BALANCE;
    public static int CASE_TYPE_BALANCE = 1;
    public static int CASE_TYPE_THIRD = 2;
    public static int CASE_TYPE_BOTH = 3;
    public static int CASE_TYPE_RECHARGE_CARD = 4;

    public void setPaySceneType(int type) {
        this.casetype = type;
    }

    public int getCaseType() {
        return casetype;
    }
}
