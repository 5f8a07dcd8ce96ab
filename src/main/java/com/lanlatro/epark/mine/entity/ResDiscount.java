/*
 * Discount lookup response, with totalCount as text and the activity details in data.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 用户减负信息：totalCount 大于0时 data 有效
 */
public class ResDiscount extends ResBase {
    public String totalCount;
    public ResDiscountDataEntity data;
}
