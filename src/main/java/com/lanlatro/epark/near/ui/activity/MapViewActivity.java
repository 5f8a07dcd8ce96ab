/*
 * Shows a driving route between two points on a Baidu map and can open a list of the route's
 * instructions. Callers start it with to(), which puts the start and end GpointInfo in the intent.
 * initView reads them back, builds the map view in code and issues one driving search. The result
 * arrives asynchronously in onGetDrivingRouteResult, which draws the first route and stores it in
 * route. The details button acts only once route is set, and the map view and search object follow
 * the activity's lifecycle until onDestroy releases them.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DrivingRouteOverlay;

import java.util.ArrayList;

public class MapViewActivity extends BasisActivity implements View.OnClickListener,
        BaiduMap.OnMapClickListener,
        OnGetRoutePlanResultListener {
    /**
     * These constants go to the map in initView: zoom is clamped to levels 4 through 19 and starts
     * at 16.
     */
    public static final int MAXZOOMLEVEL = 19;// 地图 最大缩放级别
    public static final int MINZOOMLEVEL = 4;// 地图 最小缩放级别
    public static final int DEFAULT_ZOOMLEVEL = 16;// 默认缩放级别

    RoutePlanSearch mSearch = null;  // 搜索模块
    MapView mMapView = null;    // 地图View
    private BaiduMap mBaiduMap;
    private DrivingRouteOverlay overlay;
    int searchType = -1;
    private GpointInfo startInfo = null;
    private GpointInfo endInfo = null;
    /**
     * route stays null until a successful search result arrives, which is why the details button
     * does nothing before then.
     */
    private DrivingRouteLine route;

    /**
     * Both points must be non-null, because SearchButtonProcess reads their coordinates directly.
     * A missing extra therefore ends in a NullPointerException while the activity is being set up.
     */
    public static void to(Context context, GpointInfo start, GpointInfo end) {
        Intent intent = new Intent(context, MapViewActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mapview;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title)).setText(R.string.route_planning);
        View backBtn = findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        Button roadDetailBtn = (Button) findViewById(R.id.road_details_btn);
        roadDetailBtn.setOnClickListener(this);

        startInfo = (GpointInfo) getIntent().getSerializableExtra("start");
        endInfo = (GpointInfo) getIntent().getSerializableExtra("end");
        LinearLayout view_mapview = (LinearLayout) findViewById(R.id.mapview);

        //地图设置
        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(false);//指南针
        options.zoomControlsEnabled(false);//缩放按钮
        options.scaleControlEnabled(false);//比例尺
        options.overlookingGesturesEnabled(false);//俯视手势
        // The options take effect because they are passed to the MapView constructor here. The
        // view is then added to the mapview container.
        mMapView = new MapView(MapViewActivity.this, options);
        view_mapview.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL, MINZOOMLEVEL);//设置地图 最小/大缩放级别
        // The camera first moves to a fixed point at zoom 16. A later successful search moves it
        // again with zoomToSpan over the route.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(22.54152, 114.010659), DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(u);
        // 地图点击事件处理
        mBaiduMap.setOnMapClickListener(this);

        //路线
        mSearch = RoutePlanSearch.newInstance();
        // The listener is set before SearchButtonProcess issues the search, so the result callback
        // is in place when the answer comes back.
        mSearch.setOnGetRoutePlanResultListener(this);
        SearchButtonProcess();
    }

    /**
     * 发起驾车路线规划搜索
     */
    private void SearchButtonProcess() {
        // Each GpointInfo supplies latitude mLat1 and longitude mLon1. Only a driving search is
        // issued, which is why the transit, walking and biking callbacks are left empty.
        PlanNode stNode = PlanNode.withLocation(new LatLng(startInfo.mLat1, startInfo.mLon1));
        PlanNode enNode = PlanNode.withLocation(new LatLng(endInfo.mLat1, endInfo.mLon1));
        mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
    }

    //*************地图生命周期处理************************//
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The search object is destroyed and nulled before the map view. The null checks let
        // onDestroy run even when either object was never created.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
            TagUtil.showLogDebug("onDestroy mSearch");
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.road_details_btn:
                if (route != null) {
                    Intent i = new Intent(MapViewActivity.this, RouteGuideActivity.class);
                    // The instructions are rebuilt from the stored route on each tap and passed to
                    // RouteGuideActivity as a CharSequence list under the key "data".
                    ArrayList<CharSequence> data = getRouteContent();
                    i.putCharSequenceArrayListExtra("data", data);
                    startActivity(i);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
        }
    }

    /**
     * 获取路线详情
     */
    private ArrayList<CharSequence> getRouteContent() {
        ArrayList<CharSequence> data = new ArrayList<>();
        // One entry is added per route step, in step order, so the list length equals the step
        // count. A route with no steps gives an empty list.
        int stepSize = route.getAllStep().size();
        for (int i = 0; i < stepSize; i++) {
            CharSequence cr = route.getAllStep().get(i).getInstructions();
            data.add(cr);
        }
        return data;
    }

    //*************地图点击************************//
    @Override
    public void onMapClick(LatLng arg0) {
        // A tap on the map closes any info window currently shown.
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        // Returning false leaves POI taps unhandled by this activity.
        return false;
    }

    /**
     * 驾车路线搜索结果
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result, or any error code other than NO_ERROR, shows the no-data message and
        // stops.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showMsg(R.string.route_no_data);
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有歧义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first returned route line is kept and drawn, and any other alternatives are
            // ignored.
            route = result.getRouteLines().get(0);
            overlay = new DrivingRouteOverlay(mBaiduMap);
            // Registering the overlay as the marker click listener sends marker taps to it.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
            // getDistance is in metres, so dividing by 1000f gives kilometres as a float. For
            // example, 12345 m becomes 12.345 for the message.
            float distance = route.getDistance() / 1000f;
            showMsg(getString(R.string.route_length_km, distance));
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult arg0) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
