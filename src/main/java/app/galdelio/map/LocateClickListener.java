/*
 * Handles the locate button: each click turns following back on and moves the host map to the
 * shared manager's last fix, if there is one.
 */
package app.galdelio.map;

import android.view.View;

import com.amap.api.location.AMapLocation;

public class LocateClickListener implements View.OnClickListener {
    public final GaldeLioMapView host;

    public LocateClickListener(GaldeLioMapView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Follow is set first, so moveCameraIfFollowing below always moves.
        host.mapController.setFollow(true);
        AMapLocation location = LocationManager.getInstance().getLastLocation();
        if (location != null) {
            host.mapController.moveCameraIfFollowing(location.getLatitude(), location.getLongitude());
        }
    }
}
