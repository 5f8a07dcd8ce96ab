// Stand-in for the AMap 3D map SDK's LatLngBounds (com.amap.api.maps.model, not served): the box
// between a south-west and a north-east corner.
package com.amap.api.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
