package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * 设置：自动缴费的查询和修改使用公用的PubModel
 */
public class SettingModel extends BaseModel {
}
