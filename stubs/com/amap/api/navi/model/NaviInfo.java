// Stand-in for the AMap navigation SDK's NaviInfo (com.amap.api.navi.model, not served): guidance
// state (roads, what remains of the route and of the current step).
package com.amap.api.navi.model;

/**
 * This stub keeps guidance values write-only; the SDK class also has getters, such as
 * getCurrentRoadName and getPathRetainDistance.
 */
public class NaviInfo {
    public long pathID;
    public int m_Split;
    private int currentSpeed;
    private int naviType;
    private String currentRoadName;
    private String nextRoadName;
    private int pathRetainDistance;
    private int pathRetainTime;
    private int curStepRetainDistance;
    private int curStepRetainTime;
    private int curStep;
    private int curLink;
    private int curPoint;
    private int iconType;

    public void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public void setPathRetainDistance(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    public void setPathRetainTime(int pathRetainTime) {
        this.pathRetainTime = pathRetainTime;
    }

    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.curStepRetainDistance = curStepRetainDistance;
    }

    public void setCurStepRetainTime(int curStepRetainTime) {
        this.curStepRetainTime = curStepRetainTime;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }

    public void setCurLink(int curLink) {
        this.curLink = curLink;
    }

    public void setCurPoint(int curPoint) {
        this.curPoint = curPoint;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
