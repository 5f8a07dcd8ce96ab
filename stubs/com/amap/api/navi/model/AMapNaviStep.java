// Stand-in for the AMap navigation SDK's AMapNaviStep (com.amap.api.navi.model, not served): one
// manoeuvre of a route, with its links and the range of route points it covers.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviStep {
    private int time;
    private int iconType;
    private int length;
    private int startIndex;
    private int endIndex;
    private List<NaviLatLng> coords = new ArrayList<>();
    private List<AMapNaviLink> links = new ArrayList<>();
    private int trafficLightCount;

    public void setTime(int time) {
        this.time = time;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }

    public void setLinks(List<AMapNaviLink> links) {
        this.links = links;
    }

    /** How many of the step's links have a traffic light. */
    public int getTrafficLightNumber() {
        int count = 0;
        for (AMapNaviLink link : links) {
            if (link.getTrafficLights()) {
                count++;
            }
        }
        return count;
    }

    public void setTrafficLightCount(int trafficLightCount) {
        this.trafficLightCount = trafficLightCount;
    }
}
