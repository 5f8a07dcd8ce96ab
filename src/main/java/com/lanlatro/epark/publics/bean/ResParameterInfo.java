/*
 * Name and value pair of a server-side parameter. The class has getters only, so the fields are
 * filled without any of its own methods.
 */
package com.lanlatro.epark.publics.bean;

import java.io.Serializable;

/**
 * 后台配置的参数：参数名和参数值
 */
public class ResParameterInfo implements Serializable {
    private String paraname;
    private String paravalue;

    public String getParaname() {
        return paraname;
    }

    public String getParavalue() {
        return paravalue;
    }
}
