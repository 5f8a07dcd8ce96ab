/*
 * Forwards each AMap location update to MainActivity.onRefresh. The location itself is not read,
 * so any update triggers a refresh.
 */
package app.callback;

import com.amap.api.location.AMapLocation;
import com.lanlatro.epark.pub.nanjing.activity.MainActivity;

import app.galdelio.map.LocationCallback;

public class MainLocationListener implements LocationCallback {
    public final MainActivity activity;

    public MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdated(AMapLocation location) {
        activity.onRefresh();
    }
}
