/*
 * Charging pile response whose data field is another ResChargePileInfo. The pile details sit in
 * that nested object, while the outer one carries the base response fields.
 */
package com.lanlatro.epark.trinity.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 充电桩信息
 */
public class ResChargePileInfo extends ResBase implements Serializable {
    public ResChargePileInfo data;
    public String chargeid;//充电桩id
    public String chacode;//充电桩编号
    public String typename;//接口类型
    public String directtype;//交流/直流
    public String chapower;//功率
    public String rulename;//收费策略
    public String price;//电费单价
    public String servicefee;//服务费单价
}
