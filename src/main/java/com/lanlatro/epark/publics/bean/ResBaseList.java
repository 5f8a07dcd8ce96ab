/*
 * Generic list response: data holds the main items and edataext holds a second list of the same
 * item type.
 */
package com.lanlatro.epark.publics.bean;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 列表类返回数据：data为列表，edataext为附加的列表数据
 */
public class ResBaseList<T> extends ResBase implements Serializable {
    public List<T> data;
    public List<T> edataext;
}
