// Stand-in for the AMap 3D map SDK's MarkerOptions (com.amap.api.maps.model, not served).
package com.amap.api.maps.model;

/**
 * No getters here; AMap's MarkerOptions has getPosition and getTitle.
 */
public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
