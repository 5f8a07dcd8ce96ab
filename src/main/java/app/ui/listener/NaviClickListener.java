/*
 * Handles the navigation button. The start point is the LocationManager's last known location and
 * the end point is the selected park's latitude and longitude. NaviHelper then plans a drive route
 * between them, using the share fragment's host activity.
 */
package app.ui.listener;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.lanlatro.epark.pub.nanjing.fragment.ShareFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

import app.galdelio.map.LocationManager;
import app.galdelio.map.NaviHelper;

/**
 * The navigation button of the park info panel: plans a drive from the last known location to
 * the selected park.
 */
public class NaviClickListener implements View.OnClickListener {

    public final ShareMarkerClickListener parent;

    public NaviClickListener(ShareMarkerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // The park and the host activity are both read through static ShareFragment helpers, given
        // the fragment held by the parent listener.
        BaseParkModel park = ShareFragment.getSelectedPark(parent.fragment);
        AMapLocation myLocation = LocationManager.getInstance().getLastLocation();
        NaviLatLng start = new NaviLatLng(myLocation.getLatitude(), myLocation.getLongitude());
        // The coordinates arrive as strings, and the regex \s* removes all whitespace, so " 32.04
        // " becomes "32.04" before parseDouble. A value that is still not numeric throws
        // NumberFormatException.
        NaviLatLng end = new NaviLatLng(Double.parseDouble(park.getLatitude().replaceAll("\\s*", "")),
                Double.parseDouble(park.getLongitude().replaceAll("\\s*", "")));
        NaviHelper.getInstance().startDriveRoute(start, end, ShareFragment.getHostActivity(parent.fragment));
    }
}
