// Stand-in for the AMap navigation engine's TravelRoute (com.autonavi.ae.route.route, not served,
// native): a walking or cycling route as the engine hands it over.
package com.autonavi.ae.route.route;

import com.autonavi.ae.route.model.POIInfo;

import java.util.ArrayList;
import java.util.List;

public class TravelRoute {
    public POIInfo startInfo = new POIInfo();
    public POIInfo endInfo = new POIInfo();
    public long pathID;
    public int routeId;
    public int length;
    public int travelTime;
    public int tollCost;
    public String pathText;
    public List incidents = new ArrayList();
    public List<TravelRouteSegment> segments = new ArrayList<>();

    public POIInfo getStartInfo() {
        return startInfo;
    }

    public POIInfo getEndInfo() {
        return endInfo;
    }

    public long getPathID() {
        return pathID;
    }

    public int getRouteId() {
        return routeId;
    }

    public int getLength() {
        return length;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public int getSegmentCount() {
        return segments.size();
    }

    public int getTollCost() {
        return tollCost;
    }

    public String getPathText() {
        return pathText;
    }

    /** The traffic incidents on the route; the flag asks for those ahead only. */
    public List getRouteIncident(boolean aheadOnly) {
        return incidents;
    }

    public TravelRouteSegment getSegment(int index) {
        return segments.get(index);
    }

    /** Releases the engine's copy of the route; a Java route has nothing to release. */
    public void destroy() {
    }
}
