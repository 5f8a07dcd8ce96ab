package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * 关于我们：页面数据来自本地配置，版本更新和H5地址由各自的presenter请求
 */
public class AboutUsModel extends BaseModel {
}
