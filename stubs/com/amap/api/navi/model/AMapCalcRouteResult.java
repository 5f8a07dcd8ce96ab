// Stand-in for the AMap navigation SDK's AMapCalcRouteResult (com.amap.api.navi.model, not
// served): the outcome of a route calculation.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private int calcRouteType;
    private int errorCode;
    private String errorDetail;
    private int[] routeid;

    public void setCalcRouteType(int calcRouteType) {
        this.calcRouteType = calcRouteType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setRouteid(int[] routeid) {
        this.routeid = routeid;
    }
}
