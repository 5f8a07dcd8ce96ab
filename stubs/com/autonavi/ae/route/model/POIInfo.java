// Stand-in for the AMap navigation engine's POIInfo (com.autonavi.ae.route.model, not served,
// native): a route's start or end place.
package com.autonavi.ae.route.model;

public class POIInfo {
    public double latitude;
    public double longitude;
}
