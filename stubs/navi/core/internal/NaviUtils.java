// Stand-in for the AMap navigation SDK's internal NaviUtils (navi.core.internal, not served):
// whether a voice prompt is playing, and the centre of a route's bounds.
package navi.core.internal;

import com.amap.api.navi.model.NaviLatLng;

public class NaviUtils {
    public static boolean ttsPlaying;

    public static NaviLatLng calculateCenter(double minLat, double minLon, double maxLat, double maxLon) {
        return new NaviLatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2);
    }
}
