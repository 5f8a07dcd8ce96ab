/*
 * Adds the current charging order's fields to ResBase, with two helpers that read chargestate.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 充电中的订单：chargestate 1 充电中
 */
public class ChargingOrderInfo extends ResBase implements Serializable {
    public String orderid;
    public long chargetime;
    public String chargeelectric;
    public String money;
    public String soc;
    public String chargestate;

    public boolean isCharging() {
        return "1".equals(chargestate);
    }

    /**
     * Plain negation of isCharging, so a null state counts as not charging.
     */
    public boolean isNotCharging() {
        return !isCharging();
    }
}
