/*
 * Callback that the shared location manager invokes for each location fix.
 */
package app.galdelio.map;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {

    void onLocationUpdated(AMapLocation aMapLocation);
}
