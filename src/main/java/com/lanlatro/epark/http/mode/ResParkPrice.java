/*
 * Adds price fields to ResBase, all as strings, so callers parse any amounts they need.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 快速停车按时长询价：price 应付金额，tip 时长提示，newenergytip 新能源车提示
 */
public class ResParkPrice extends ResBase {
    public String price;
    public String tip;
    public String newenergytip;
    public String shouldpay;//减负前金额
    public String discountprice;//减负金额
    public String discountrate;//减负比例,九折传0.9
    public String isdiscount;//1 减负

    /**
     * 是否减负
     *
     * @return 为1则为减负
     */
    public boolean isDiscount() {
        // Null-safe: a null, or any value other than "1", counts as not discounted.
        return "1".equals(isdiscount);
    }
}
