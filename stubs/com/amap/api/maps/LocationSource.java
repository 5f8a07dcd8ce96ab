// Stand-in for the AMap 3D map SDK's LocationSource (com.amap.api.maps, not served): the app's
// supplier of my-location fixes, which the map activates when my-location is enabled.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
