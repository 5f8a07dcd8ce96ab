/*
 * Receives location fixes; GaldeLioToMapUi registers one with LocationFunction.
 */
package com.lanlatro.epark.pub.nanjing.map;

import com.amap.api.location.AMapLocation;

/**
 * @ClassName    LocateListener
 * @Description  定位成功后的内部监听接口
 */
public interface LocateListener
{
  void LocationChanged(AMapLocation location);
}
