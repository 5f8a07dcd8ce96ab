// Stand-in for the AMap 3D map SDK's CameraUpdateFactory (com.amap.api.maps, not served).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, 0f, null);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, 1f, null);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, -1f, null);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, 0f, zoom);
    }
}
