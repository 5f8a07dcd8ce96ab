package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * 钱包：请求都走公用的PubModel
 */
public class WalletModel extends BaseModel {
}
