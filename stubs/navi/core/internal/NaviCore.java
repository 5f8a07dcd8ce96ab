// Stand-in for the AMap navigation SDK's internal NaviCore (navi.core.internal, part of the
// native walking/cycling engine, not served): the engine's context, UI handler and routes, as far
// as NaviObserver calls them.
package navi.core.internal;

import android.content.Context;

import com.autonavi.ae.route.route.TravelRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NaviCore {
    public final Context context;
    public final NaviEventHandler eventHandler;
    // 0 records locations without forwarding them; 2 is the simulated engine.
    public int engineType = 1;
    public boolean gpsSignalGood = true;
    public boolean naviStopped;
    public final Map<Integer, List<TravelRoute>> routes = new HashMap<>();
    public final Map<Integer, byte[]> routeResponses = new HashMap<>();

    public NaviCore(Context context, NaviEventHandler eventHandler) {
        this.context = context;
        this.eventHandler = eventHandler;
    }

    public Context getContext() {
        return context;
    }

    public NaviEventHandler getEventHandler() {
        return eventHandler;
    }

    public int getEngineType() {
        return engineType;
    }

    public int getRouteCount(int requestId) {
        List<TravelRoute> list = routes.get(requestId);
        return list == null ? 0 : list.size();
    }

    public TravelRoute getRoute(int requestId, int index) {
        List<TravelRoute> list = routes.get(requestId);
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /**
     * The engine adds the routes it calculated for a request.
     */
    public void addRoute(int requestId, TravelRoute route) {
        List<TravelRoute> list = routes.get(requestId);
        if (list == null) {
            list = new ArrayList<>();
            routes.put(requestId, list);
        }
        list.add(route);
    }

    public void onNaviStopped() {
        naviStopped = true;
    }

    public void updateGpsSignal(boolean good) {
        gpsSignalGood = good;
    }

    /**
     * resultCode 100 carries the route service's answer, 6 means the request failed.
     */
    public void onRouteResponse(int requestId, int resultCode, byte[] data) {
        routeResponses.put(requestId, resultCode == 100 ? data : null);
    }
}
