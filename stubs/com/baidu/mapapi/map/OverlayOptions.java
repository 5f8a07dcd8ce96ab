/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): the base of what can be put on the map (markers, lines).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay(BaiduMap map);
}
