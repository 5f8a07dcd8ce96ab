// Stand-in for the AMap navigation SDK's InnerNaviInfo (com.amap.api.navi.model, not served): the
// SDK-internal copy of the guidance state.
package com.amap.api.navi.model;

public class InnerNaviInfo {
    private NaviInfo naviInfo;

    public void setInnerNaviInfo(NaviInfo naviInfo) {
        this.naviInfo = naviInfo;
    }
}
