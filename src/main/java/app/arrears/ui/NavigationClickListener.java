/*
 * Starts driving navigation from the device's last known location to a car park when its
 * navigation button is clicked. All whitespace is removed from the park's latitude and longitude
 * strings and they are parsed as doubles. The route is then started through NaviHelper with the
 * list adapter's context.
 */
package app.arrears.ui;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

import app.galdelio.map.LocationManager;
import app.galdelio.map.NaviHelper;
import app.util2.StringUtils;

public class NavigationClickListener implements View.OnClickListener {

    public final ParkSearchAdapter adapter;
    public final BaseParkModel model;

    public NavigationClickListener(ParkSearchAdapter adapter, BaseParkModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNullOrEmpty(model.getLatitude() + "")) {
            return;
        }
        if (StringUtils.isNullOrEmpty(model.getLongitude() + "")) {
            return;
        }
        AMapLocation aMapLocation = LocationManager.getInstance().getLastLocation();
        NaviLatLng start = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

        String lat = model.getLatitude();
        // The pattern \s* strips every whitespace character, so " 32.05 " becomes "32.05" before
        // parsing.
        lat = lat.replaceAll("\\s*", "");
        String lon = model.getLongitude();
        lon = lon.replaceAll("\\s*", "");

        NaviLatLng end = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lon));

        NaviHelper.getInstance().startDriveRoute(start, end, ParkSearchAdapter.getContext(adapter));

    }
}
