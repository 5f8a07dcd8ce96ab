/*
 * Lazily created single instance that starts route planning on the shared AMapNavi engine and
 * opens the navigation screen when a route is found. startNavigation stores the context, creates a
 * cancelable progress dialog, registers this object as the navi listener, asks for a drive or walk
 * route and then shows the dialog. The engine's int-based result callbacks close that dialog and,
 * on success, start AMapNavigationActivity with the emulator flag in its extras. The dialog and
 * context are replaced on each request, so callbacks act on the latest one, while isEmulator
 * carries over until changed. Most other listener methods have empty bodies.
 */
package com.lanlatro.epark.pub.nanjing.map;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.lanlatro.epark.pub.nanjing.activity.AMapNavigationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName AmapNavigationFunction
 * @Description 地图导航事务类[单例]
 */
public class AmapNavigationFunction implements AMapNaviListener, AMapNaviViewListener {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AmapNavigationFunction amapNavigationFunction;
    /**
     * Replaced on every startNavigation; the route callbacks dismiss whichever dialog was created
     * last.
     */
    private ProgressDialog mRouteCalculatorProgressDialog;
    /**
     * Context of the latest request, used in onCalculateRouteSuccess to build and start the
     * Intent.
     */
    private Context context;
    /**
     * Sent to the navigation screen under the key isemulator; it keeps its value between requests
     * until setEmulator changes it.
     */
    private boolean isEmulator = false;

    /**
     * Private so that getInstance is the only way to get an object.
     */
    private AmapNavigationFunction() {
    }

    public static AmapNavigationFunction getInstance() {
        if (amapNavigationFunction == null) {
            amapNavigationFunction = new AmapNavigationFunction();
        }
        return amapNavigationFunction;
    }

    /**
     * style为1时计算驾车路线，为2时计算步行路线
     */
    public void startNavigation(List<NaviLatLng> mStartPoints, List<NaviLatLng> mEndPoints, int style, Context context) {
        // Kept because the success callback builds its Intent from this context.
        this.context = context;
        mRouteCalculatorProgressDialog = new ProgressDialog(context);
        mRouteCalculatorProgressDialog.setCancelable(true);
        // 初始化监听器
        AMapNavi.getInstance(context).setAMapNaviListener(this);
        // The listener is registered just before this, so the result callbacks reach this object.
        // Style 1 passes the full point lists with no waypoints and strategy 0; a style other than
        // 1 or 2 requests no route, but the dialog below is still shown.
        if (style == 1) {
            AMapNavi.getInstance(context).calculateDriveRoute(mStartPoints, mEndPoints, null, 0);
        } else if (style == 2) {
            // A walk route takes one start and one end, so only the first element of each list is
            // used; an empty list makes get(0) throw.
            AMapNavi.getInstance(context).calculateWalkRoute(mStartPoints.get(0), mEndPoints.get(0));
        }
        // Shown after the request is issued; it stays up until a route callback dismisses it or
        // the user cancels it.
        mRouteCalculatorProgressDialog.show();
    }

    /**
     * Wraps each point in a one-element list and always asks for a drive route (style 1).
     */
    public void startNavigation(NaviLatLng mStartPoint, NaviLatLng mEndPoint, Context context) {
        List<NaviLatLng> mStartPoints = new ArrayList();
        List<NaviLatLng> mEndPoints = new ArrayList();
        mStartPoints.add(mStartPoint);
        mEndPoints.add(mEndPoint);
        startNavigation(mStartPoints, mEndPoints, 1, context);
    }

    /**
     * Same wrapping as above, but the caller picks the style; an Activity serves as the context.
     */
    public void startNavigation(NaviLatLng mStartPoint, NaviLatLng mEndPoint,int style, Activity context) {
        List<NaviLatLng> mStartPoints = new ArrayList();
        List<NaviLatLng> mEndPoints = new ArrayList();
        mStartPoints.add(mStartPoint);
        mEndPoints.add(mEndPoint);
        startNavigation(mStartPoints, mEndPoints, style, context);
    }

    /**
     * Read only when a route succeeds, so it has to be set before that callback fires.
     */
    public void setEmulator(boolean isEmulator){
        this.isEmulator = isEmulator;
    }
    /**
     * 监听器的回调函数 ***********************************************************************************************************************************************************************
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // Failure just closes the dialog; the error code is not used and no message is shown.
        mRouteCalculatorProgressDialog.dismiss();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // The dialog is closed first, then the navigation screen is opened from the stored
        // context.
        mRouteCalculatorProgressDialog.dismiss();
        Intent intent = new Intent(context, AMapNavigationActivity.class);
        // REORDER_TO_FRONT brings an existing instance of the navigation activity forward instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle b = new Bundle();
        b.putBoolean("isemulator", isEmulator);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * The result-object variants of the route callbacks are left empty; this class acts only on
     * the int-based ones above.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    /**
     * From here down to the view-listener section every navigation callback has an empty body;
     * this class reacts only to route calculation.
     */
    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross modelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo trafficFacilityInfo) {
    }


    @Override
    public void onArrivedWayPoint(int wayPointIndex) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGetNavigationText(String text) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {
    }

    /**
     * AMapNaviViewListener 接口回调函数 ***********************************************************************************************************************************************************************
     */

    @Override
    public void onNaviViewLoaded() {
    }

    /**
     * The view-listener callbacks are also empty; startNavigation registers this object only as
     * the AMapNavi listener.
     */
    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public boolean onNaviBackClick() {
        // Returning false does not claim the back click for this object.
        return false;
    }

    @Override
    public void onNaviMapMode(int mapMode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onLockMap(boolean locked) {
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }


    @Override
    public void onMapTypeChanged(int i) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onNextRoadClick() {}

    @Override
    public void onScanViewButtonClick() {}

}
