// Stand-in for the AMap navigation SDK's AMapNaviLocation (com.amap.api.navi.model, not served):
// a position during guidance, matched to the route.
package com.amap.api.navi.model;

/**
 * This stub only stores what is set, since it has no getters; the SDK class also has getters, such
 * as getCoord and getSpeed.
 */
public class AMapNaviLocation {
    private float accuracy;
    private double altitude;
    private float bearing;
    private float speed;
    private int curStepIndex;
    private int curLinkIndex;
    private int curPointIndex;
    private int type;
    private int matchStatus;
    private NaviLatLng coord;
    private long time;
    private int locationType;

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setCurStepIndex(int curStepIndex) {
        this.curStepIndex = curStepIndex;
    }

    public void setCurLinkIndex(int curLinkIndex) {
        this.curLinkIndex = curLinkIndex;
    }

    public void setCurPointIndex(int curPointIndex) {
        this.curPointIndex = curPointIndex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
