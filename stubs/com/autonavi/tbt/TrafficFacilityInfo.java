// Stand-in for the AMap navigation SDK's TrafficFacilityInfo (com.autonavi.tbt, not served):
// guidance data the stand-in navigator never produces, so it carries nothing.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
