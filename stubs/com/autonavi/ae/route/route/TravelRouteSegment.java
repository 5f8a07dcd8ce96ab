// Stand-in for the AMap navigation engine's TravelRouteSegment (com.autonavi.ae.route.route, not
// served, native): one manoeuvre of a route; points are longitude, latitude pairs.
package com.autonavi.ae.route.route;

import java.util.ArrayList;
import java.util.List;

public class TravelRouteSegment {
    public int travelTime;
    public int maneuverIconID;
    public int length;
    public double[] points = new double[0];
    public List<TravelRouteLink> links = new ArrayList<>();

    public int getTravelTime() {
        return travelTime;
    }

    public int getManeuverIconID() {
        return maneuverIconID;
    }

    public int getLength() {
        return length;
    }

    public double[] getPoints() {
        return points;
    }

    public int getLinkCount() {
        return links.size();
    }

    public TravelRouteLink getLink(int index) {
        return links.get(index);
    }
}
