/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): route planning. There is no road network here: a driving route goes straight from the start to the end, one step, its length the distance between them, its time at 30 km/h.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (listener == null || option == null) return false;
        DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            int metres = (int) Math.round(LatLng.distance(option.from.location, option.to.location));
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
            step.instructions = "从起点行驶" + metres + "米到达终点";
            step.wayPoints = Arrays.asList(option.from.location, option.to.location);
            step.distance = metres;
            DrivingRouteLine line = new DrivingRouteLine();
            line.starting = option.from;
            line.terminal = option.to;
            line.distance = metres;
            line.duration = (int) Math.round(metres / (30000 / 3600.0));
            line.steps = Collections.singletonList(step);
            result.routeLines = Collections.singletonList(line);
        }
        // The listener gets the route on the caller's thread before drivingSearch returns; the
        // Baidu SDK answers later, after its network search.
        listener.onGetDrivingRouteResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
