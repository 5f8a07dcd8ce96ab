/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): a point of interest tapped on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    public String name;
    public LatLng position;
}
