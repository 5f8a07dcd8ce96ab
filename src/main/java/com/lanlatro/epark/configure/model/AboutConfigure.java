/*
 * Item-list configuration with one extra settable string for the operator's name; everything else
 * comes from ItemListConfigure.
 */
package com.lanlatro.epark.configure.model;

/**
 * 关于我们页面配置：enterpriseName 为运营企业名称
 */
public class AboutConfigure extends ItemListConfigure {
    private String enterpriseName;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
