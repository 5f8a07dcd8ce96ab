package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 首页活动广告信息
 */
public class ResMainInfo extends ResBase implements Serializable {
}
