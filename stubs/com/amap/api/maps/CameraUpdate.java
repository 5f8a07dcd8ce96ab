// Stand-in for the AMap 3D map SDK's CameraUpdate (com.amap.api.maps, not served): a change of the
// camera, to a new target, by a zoom step or to a zoom level.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final float zoomBy;
    private final Float zoomTo;

    CameraUpdate(LatLng target, float zoomBy, Float zoomTo) {
        this.target = target;
        this.zoomBy = zoomBy;
        this.zoomTo = zoomTo;
    }

    /** The camera after this update, zoom kept within the map's 3..20 range. */
    CameraPosition applyTo(CameraPosition from) {
        LatLng newTarget = target != null ? target : from.target;
        float zoom = zoomTo != null ? zoomTo : from.zoom + zoomBy;
        return new CameraPosition(newTarget, Math.max(3f, Math.min(20f, zoom)));
    }
}
