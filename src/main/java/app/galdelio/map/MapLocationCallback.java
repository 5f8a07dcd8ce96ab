/*
 * Receives fixes for one map view: each non-null fix turns following back on and is passed to the
 * view's updateLocation.
 */
package app.galdelio.map;

import com.amap.api.location.AMapLocation;

public class MapLocationCallback implements LocationCallback {
    public final GaldeLioMapView host;

    public MapLocationCallback(GaldeLioMapView host) {
        this.host = host;
    }

    @Override
    public void onLocationUpdated(AMapLocation location) {
        // Null fixes are dropped here because updateLocation reads the fix's coordinates straight
        // away.
        if (location != null) {
            host.mapController.setFollow(true);
            host.updateLocation(location);
        }
    }
}
