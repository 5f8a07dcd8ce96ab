/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): builds map status changes.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, null);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }

    /** Centres the box; the zoom is the largest at which its longer side spans about 1000 m per level step. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        // The zoom ignores the view's size, while the real SDK fits the box to the view.
        double span = LatLng.distance(bounds.northeast, bounds.southwest);
        float zoom = span <= 0 ? 18f : (float) Math.max(3, Math.min(21, 18 - Math.log(span / 500) / Math.log(2)));
        return new MapStatusUpdate(bounds.getCenter(), zoom);
    }
}
