/*
 * Adds a list of T items to ResBase; the caller chooses T.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表
 */
public class CardListEntity<T> extends ResBase implements Serializable {


    public List<T> data;
}
