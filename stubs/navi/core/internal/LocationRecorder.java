// Stand-in for the AMap navigation SDK's internal LocationRecorder (navi.core.internal, not
// served): keeps the last matched navigation location.
package navi.core.internal;

import com.amap.api.navi.model.AMapNaviLocation;

public class LocationRecorder {
    public static AMapNaviLocation lastLocation;

    public static void record(AMapNaviLocation location) {
        lastLocation = location;
    }
}
