/*
 * Carries a phone check result on top of ResBase; regstatus is an int, so if it is never written
 * it reads 0, the not-registered value.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 手机号检查结果：regstatus 0 没有注册，1 没有激活，2 已注册
 */
public class CheckPhoneEntity extends ResBase implements Serializable {
    private int regstatus;
    private String securitycodeid;

    public int getRegstatus() {
        return regstatus;
    }

    public String getSecuritycodeid() {
        return securitycodeid;
    }
}
