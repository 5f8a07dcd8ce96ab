package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * 扫码订单详情：请求都走公用的PubModel
 */
public class ScanParkDetailModel extends BaseModel {
}
