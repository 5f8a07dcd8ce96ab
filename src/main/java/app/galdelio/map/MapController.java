/*
 * Thin wrapper over the AMap instance of a TextureMapView. It sets up the my-location layer with a
 * given LocationSource, moves the camera, and adds or clears markers. A follow flag gates
 * moveCameraIfFollowing, while moveCameraTo ignores it. After release, clearMarkers is the only
 * method that checks for a null map.
 */
package app.galdelio.map;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class MapController {

    public AMap map;
    public TextureMapView mapView;
    public LocationSource locationSource;
    /**
     * Starts true; LocateClickListener and MapLocationCallback set it back to true.
     */
    public boolean follow = true;

    public MapController(TextureMapView mapView, LocationSource locationSource) {
        this.mapView = mapView;
        this.locationSource = locationSource;
        initMap();
    }

    public void release() {
        map = null;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.map.setTrafficEnabled(enabled);
    }

    public void setZoomControlsEnabled2(boolean enabled) {
        this.map.getUiSettings().setZoomControlsEnabled(enabled);
    }

    public final void initMap() {
        // Only the first call fetches the map; setupMyLocation then registers the location source.
        if (map == null) {
            if (null != mapView) {
                this.map = mapView.getMap();
            }
            setupMyLocation();
        }
    }

    public void setupMyLocation() {
        if (locationSource != null) {
            // The source is attached before the layer is enabled, and enabling the layer makes the
            // map call the source's activate.
            map.setLocationSource(locationSource);
            MyLocationStyle locationStyle = new MyLocationStyle();
            locationStyle.interval(2000L);
            // Alpha 0 makes the accuracy circle's stroke and fill fully transparent.
            locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            locationStyle.myLocationType(5);
            map.setMyLocationStyle(locationStyle);
            // The built-in button is hidden, so locating is done through the screen's own locate
            // button.
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.setMyLocationEnabled(true);
            map.setMyLocationType(1);
        }
    }

    public void zoomTo(float level) {
        map.moveCamera(CameraUpdateFactory.zoomTo(level));
    }

    public void moveCameraTo(double lat, double lng) {
        LatLng target = new LatLng(lat, lng);
        // Jumps to the target at once, then issues an animation to the same target; changeLatLng
        // leaves the zoom level as it is.
        map.moveCamera(CameraUpdateFactory.changeLatLng(target));
        map.animateCamera(CameraUpdateFactory.changeLatLng(target));
    }

    public AMap getMap() {
        return map;
    }

    public void moveCameraIfFollowing(double lat, double lng) {
        LatLng target = new LatLng(lat, lng);
        if (follow) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(target));
            map.animateCamera(CameraUpdateFactory.changeLatLng(target));
        }
    }

    public void clearMarkers() {
        if (map != null) {
            map.clear(true);
        }
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * obj is stored on the marker as is, and null is accepted, as for the centre marker.
     */
    public Marker addMarker(double lat, double lng, boolean draggable, Object obj, BitmapDescriptor icon) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(draggable);
        markerOptions.position(new LatLng(lat, lng));
        markerOptions.icon(icon);
        Marker marker = map.addMarker(markerOptions);
        marker.setObject(obj);
        return marker;
    }
}
