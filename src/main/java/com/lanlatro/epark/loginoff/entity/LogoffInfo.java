/*
 * Holds the server's reply about deleting an account: condition and explanation texts, an HTML
 * tip, flags for SMS verification and manual review, and the list of blocking reasons. It extends
 * ResBase, and both it and the nested ErrorBean are Serializable, so the whole object, reasons
 * list included, can be serialized.
 */
package com.lanlatro.epark.loginoff.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 账号注销信息：注销条件说明、是否需要短信验证、不满足注销条件的原因列表
 */
public class LogoffInfo extends ResBase implements Serializable {
    public String conditions;//注销条件
    public String cancelcopywriting;//注销说明
    public String tips;//申请页提示(html)
    public boolean checksms;//是否需要短信验证
    public boolean isApprove;//是否需要人工审核
    public String approveMessage;//审核提示
    public List<ErrorBean> messageArr;//不能注销的原因

    /**
     * 有不能注销的原因时为true
     */
    public boolean isError() {
        // A null list and an empty list both count as no blocking reason, so callers need not
        // null-check messageArr.
        return messageArr != null && !messageArr.isEmpty();
    }

    /**
     * 不能注销的一条原因：type 1 停车中 2 停车场订单 3 欠费 4 钱包余额 5 绑定车牌
     */
    public static class ErrorBean implements Serializable {
        private String type;
        private String message;

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }
    }
}
