/*
 * Adds one public field of caller-chosen type T to ResBase.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 返回数据包在data中
 */
public class zhenjiangBase<T> extends ResBase implements Serializable {


    public T data;
}
