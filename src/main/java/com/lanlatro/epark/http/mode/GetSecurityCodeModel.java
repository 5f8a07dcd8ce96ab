/*
 * Carries a security-code id and an int registration status on top of ResBase, the same pair that
 * CheckPhoneEntity holds.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;

/**
 * 获取验证码的结果
 */
public class GetSecurityCodeModel extends ResBase implements Serializable {
    private String securitycodeid;
    private int regstatus;

    public String getSecuritycodeid() {
        return securitycodeid;
    }

    public int getRegstatus() {
        return regstatus;
    }
}
