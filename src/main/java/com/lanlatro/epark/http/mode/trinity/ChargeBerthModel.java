/*
 * Adds one public ChargeBerthData, possibly null, to ResBase.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 充电桩详情
 */
public class ChargeBerthModel extends ResBase implements Serializable {
    public ChargeBerthData data;
}
