/*
 * Holds one coordinate pair as public doubles, both 0.0 until set.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 一个坐标点：mLat1 纬度，mLon1 经度
 */
public class GpointInfo implements Serializable {
    public double mLat1;
    public double mLon1;
}
