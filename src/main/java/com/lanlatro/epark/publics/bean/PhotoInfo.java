/*
 * Upload response whose data list carries the addresses of the uploaded images.
 */
package com.lanlatro.epark.publics.bean;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 获取上传图片的返回信息：data 为图片地址
 */
public class PhotoInfo extends ResBase {
    public List<String> data;
}
