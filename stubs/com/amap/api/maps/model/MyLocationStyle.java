// Stand-in for the AMap 3D map SDK's MyLocationStyle (com.amap.api.maps.model, not served): how the
// my-location dot is drawn. The stand-in map draws no dot, so the choices change nothing.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
