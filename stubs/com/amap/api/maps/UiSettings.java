// Stand-in for the AMap 3D map SDK's UiSettings (com.amap.api.maps, not served): which built-in map
// controls are shown. The stand-in map draws no controls, so the choices change nothing.
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
