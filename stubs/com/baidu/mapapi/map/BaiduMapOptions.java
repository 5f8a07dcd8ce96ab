/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): what a map view starts with.
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean compassEnabled = true;
    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;
    boolean overlookingGesturesEnabled = true;

    public BaiduMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
        return this;
    }
}
