// Stand-in for the AMap navigation SDK's NaviPath (com.amap.api.navi.model, not served): a
// calculated route with its points, steps, length and bounds.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class NaviPath {
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;
    private long pathId;
    private int id;
    private int allLength;
    private int allTime;
    private int stepsCount;
    private int tollCost;
    private String labels;
    private List trafficIncident;
    private List<NaviLatLng> lightList = new ArrayList<>();
    private List<AMapNaviStep> listStep = new ArrayList<>();
    private List<NaviLatLng> list = new ArrayList<>();
    private final NaviLatLng maxCoord = new NaviLatLng();
    private final NaviLatLng minCoord = new NaviLatLng();
    private NaviLatLng center;
    private LatLngBounds bounds;

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(NaviLatLng startPoint) {
        this.startPoint = startPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(NaviLatLng endPoint) {
        this.endPoint = endPoint;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** Route length in metres. */
    public int getAllLength() {
        return allLength;
    }

    public void setAllLength(int allLength) {
        this.allLength = allLength;
    }

    /** Travel time in seconds. */
    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;
    }

    public void setTollCost(int tollCost) {
        this.tollCost = tollCost;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setTrafficIncident(List trafficIncident) {
        this.trafficIncident = trafficIncident;
    }

    public void setLightList(List<NaviLatLng> lightList) {
        this.lightList = lightList;
    }

    public void setListStep(List<AMapNaviStep> listStep) {
        this.listStep = listStep;
    }

    public List<NaviLatLng> getCoordList() {
        return list;
    }

    public void setList(List<NaviLatLng> list) {
        this.list = list;
    }

    /**
     * Nothing in this stub sets either corner, so both stay at latitude and longitude zero; in the
     * SDK they give the route's extent.
     */
    public NaviLatLng getMaxCoordForPath() {
        return maxCoord;
    }

    public NaviLatLng getMinCoordForPath() {
        return minCoord;
    }

    public void setCenter(NaviLatLng center) {
        this.center = center;
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
