/*
 * Stand-in for the Baidu location SDK (old API; native, not served): how a LocationClient locates.
 */
package com.baidu.location;

public class LocationClientOption {
    /**
     * Stored only, and not applied here, unlike the real SDK.
     */
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean disableCache;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; below 1000 the client locates once per start or request. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void disableCache(boolean disable) {
        this.disableCache = disable;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
