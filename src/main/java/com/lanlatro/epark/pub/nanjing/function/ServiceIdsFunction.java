/*
 * String ids naming each payment and query service; an id travels with a request and comes back
 * unchanged in the RequestCallback result.
 */
package com.lanlatro.epark.pub.nanjing.function;

public class ServiceIdsFunction {
    public static final String PARKFEEBYWX = "wx_parkfee";
    public static final String PARKFEEBYAL = "al_parkfee";
    public static final String PARKFEEBYUNION = "union_parkfee";
    public static final String RECHARGEBYWX = "wx_recharge";
    public static final String RECHARGEBYAL = "al_recharge";
    public static final String RECHARGEBYUNION = "union_recharge";
    public static final String ESCAPEBYWX = "wx_escape";
    public static final String ESCAPEBYAL = "al_escape";
    public static final String ESCAPEBYUNION = "union_escape";
    public static final String BUYCARDBYUNION = "union_buycard";
    public static final String BUYCARDBYAL = "al_buycard";
    public static final String BUYCARDBYWX = "wx_buycard";
    public static final String BIANMINFUWU = "bianminfuwu";
    /**
     * The switch has only a default branch, so every id gets des back as it was initialized; a
     * null serviceId throws NullPointerException, as any switch on a null String does.
     */
    public static String getServiceIdRemark(String serviceId) {
        String des = "";
        switch (serviceId) {

            default:
                break;
        }
        return des;
    }
}
