/*
 * Holds a station's charge count, description tags and a ChargeBerthPriceDetail; the getters
 * return the stored list and object themselves, not copies.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;
import java.util.List;

/**
 * 充电站详情：hadcharage 已充电人次，stadesc 站点描述标签，pricedetail 收费详情
 */
public class ChargeBerthData implements Serializable {
    private String hadcharage;
    private List<String> stadesc;
    private ChargeBerthPriceDetail pricedetail;

    public String getHadcharage() {
        return hadcharage;
    }

    public List<String> getStadesc() {
        return stadesc;
    }

    public ChargeBerthPriceDetail getPricedetail() {
        return pricedetail;
    }
}
