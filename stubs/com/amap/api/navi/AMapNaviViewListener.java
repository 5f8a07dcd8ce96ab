// Stand-in for the AMap navigation SDK's AMapNaviViewListener (com.amap.api.navi, not served): the
// navigation view's callbacks, exactly the set the app's listeners implement.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onNaviViewShowMode(int mode);

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onMapTypeChanged(int type);
}
