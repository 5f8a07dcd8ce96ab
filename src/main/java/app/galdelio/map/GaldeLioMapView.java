package app.galdelio.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

import app.util.CompareUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-level map wrapper that supplies the map's location source, keeps the center marker on the
 * camera target, and reports the center to a listener.
 */
public class GaldeLioMapView implements LocationSource, AMap.OnCameraChangeListener {
    private static final int MOVE_DURATION = 300;
    /**
     * A new fix counts as movement only beyond 50 m, which keeps small GPS jitter from recentering
     * the camera.
     */
    private static final float MOVE_MIN_DISTANCE = 50;

    public Context context;
    public View rootView;
    public TextureMapView mapView;
    public MapController mapController;
    public ImageButton zoomInButton;
    public ImageButton zoomOutButton;
    public ImageView locateButton;
    public Marker locationMarker;
    public Marker centerMarker;
    public LatLng lastLatLng;
    public MapStateListener stateListener;
    public OnCenterChangeListener centerListener = null;
    public double centerLat;
    public double centerLng;
    public double zoomLevel;
    public double pitch;
    public List<Marker> parkMarkers = new ArrayList();
    /**
     * True means the next fix should recenter the camera. While true, camera-finish events are not
     * reported, so the programmatic moves do not look like user pans.
     */
    public boolean pendingFix = true;
    public String tag = "GaldeLioToMapUi";
    public LocationCallback locationCallback = new MapLocationCallback(this);

    public GaldeLioMapView(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public static void runAnimateCamera(GaldeLioMapView mapUi, CameraUpdate cameraUpdate, AMap.CancelableCallback callback) {
        mapUi.animateCamera2(cameraUpdate, callback);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        startLocation(onLocationChangedListener);
    }

    @Override
    public void deactivate() {
        unsubscribeLocation();
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    public interface MapStateListener {
    }

    public interface OnCenterChangeListener {
        void onCenterChanged(double latitude, double longitude);
    }

    /**
     * bindViews (via onCreate) must have run first, since this needs mapView and the three
     * buttons. The fixed coordinates are the initial camera target before any fix.
     */
    public void initController() {
        if (mapController == null) {
            mapController = new MapController(mapView, this);
            mapController.setZoomControlsEnabled2(false);
            mapController.moveCameraTo(32.059344, 118.796624);
            bindListeners();
        }
    }

    public final void bindListeners() {
        mapController.getMap().setOnCameraChangeListener(this);
        zoomInButton.setOnClickListener(new ZoomInListener(this));
        zoomOutButton.setOnClickListener(new ZoomOutListener(this));
        locateButton.setOnClickListener(new LocateClickListener(this));
    }

    /**
     * Both calls remove the same callback; only the second stops the client once no callbacks
     * remain.
     */
    public final void unsubscribeLocation() {
        LocationManager.getInstance().removeCallback(locationCallback);
        LocationManager.getInstance().unregisterCallback(locationCallback);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        centerLat = cameraPosition.target.latitude;
        centerLng = cameraPosition.target.longitude;
        if (centerMarker != null) {
            centerMarker.setPosition(new LatLng(centerLat, centerLng));
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (context == null) return;
        if (!pendingFix) {
            double lat = cameraPosition.target.latitude;
            double lng = cameraPosition.target.longitude;
            if (centerListener != null) {
                centerListener.onCenterChanged(lat, lng);
            }
        }
    }

    public void setMapStateListener(MapStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void onCreate(Bundle savedInstanceState) {
        pendingFix = true;
        bindViews(savedInstanceState);
    }

    public void setFollowEnabled(boolean follow) {
        mapController.setFollow(follow);
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public double getPitch() {
        return pitch;
    }

    public TextureMapView getMapView() {
        return mapView;
    }

    public void releaseMap() {
        if (mapController != null) {
            mapController.release();
        }
    }

    /**
     * A missing previous point always counts as far. For example, 60 m from the last point returns
     * true and 40 m returns false.
     */
    public final boolean isFarFrom(LatLng lastLatLng, LatLng currentLatLng) {
        if (lastLatLng == null) {
            return true;
        }
        float meters = AMapUtils.calculateLineDistance(lastLatLng, currentLatLng);
        return meters > MOVE_MIN_DISTANCE;
    }

    public final void bindViews(Bundle savedInstanceState) {
        mapView = (TextureMapView) ViewUtils.findView(context, rootView, R.id.mapGaldeLio);
        locateButton = (ImageView) ViewUtils.findView(context, rootView, R.id.imgLocate);
        zoomInButton = (ImageButton) ViewUtils.findView(context, rootView, R.id.ivMapFangDa);
        zoomOutButton = (ImageButton) ViewUtils.findView(context, rootView, R.id.ivMapSuoXiao);
        mapView.onCreate(savedInstanceState);
    }

    public final void animateCamera2(CameraUpdate cameraUpdate, AMap.CancelableCallback callback) {
        mapController.getMap().animateCamera(cameraUpdate, MOVE_DURATION, callback);
    }

    /**
     * map.clear(true) removes every marker, including centerMarker, so the center marker is
     * re-added after the park markers each time.
     */
    public void showParkMarkers(List<BaseParkModel> parks) {
        parkMarkers.clear();
        mapController.clearMarkers();
        if (parks != null) {
            for (BaseParkModel parkModel : parks) {
                MarkerIconFactory iconFactory = new MarkerIconFactory();
                iconFactory.init(parkModel.getType() + "", context);
                double lat = 0;
                double lng = 0;
                // Whitespace is stripped before parsing. If parsing throws, the marker is still
                // added at 0,0.
                try {
                    String latitude = parkModel.getLatitude().replaceAll("\\s*", "");
                    String longitude = parkModel.getLongitude().replaceAll("\\s*", "");
                    lat = CompareUtils.divideScaled(latitude, "1", 6);
                    lng = CompareUtils.divideScaled(longitude, "1", 6);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                Marker marker = mapController.addMarker(lat, lng, true, parkModel,
                        iconFactory.createIcon(false));
                parkMarkers.add(marker);
                marker.setVisible(true);
            }
        }
        centerMarker = mapController.addMarker(centerLat, centerLng, true, null,
                BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_zhongxindian));
    }

    public final void startLocation(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        LocationManager.getInstance().startLocation(locationCallback, onLocationChangedListener);
    }

    /**
     * The first fix, or any fix over 50 m from the last accepted point, recenters the camera once
     * and reports it as the new center. aMapLocation must be non-null, because it is dereferenced
     * before the check.
     */
    public void updateLocation(AMapLocation aMapLocation) {
        LatLng currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        if (aMapLocation != null || lastLatLng == null) {
            if (isFarFrom(lastLatLng, currentLatLng)) {
                lastLatLng = currentLatLng;
                pendingFix = true;
            }
        }
        if (locationMarker != null) {
            locationMarker.setPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        }
        if (pendingFix) {
            pendingFix = false;
            mapController.moveCameraTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            if (centerListener != null) {
                centerListener.onCenterChanged(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }
    }

    public void setCenterListener(OnCenterChangeListener centerListener) {
        this.centerListener = centerListener;
    }
}
