/*
 * Shared location source for the app. One eagerly created instance owns a single AMap location
 * client, passes each fix to every registered LocationCallback and forwards non-null fixes to one
 * map OnLocationChangedListener. startLocation rebuilds the client, sets that listener and adds a
 * callback; unregisterCallback stops the client once no callbacks remain. The latest fix, even a
 * null one, is kept for getLastLocation.
 */
package app.galdelio.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import java.util.concurrent.ConcurrentLinkedQueue;

public class LocationManager implements AMapLocationListener {
    public AMapLocationClient client;
    public AMapLocationClientOption clientOption = null;
    public static LocationManager instance;
    /**
     * A concurrent queue lets callbacks be added or removed while onLocationChanged is iterating,
     * without a ConcurrentModificationException.
     */
    public ConcurrentLinkedQueue<LocationCallback> callbacks = new ConcurrentLinkedQueue<>();
    /**
     * Only one map listener at a time: each startLocation replaces it, and startLocating reuses
     * the current one.
     */
    public LocationSource.OnLocationChangedListener listener;
    public AMapLocation lastLocation = null;

    static {
        instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return instance;
    }

    /**
     * Add callback to location manager manually.
     * <p>
     * A <code>LocationCallback</code> is also added in <code>startLocation</code> method.
     *
     * @param callback location callback
     */
    public void addCallback(LocationCallback callback) {
        // contains compares with equals, so an equal callback is only registered once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void startLocating() {
        // Rebuilds the client while keeping the current listener and callbacks; the null callback
        // adds nothing.
        startLocation(null, listener);
    }

    public final void stopClient() {
        // Does nothing when there is no client. Nulling the field makes the next start build a
        // fresh client.
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stored before any null check, so getLastLocation can return null right after a null fix.
        this.lastLocation = aMapLocation;
        // Callbacks also receive null fixes; only the map listener is shielded from them.
        for (LocationCallback callback : callbacks) {
            callback.onLocationUpdated(aMapLocation);
        }
        if (listener != null) {
            if (aMapLocation != null) {
                listener.onLocationChanged(aMapLocation);
            }
        }
    }

    public void removeCallback(LocationCallback callback) {
        if (callback != null && callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    public void unregisterCallback(LocationCallback callback) {
        // Unlike removeCallback, this also stops the client when the last callback is gone; a
        // later startLocation builds a new one.
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            stopClient();
        }
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * Each call stops any previous client, builds a new one, and replaces the single map
     * listener. A null callback is ignored by addCallback.
     */
    public void startLocation(LocationCallback callback,
                              LocationSource.OnLocationChangedListener onLocationChangedListener) {
        try {
            // Privacy consent flags are passed to the library before any client is constructed.
            AMapLocationClient.updatePrivacyShow(AppContext.getInstance().getBaseContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(AppContext.getInstance().getBaseContext(), true);
            // The old client is stopped first so that only one runs. If construction then throws,
            // client stays null and the listener and callback below are left unchanged.
            stopClient();
            client = new AMapLocationClient(AppContext.getInstance().getBaseContext());
            client.setLocationListener(this);
            clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setGpsFirst(false);
            // 30 s network timeout, one fix every 10 s, and continuous rather than single-shot
            // updates.
            clientOption.setHttpTimeOut(30000);
            clientOption.setInterval(10000);
            clientOption.setNeedAddress(true);
            clientOption.setOnceLocation(false);
            clientOption.setOnceLocationLatest(false);
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
            clientOption.setSensorEnable(false);
            clientOption.setWifiScan(true);
            clientOption.setLocationCacheEnable(true);
            clientOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
            client.setLocationOption(clientOption);
            client.startLocation();
            // Set only after a successful start; an exception earlier skips both this and
            // addCallback.
            this.listener = onLocationChangedListener;
            addCallback(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
