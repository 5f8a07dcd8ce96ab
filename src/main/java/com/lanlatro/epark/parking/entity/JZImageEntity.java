/*
 * Holds one advertising image shown on the payment result page.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * 缴费结果页广告图
 */
public class JZImageEntity implements Serializable {
    public String imageurl;
    public String detailurl;//点击图片打开的页面，为空时不可点
}
