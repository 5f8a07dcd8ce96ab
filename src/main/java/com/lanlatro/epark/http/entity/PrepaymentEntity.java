package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 预付费下单结果
 */
public class PrepaymentEntity extends ResBase implements Serializable {

}
