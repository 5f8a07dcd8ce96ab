/*
 * Holds a pricing rule name, a list of ChargeBerthParam tiers and a service fee string, read
 * through getters that return the stored values directly.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;
import java.util.List;

/**
 * 充电收费详情：rulename 收费策略，param 各时段电价，servicefee 服务费
 */
public class ChargeBerthPriceDetail implements Serializable {
    private String rulename;
    private List<ChargeBerthParam> param;
    private String servicefee;

    public String getRulename() {
        return rulename;
    }

    public List<ChargeBerthParam> getParam() {
        return param;
    }

    public String getServicefee() {
        return servicefee;
    }
}
