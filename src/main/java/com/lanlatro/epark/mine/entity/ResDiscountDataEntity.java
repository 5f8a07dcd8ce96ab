/*
 * Holds one discount activity's details, every field kept as a string.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 用户减负活动：actname 活动名称，endtime 截止时间，discountrate 折扣，acturl 活动页
 */
public class ResDiscountDataEntity implements Serializable {
    public String actname;
    public String endtime;
    public String discountrate;
    public String acturl;
    public String isvalid;//1 活动有效

    /**
     * A null isvalid, or any value but 1, means the activity is not valid.
     */
    public boolean isDiscountValid() {
        return "1".equals(isvalid);
    }
}
