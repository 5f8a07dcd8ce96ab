// Stand-in for the AMap navigation SDK's AMapNavi (com.amap.api.navi, not served, native engine).
// It has no road network: a route is the straight line between the first start and the first end
// point, its length the great-circle distance, its time that length at a steady speed (10 m/s
// driving, 1.2 m/s walking). The result goes to the registered listener on the main thread, with
// route id 12 as the SDK numbers its first route; a missing start or end fails with the SDK's
// codes 3 and 6.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final int ROUTE_ID = 12;
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapNaviListener listener;
    private NaviPath naviPath;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        this.listener = listener;
    }

    /**
     * Way points and strategy are ignored in this stub; AMap plans the drive through the way
     * points with the chosen strategy.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculate(from == null || from.isEmpty() ? null : from.get(0),
                to == null || to.isEmpty() ? null : to.get(0), 0, 10.0);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, 1, 1.2);
    }

    public NaviPath getNaviPath() {
        return naviPath;
    }

    /** Guidance needs a calculated route; the start is reported to the listener. */
    public boolean startNavi(final int naviType) {
        if (naviPath == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        return true;
    }

    /**
     * Nothing happens on stop, and startNavi sends only onStartNavi, with no guidance updates,
     * unlike AMap's engine.
     */
    public void stopNavi() {
    }

    public void destroy() {
        synchronized (AMapNavi.class) {
            instance = null;
        }
        listener = null;
        naviPath = null;
    }

    private boolean calculate(NaviLatLng start, NaviLatLng end, int calcType, double metresPerSecond) {
        final AMapCalcRouteResult result = new AMapCalcRouteResult();
        result.setCalcRouteType(calcType);
        if (start == null || end == null) {
            result.setErrorCode(start == null ? ERROR_START_POINT : ERROR_END_POINT);
            result.setErrorDetail(start == null ? "start point missing" : "end point missing");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCalculateRouteFailure(result.getErrorCode());
                        listener.onCalculateRouteFailure(result);
                    }
                }
            });
            return false;
        }
        naviPath = straightPath(start, end, metresPerSecond);
        final int[] routeIds = {ROUTE_ID};
        result.setRouteid(routeIds);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCalculateRouteSuccess(routeIds);
                    listener.onCalculateRouteSuccess(result);
                }
            }
        });
        return true;
    }

    private static NaviPath straightPath(NaviLatLng start, NaviLatLng end, double metresPerSecond) {
        int length = Math.round(AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude())));
        int time = (int) Math.round(length / metresPerSecond);
        List<NaviLatLng> coords = new ArrayList<>();
        coords.add(start);
        coords.add(end);

        AMapNaviLink link = new AMapNaviLink();
        link.setLength(length);
        link.setTime(time);
        link.setCoords(coords);
        List<AMapNaviLink> links = new ArrayList<>();
        links.add(link);
        AMapNaviStep step = new AMapNaviStep();
        step.setLength(length);
        step.setTime(time);
        step.setStartIndex(0);
        step.setEndIndex(1);
        step.setCoords(coords);
        step.setLinks(links);
        List<AMapNaviStep> steps = new ArrayList<>();
        steps.add(step);

        NaviPath path = new NaviPath();
        path.setId(ROUTE_ID);
        path.setStartPoint(start);
        path.setEndPoint(end);
        path.setAllLength(length);
        path.setAllTime(time);
        path.setStepsCount(1);
        path.setList(coords);
        path.setListStep(steps);
        double minLat = Math.min(start.getLatitude(), end.getLatitude());
        double minLng = Math.min(start.getLongitude(), end.getLongitude());
        double maxLat = Math.max(start.getLatitude(), end.getLatitude());
        double maxLng = Math.max(start.getLongitude(), end.getLongitude());
        path.getMinCoordForPath().setLatitude(minLat);
        path.getMinCoordForPath().setLongitude(minLng);
        path.getMaxCoordForPath().setLatitude(maxLat);
        path.getMaxCoordForPath().setLongitude(maxLng);
        path.setCenter(new NaviLatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2));
        path.setBounds(new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng)));
        return path;
    }
}
