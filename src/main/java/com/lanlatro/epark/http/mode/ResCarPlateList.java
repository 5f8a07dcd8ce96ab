/*
 * Adds the plate items and maxcount to ResBase; an unset maxcount reads 0.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;
import java.util.List;

/**
 * 绑定的车牌列表，maxcount 最多可绑定数
 */
public class ResCarPlateList extends ResBase implements Serializable {
    public List<ResCarPlate> items;
    public int maxcount;
}
