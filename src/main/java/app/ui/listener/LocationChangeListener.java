/*
 * Forwards each map centre change to the convenience fragment's checkAndSearch, so moving the map
 * triggers the fragment's search for the new centre.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ConvenienceFragment;

import app.galdelio.map.GaldeLioMapView;

public class LocationChangeListener implements GaldeLioMapView.OnCenterChangeListener{
    public final ConvenienceFragment fragment;

    public LocationChangeListener(ConvenienceFragment convenienceFragment) {
        this.fragment = convenienceFragment;
    }

    @Override
    public void onCenterChanged(double latitude, double longitude) {
        // Coordinates arrive as (latitude, longitude); checkAndSearch takes (longitude, latitude).
        fragment.checkAndSearch(longitude,latitude);
    }
}
