// Stand-in for the AMap navigation engine's LocMatchInfo (com.autonavi.ae.pos, not served,
// native): a fix matched to the route. Coordinates are in 1/3,600,000 of a degree.
package com.autonavi.ae.pos;

public class LocMatchInfo {
    public Point stPos;
    public double course;
    public byte isOnGuideRoad;
    public int segmCur;
    public int linkCur;
    public int posCur;

    public static class Point {
        public int lat;
        public int lon;
    }
}
