/*
 * Holds the single code string of a WeChat reply, readable through getCode.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * Answer code of a WeChat request.
 */
public class WxModel implements Serializable {

    public String code;

    public String getCode() {
        return code;
    }
}
