package com.lanlatro.epark.publics.bean;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 获取上传图片的返回信息
 */
public class PhotoInfo extends ResBase {
}
