// Stand-in for the AMap navigation engine's TravelRouteLink (com.autonavi.ae.route.route, not
// served, native): one stretch of road; points are longitude, latitude pairs.
package com.autonavi.ae.route.route;

public class TravelRouteLink {
    public int travelTime;
    public int roadClass;
    public String roadName;
    public int ownership;
    public int formway;
    public boolean trafficLight;
    public int length;
    public double[] points = new double[0];

    public int getTravelTime() {
        return travelTime;
    }

    public int getRoadClass() {
        return roadClass;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getOwnership() {
        return ownership;
    }

    public int getFormway() {
        return formway;
    }

    public boolean hasTrafficLight() {
        return trafficLight;
    }

    public int getLength() {
        return length;
    }

    public double[] getPoints() {
        return points;
    }
}
