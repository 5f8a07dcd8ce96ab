/*
 * Holds one price tier; time is a list, so one tier can cover several periods, and getTime returns
 * the stored list itself.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;
import java.util.List;

/**
 * 一档电价：name 名称(峰、谷...)，price 单价，time 适用时段
 */
public class ChargeBerthParam implements Serializable {
    private String name;
    private String price;
    private List<String> time;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getTime() {
        return time;
    }
}
