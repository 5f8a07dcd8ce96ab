/*
 * Holds a plate verification response. When isveri is 1, the rules in data say which frame number
 * and engine number digits are needed. platenum and isEnergyCar are filled in on the device, not
 * by the response.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 绑定车牌前的车辆验证要求：isveri 为1时需先验证车架号/发动机号
 */
public class ResCarVeri extends ResBase implements Serializable {
    public int isveri;
    public VeriRule data;
    /** 本地填写：待验证的车牌号 */
    public String platenum;
    /** 本地填写：是否新能源车 */
    public boolean isEnergyCar;

    public static class VeriRule implements Serializable {
        public int iscode;//车架号是否必填
        public int codelen;//车架号位数：0 不需要，99 全部
        public int enginelen;//发动机号位数：0 不需要，99 全部
    }
}
