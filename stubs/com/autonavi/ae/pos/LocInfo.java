// Stand-in for the AMap navigation engine's LocInfo (com.autonavi.ae.pos, not served, native): a
// position fix with its matches against the route.
package com.autonavi.ae.pos;

public class LocInfo {
    public LocMatchInfo[] MatchInfos;
    public double posAcc;
    public double alt;
    public double speed;
    public int sourType;
}
