/*
 * Response of ReservedApplyModel.reqAvailableBerth. Its fields are public and filled from outside,
 * and nothing here checks carnumList for null or emptiness.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ResCarPlate;
import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约泊位：位置、泊位号、可选车牌和提示
 */
public class ResReservedApplyInfo extends ResBase implements Serializable {
    public String cityname;
    public String canname;
    public String sectionname;
    public String berthcode;
    public String hint;
    public List<ResCarPlate> carnumList;
}
