// Stand-in for the AMap navigation engine's CalcRouteInfo (com.autonavi.ae.guide.model, not
// served, native): a failed route calculation.
package com.autonavi.ae.guide.model;

public class CalcRouteInfo {
    public int errorCode;
    public int type;
    public int mode;
}
