// Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo (com.amap.api.navi.model, not served): guidance
// data the stand-in navigator never produces, so it carries nothing.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
