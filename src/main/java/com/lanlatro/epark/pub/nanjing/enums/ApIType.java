/*
 * Two constants; by declaration order, 测试 has ordinal 0 and 生产 has ordinal 1.
 */
package com.lanlatro.epark.pub.nanjing.enums;

/**
 * Which backend the app talks to: the test hosts or the production hosts.
 */
public enum ApIType {
    测试,
    生产
}
