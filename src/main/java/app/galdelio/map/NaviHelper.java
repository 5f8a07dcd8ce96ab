/*
 * Starts AMap route calculation and opens the navigation screen when it succeeds.
 * startRouteCalculation stores the caller's context, registers this object as the AMapNavi
 * listener, requests a drive or walk route and shows a progress dialog. The int-based success and
 * failure callbacks dismiss that dialog, and success then launches AMapNavigationActivity with the
 * emulator flag. The other listener methods do nothing, except onNaviBackClick, which returns
 * false. One lazily created instance is shared through getInstance.
 */
package app.galdelio.map;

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

public class NaviHelper implements AMapNaviListener, AMapNaviViewListener {
    public Context context;
    /**
     * Replaced on each startRouteCalculation call; the route callbacks dismiss the most recent
     * one.
     */
    public ProgressDialog progressDialog;
    /**
     * Sent as the "isemulator" extra; it starts false and nothing in this class changes it.
     */
    public boolean emulator = false;
    public static NaviHelper instance;

    public static NaviHelper getInstance() {
        if (instance == null) {
            instance = new NaviHelper();
        }
        return instance;
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGetNavigationText(String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    /**
     * Relies on startRouteCalculation having created progressDialog before any result arrives.
     */
    @Override
    public void onCalculateRouteFailure(int code) {
        progressDialog.dismiss();
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onGpsOpenStatus(boolean open) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    /**
     * Uses the context saved by startRouteCalculation. REORDER_TO_FRONT brings an existing
     * instance of the activity to the front instead of starting another one.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        progressDialog.dismiss();
        Intent intent = new Intent(context, AMapNavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isemulator", emulator);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void notifyParallelRoad(int paralleType) {
    }

    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo cameraInfo, AMapNaviCameraInfo otherCameraInfo, int value) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] infos, byte[] line1, byte[] line2) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo info) {
    }

    @Override
    public void hideLaneInfo() {
    }

    /**
     * These result-object overloads take no action; dismissing the dialog and starting navigation
     * happen only in the int-based overloads.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo info) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onNaviViewShowMode(int mode) {
    }

    @Override
    public void onLockMap(boolean locked) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int type) {
    }

    /**
     * Wraps the single start and end points in one-element lists and requests type 1.
     */
    public void startDriveRoute(final NaviLatLng start, final NaviLatLng end, Context context) {
        List<NaviLatLng> starts = new ArrayList();
        List<NaviLatLng> ends = new ArrayList();
        starts.add(start);
        ends.add(end);
        startRouteCalculation(starts, ends, 1, context);
    }

    // calculationType: 1 drive, 2 walk
    public void startRouteCalculation(final List<NaviLatLng> starts, final List<NaviLatLng> ends, int calculationType, Context parent) {
        // The context is kept for the success callback, which starts the activity from it.
        this.context = parent;
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(true);
        // The listener is registered before the request so that results come back to this object;
        // each call registers it again.
        AMapNavi.getInstance(parent).setAMapNaviListener(this);
        if (calculationType == 1) {
            // No waypoints are given, and the strategy argument is 0.
            AMapNavi.getInstance(parent).calculateDriveRoute(starts, ends, null, 0);
        } else if (calculationType == 2) {
            // Only the first start and end are used; empty lists would throw
            // IndexOutOfBoundsException here.
            AMapNavi.getInstance(parent).calculateWalkRoute(starts.get(0), ends.get(0));
        }
        // Only types 1 and 2 start a calculation. The dialog can be cancelled, so the user can
        // close it before a result arrives.
        progressDialog.show();
    }
}
