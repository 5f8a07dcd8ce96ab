/*
 * A single constant, so every AdvType value is 首页顶部; enums are already Serializable.
 */
package com.lanlatro.epark.pub.nanjing.enums;

/**
 * Where an advertisement is shown. Passed to AdvFragment as a Serializable argument.
 */
public enum AdvType {
    首页顶部
}
