/*
 * Wraps a ResParameterInfo in data on top of ResBase; getData returns whatever was filled in,
 * possibly null.
 */
package com.lanlatro.epark.http.entity;

import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 协议等页面的地址
 */
public class UserProtocolEntity extends ResBase implements Serializable {
    private ResParameterInfo data;

    public ResParameterInfo getData() {
        return data;
    }
}
