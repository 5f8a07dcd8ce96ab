// Stand-in for the AMap navigation SDK's AMapNaviLink (com.amap.api.navi.model, not served): one
// stretch of road in a route step.
package com.amap.api.navi.model;

import java.util.List;

/**
 * Only getTrafficLights reads back here; AMap's AMapNaviLink also has getters such as getLength,
 * getRoadName and getCoords.
 */
public class AMapNaviLink {
    private int time;
    private int roadClass;
    private String roadName;
    private int ownership;
    private int roadType;
    private boolean trafficLights;
    private int length;
    private List<NaviLatLng> coords;

    public void setTime(int time) {
        this.time = time;
    }

    public void setRoadClass(int roadClass) {
        this.roadClass = roadClass;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setOwnership(int ownership) {
        this.ownership = ownership;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public boolean getTrafficLights() {
        return trafficLights;
    }

    public void setTrafficLights(boolean trafficLights) {
        this.trafficLights = trafficLights;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }
}
