/*
 * Paged coupon list response, with usablecount giving how many of the coupons can be used.
 */
package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;
import java.io.Serializable;

/**
 * 优惠券列表，usablecount 可用张数
 */
public class ResCouponList extends ResBaseList<ResCouponEntity> implements Serializable {
    public int usablecount;
}
