package com.lanlatro.epark.mine.ui.activity;

/**
 * 本版本使用的优惠券页面，沿用CouponActivity的页面和启动方法
 */
public class CouponSubActivity extends CouponActivity {
}
