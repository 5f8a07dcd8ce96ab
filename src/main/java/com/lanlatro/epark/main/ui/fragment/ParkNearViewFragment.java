/*
 * Shows nearby parking points on a map, keeps the user's location dot updated, and pairs each map
 * marker with a swipeable detail page. Location fixes and map camera moves decide when to call the
 * presenter for points around a centre. Its success callback then sorts the points by distance
 * from the user and filters them by the selected category into mParkList. That same list object is
 * shared by the marker overlay and the pager adapter. Marker taps, overlay-image taps and page
 * swipes each end in the same highlight view and pager position, tracked through lastindex,
 * mCurIndex and mJumpNumber.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.IdRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.main.interfaces.ParkNearContract;
import com.lanlatro.epark.main.model.NearModel;
import com.lanlatro.epark.main.presenter.ParkNearPresenter;
import com.lanlatro.epark.near.ui.activity.ParkListActivity;
import com.lanlatro.epark.near.ui.activity.SearchActivity;
import com.lanlatro.epark.near.view.ParkDetailPagerSub;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.listener.SimpleAnimListener;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.SensorUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.OverlayManager;
import com.lanlatro.epark.view.ParkDetailPager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Runtime permission handling for ACCESS_COARSE_LOCATION goes through
 * ParkNearViewFragmentPermissionsDispatcher, which calls back into the annotated methods near the
 * end of this class. Subclasses can widen category filtering through onFiltrateForType, loop the
 * pager through onLoopPager and supply detail pages through getParkDetailPager.
 */
@RuntimePermissions
@SuppressLint("ValidFragment")
public abstract class ParkNearViewFragment extends BasisFragment<ParkNearPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener,
        ParkNearContract.IViewSub {

    /**
     * Message code handled by uiHandler. It carries the LatLng to animate to and search around.
     */
    protected static final int REFRESH_MAP = 0x010000;
    /**
     * Static, so the last fix and heading are shared by every instance and are read through
     * getLocationData. onDestroy sets it back to null.
     */
    public static MyLocationData mLocData;
    /**
     * Interval in milliseconds between location requests, passed to
     * LocationClientOption.setScanSpan.
     */
    private   static final int    SCAN_SPAN        = 2000;
    public static final  int    MAXZOOMLEVEL     = 19;
    public static final  int    MINZOOMLEVEL     = 4;
    /**
     * Threshold compared with MathsUtil.getShortDistance, in whatever unit that returns. A camera
     * move ending farther than this from mLastCenter triggers a new request; a shorter move only
     * re-shows the existing overlays.
     */
    public static final  int    INTEVAL_DISTANCE = 1000;
    public static final  int    DEFAULT_ZOOMLEVEL        = 16;
    public static final  int    SEARCH_DISTANCE          = 3000;
    public static final  int    SEARCH_DISTANCE_MAX      = 3000000;
    public static final  int    BROADCART_MAP_FLAG       = 1000;
    public static final  long   SCALE_PLAYTIME           = 100;
    /**
     * Multiplier for the starting pager item. With 3 parks the pager starts at 3000, and 3000 % 3
     * = 0 is the first park, leaving a large span to swipe in either direction.
     */
    public static final  int    VIEW_PAGER_COUNT         = 1000;
    /**
     * Number of onPageSelected calls still expected from a programmatic multi-page jump in
     * MyOverlayManager.onClick. Only the last of them is acted on.
     */
    private              int    mJumpNumber;
    /**
     * Static, written by GetAddress with the reverse-geocoded address of the last point passed to
     * getAddress.
     */
    public static        String mPopAddr;
    public               DialogGPS dialogGPS;
    public BaiduMap mBaiduMap;
    /**
     * Cache of marker bitmaps keyed by background resource id, filled lazily by createViewBitmap.
     */
    protected Map<Integer, Bitmap> overBitmaps;
    /**
     * Latest map centre. computeShortDistance measures from it and reReqDatas re-requests around
     * it.
     */
    public    LatLng               mCurrentCenter;
    private MapReceiver mapReceiver;
    private MyOverlayManager overlay;
    private List<ImageView> mLocviews;
    private int mFormType     =   0;
    private boolean isParkLotPage  =   false;
    /**
     * Centre of the last successful load, copied from mTempLastCenter on success. It is set to
     * null to make the next camera finish skip the distance check.
     */
    private LatLng    mLastCenter;
    /**
     * True while a finger is on the map or after the locate button is tapped. It selects between
     * drag and programmatic handling of camera callbacks and is cleared on ACTION_UP.
     */
    private boolean   isDownMap;
    /**
     * Set when a drag hides the highlight and overlays. A later camera finish inside the distance
     * threshold re-highlights the nearest park and clears it.
     */
    private boolean   mHasStart;
    /**
     * Starts true so the very first location callback is never dropped by the 1500 ms throttle.
     * requestLocClick sets it again for a user-initiated fix.
     */
    private boolean   isRequest    =   true;
    /**
     * Decides whether a requested fix recentres the map. prepareSearchPoiO clears it; startLoc on
     * a locate click sets it again.
     */
    private boolean isBackLoc    = true;
    /**
     * Stays true until animateAndSearchPark handles the first fix. It suppresses drag hiding and
     * makes onResume skip reloading data.
     */
    private boolean isFirstLoc   = true;
    /**
     * Set by startLoc so the next accepted fix is pushed to the map immediately, whatever the time
     * since the previous callback.
     */
    private boolean isStart      = false;
    /**
     * Limits the "cannot get location" toast to once per run of failures. Any valid fix resets it.
     */
    private boolean isLocError   = false;
    /**
     * True while the empty-data view is shown. Camera callbacks then skip showing or hiding the
     * overlays.
     */
    private boolean isNoneData   = false;
    /**
     * When true, the next camera finish requests data at the new centre without the distance
     * check. It is set after an empty or failed load and after the first fix.
     */
    private boolean isForceLoad  = false;
    /**
     * Tells startLoc this start came from requestLocClick. That path only starts the client and
     * requests a fix, and sets isBackLoc so the result recentres the map.
     */
    private boolean isLocClick   =   false;
    /**
     * Whether the centre indicator is currently raised. startIndicatorAnimator only animates when
     * the requested state differs from this.
     */
    private boolean isStartIndicator;
    private ParkPagerAdapter mParkAdapter;
    long    time;
    private List<NearInfo> mPois;
    private List<NearInfo> mParkList     = new ArrayList<NearInfo>();
    private GeoCoder mGetCoder;
    private ScaleAnimation mScaleAnimation;
    /**
     * Pager index (0..size-1) of the park currently shown; -1 before anything is selected.
     * MyOverlayManager.onClick uses it to compute how many pages to step.
     */
    private int            lastindex     = -1;
    /**
     * Index of the park whose enlarged highlight is on the map, or -1 when none. Taps on the same
     * index are ignored.
     */
    private int            mCurIndex     = -1;
    private ImageView mCurview;
    /**
     * Index in mParkList of the park nearest to mCurrentCenter, written by computeShortDistance.
     */
    private int       mShortIndex;
    private SensorUtils mSensorUtils;
    /**
     * Last compass heading from SensorUtils, reused as the direction of each new location dot.
     */
    private float       mLastX;

    public LocationClient   mLocClient;
    private MyLocationListenner   mMyListener;
    public TextureMapView   mMapView;

    private ValueAnimator mIndicatorValueAnimator;
    private ImageView     mLocationIndicator;

    /**
     * Set by hideAnimator so that the scale animation's end handler clears the fill-after
     * transform from mCurview.
     */
    private boolean  isAniClear  =  false;

    private ImageView iv_pop_beesay;
    private ImageButton trafic_switch_cb;
    private GetAddress mGetAddressListener;
    private View include_ad_view;
    private View include_viewpager_none_data;
    private ViewGroup mParkTypeLayout;
    private View mParkTypeAll;
    private View mParkTypeRoad;
    private View mParkTypeLot;
    private View mParkTypeCharge;

    @BindView(R.id.frag_viewpager)
    ViewPager mViewPager;
    private MyLocationConfiguration mLocConfig;

    private View mListBtn;

    /**
     * Centre of the request in flight. It becomes mLastCenter only when results arrive, so a
     * failed request does not move the reference point for the distance check.
     */
    private LatLng mTempLastCenter;
    /**
     * Uptime in milliseconds of the last request. prepareSearchPoiO ignores calls that come less
     * than 100 ms after it.
     */
    private long mRequestTime = 0;//解决请求太频繁的问题
    private int mParkType = 0;// 0 所有 1 路边  2 停车场 3 充电站

    //是否显示车位紧张的图标
    private boolean isShowParkingLess() {
        // Each comparison is between two fixed literals, so the method returns false. The "less"
        // icons in getOverBitmap and the near_dot_park_less view stay hidden as written.
        return "xuzhou".equals("nanjing") || "jingzhou".equals("nanjing") || "yinan".equals("nanjing");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_near;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ParkNearPresenter(mContext, this, new NearModel());
    }

    @Override
    protected void initData() {
        // extra_near_type seeds both the form type and the starting category filter. A value of 2
        // also marks the page as the parking-lot page, where the list button finishes the
        // activity.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int type = bundle.getInt("extra_near_type", 0);
            isParkLotPage = type == 2;
            mFormType = type;
            mParkType = type;
        }
    }


    @Override
    public void initView(View view) {
        //左上返回按钮 (附近的)
        View backView = view.findViewById(R.id.back_btn);
        if (backView != null) {
            Bundle bundle = getArguments();
            // The back button is shown and wired only when the caller passes extra_has_back as
            // true; otherwise it keeps its layout visibility.
            boolean hasBackBtn = bundle != null && bundle.getBoolean("extra_has_back", false);
            if (hasBackBtn) {
                backView.setOnClickListener(this);
                backView.setVisibility(View.VISIBLE);
            }
        }

        View viewParkLess = view.findViewById(R.id.near_dot_park_less);
        if (viewParkLess != null) {
            viewParkLess.setVisibility(isShowParkingLess() ? View.VISIBLE : View.GONE);
        }

        View titleView = view.findViewById(R.id.title);
        if (titleView != null) {
            ImmerseModeUtils.fitsStatusBarMargin(getActivity(), titleView);
        }
        init(view);

        // Counts a page view. onShowPageChanged logs the same event each time the page becomes
        // visible again.
        UMAnalyzer.onEvent(mContext, "Nearby_page");
    }

    /**
     * 改变泊位类型 view 状态
     *
     * @param id
     */
    private void changeParkTypeStatus(@IdRes int id) {
        if (null != mParkTypeLayout) {
            // Nothing changes if the id is not in the bar or is already selected. Otherwise every
            // child is set to selected exactly when it is that view, giving one selected tab.
            View findCurrentSelectView = mParkTypeLayout.findViewById(id);//是否已选中
            if (null != findCurrentSelectView && !findCurrentSelectView.isSelected()) {
                int childCount = mParkTypeLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = mParkTypeLayout.getChildAt(i);
                    childView.setSelected(childView.equals(findCurrentSelectView));
                }
            }
        }
    }


    /**
     * Order matters here. initLocalView binds mViewPager and the empty view that initListener and
     * the data callbacks use, and initBaiduMap creates mBaiduMap before initListener registers map
     * listeners on it.
     */
    private void init(View view) {
        initLocalView(view);//停车类型栏
        initBaiduMap();//地图与定位
        initListener(view);//监听
        initBroadcast();//广播
    }


    private void initLocalView(View view) {
        mParkTypeLayout = view.findViewById(R.id.near_park_type_layout);//停车方式栏
        mParkTypeAll = view.findViewById(R.id.near_park_type_all);
        mParkTypeRoad = view.findViewById(R.id.near_park_type_park_road);
        mParkTypeLot = view.findViewById(R.id.near_park_type_park_lot);
        mParkTypeCharge = view.findViewById(R.id.near_park_type_park_charge);

        changeParkTypeStatus(R.id.near_park_type_all);

        boolean isopenRoadPark = Configurator.trinity().isSupportRoadParking();//支持路边吗
        boolean isOpenLot = Configurator.trinity().isSupportParkingLot();
        boolean isOpenCharge = Configurator.trinity().isSupportCharging();

        // When this flag is true the whole category bar and its "all" tab are hidden, whatever the
        // individual support flags say.
        boolean isNotOpenOrSingle = Configurator.trinity().isNoSupportOrOnlySingle();

        mParkTypeRoad.setVisibility(isopenRoadPark && !isNotOpenOrSingle ? View.VISIBLE : View.GONE);
        mParkTypeLot.setVisibility(isOpenLot && !isNotOpenOrSingle ? View.VISIBLE : View.GONE);
        mParkTypeCharge.setVisibility(isOpenCharge && !isNotOpenOrSingle ? View.VISIBLE : View.GONE);
        mParkTypeAll.setVisibility(isNotOpenOrSingle ? View.GONE : View.VISIBLE);
        mParkTypeLayout.setVisibility(isNotOpenOrSingle ? View.GONE : View.VISIBLE);

        // Any non-zero launch type fixes the category, so the selector bar is hidden.
        if (mFormType != 0) {
            mParkTypeLayout.setVisibility(View.GONE);
        }

        View searchView = view.findViewById(R.id.head_parknear_search);
        if (searchView != null) {
            searchView.setOnClickListener(this);//搜索框
        }

        mListBtn = view.findViewById(R.id.head_parknear_list);
        if (mListBtn != null) {
            mListBtn.setOnClickListener(this);
        }

        mParkTypeAll.setOnClickListener(this);
        mParkTypeRoad.setOnClickListener(this);
        mParkTypeLot.setOnClickListener(this);
        mParkTypeCharge.setOnClickListener(this);

        // Rebound after view lookup even though the field is also annotated for binding, so it is
        // set before initListener attaches the page listener.
        mViewPager = view.findViewById(R.id.frag_viewpager);
        mViewPager.setSoundEffectsEnabled(false);
        include_viewpager_none_data = view.findViewById(R.id.include_viewpager_none_data);
    }

    //初始化地图
    private void initBaiduMap() {
        mSensorUtils = new SensorUtils(getContext());
        // Each heading change rebuilds the cached location data with the new direction and the
        // same position and accuracy, so the dot rotates between fixes. Before the first fix
        // mLocData is null and headings are only stored in mLastX.
        mSensorUtils.setOnOrientationListener(new SensorUtils.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mLastX = x;
                if (mLocData != null) {
                    mLocData = new MyLocationData.Builder()
                            .accuracy(mLocData.accuracy)
                            .direction(mLastX)
                            .latitude(mLocData.latitude)
                            .longitude(mLocData.longitude).build();
                    mBaiduMap.setMyLocationData(mLocData);
                }
            }
        });
        // 地图初始化
        BaiduMapOptions mapOptions = new BaiduMapOptions();
        mapOptions.compassEnabled(false);
        mapOptions.zoomControlsEnabled(false);
        mapOptions.scaleControlEnabled(false);
        mapOptions.overlookingGesturesEnabled(false);
        mMapView = new TextureMapView(getActivity(), mapOptions);
        // getView() must already return the inflated root here, which holds because this runs from
        // initView after inflation.
        FrameLayout localLayout = (FrameLayout) getView().findViewById(R.id.ll_localtion_map);
        mLocationIndicator = (ImageView) getView().findViewById(R.id.iv_location_indicator);


        ViewGroup.LayoutParams layoutParams = mLocationIndicator.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) layoutParams;
            int bottomMargin = param.bottomMargin;
            // measure(0, 0) passes UNSPECIFIED specs so the indicator reports its natural height
            // before layout. The bottom margin then grows by half that height; a 40 px indicator
            // gains 20 px.
            mLocationIndicator.measure(0, 0);
            param.bottomMargin = bottomMargin + mLocationIndicator.getMeasuredHeight() / 2;
        }
        // Inserted at index 0 so the map sits beneath the indicator and other children of the
        // frame.
        localLayout.addView(mMapView, 0);
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        localAlphaAnimation.setDuration(300L);
        mMapView.startAnimation(localAlphaAnimation);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setBuildingsEnabled(false);
        // The overlay keeps a reference to mParkList. The list is only cleared and refilled later,
        // never reassigned, so the overlay always sees the current filtered parks.
        overlay = new MyOverlayManager(mBaiduMap, mParkList);
        // The location dot uses the fixed icon scaled to 66% of its decoded size.
        Bitmap bitmap = this.createScaleBitmap(R.mipmap.nearby_map_location_fixed_ic, 0.66F);
        //定位点   小蓝点
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromBitmap(bitmap);
        mLocConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(mLocConfig);
        //标记点击
        mBaiduMap.setOnMarkerClickListener(overlay);

        mGetCoder = GeoCoder.newInstance();
        //地图的最大最小层级
        mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL, MINZOOMLEVEL);


        //默认的定位点
        toDefaultLoc();
        //初始化定位
        mLocClient = new LocationClient(getContext());
        mMyListener = new MyLocationListenner();
        mLocClient.registerLocationListener(mMyListener);
        LocationClientOption option = new LocationClientOption();
        //打开gps
        option.setOpenGps(true);
        // 返回的定位结果是百度经纬度
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间为2000ms
        option.setScanSpan(SCAN_SPAN);
        // Passing false to disableCache leaves cached location results enabled.
        option.disableCache(false);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
    }

    private void toDefaultLoc() {
        String latitude;
        String longitude;
        double dlat;
        double dlon;
        SettingPreferences sp = SettingPreferences.getInstance();

        // Reads the position stored by the first fix, falling back to fixed coordinates on first
        // run. Double.parseDouble throws if a stored value is not numeric.
        latitude = (String) sp.getData("latitude", String.class, "32.065739"); //纬度
        longitude = (String) sp.getData("longitude", String.class, "118.803181");  //经度
        dlat = Double.parseDouble(latitude);
        dlon = Double.parseDouble(longitude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(dlat, dlon), DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(msu);
    }

    //初始化监听事件
    private void initListener(View view) {
        view.findViewById(R.id.near_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the map as touched lets the camera callbacks raise and lower the centre
                // indicator during the locate animation.
                isDownMap = true;
                requestLocClick();
            }
        });
        mViewPager.setOnPageChangeListener(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {//地图
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                TagUtil.showLogDebug("onMapStatusChangeStart");
                // Only user-driven moves lift the indicator. The hide step also skips empty data
                // and the first-fix animation, whose overlays are not built yet.
                if (isDownMap) {
                    startIndicatorAnimator(true);
                }
                if (isDownMap && !isNoneData && !isFirstLoc) {
                    mHasStart = true;
                    hideAnimator();
                    dismissOverLayView();
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                TagUtil.showLogDebug("onMapStatusChangeFinish");
                // Lowers the indicator after programmatic moves, or whenever it is still raised,
                // for example after a locate tap.
                if (!isDownMap || isStartIndicator) {
                    startIndicatorAnimator(false);
                }
                mCurrentCenter = mapStatus.target;//地图中心点

                // A forced load skips the distance check. prepareSearchPoiO clears the flag, so
                // only the next finish after an empty or failed load, or after the first fix, is
                // forced.
                if (isForceLoad) {
                    prepareSearchPoiO(mapStatus.target);
                    return;
                }

                if (mLastCenter != null) {
                    // Distance between the new centre and the centre of the last loaded data. With
                    // the 1000 threshold, a 1500 move reloads while a 400 move only restores the
                    // hidden overlays.
                    double distance = MathsUtil.getShortDistance(mapStatus.target.longitude, mapStatus.target.latitude, mLastCenter.longitude,
                            mLastCenter.latitude);
                    if (distance > INTEVAL_DISTANCE) {//需要加载新的全部数据
                        prepareSearchPoiO(mapStatus.target);
                    } else {
                        if (!isNoneData) {
                            // Re-highlighting waits until the finger is up; a finish during an
                            // ongoing drag only re-shows the overlay images.
                            if (mHasStart && !isDownMap) {
                                showAnimator();
                                mHasStart = false;
                            }
                            showOverLayView();
                        }
                        return;
                    }
                } else {
                    if (!isNoneData) {
                        if (mHasStart && !isDownMap) {
                            showAnimator();
                            mHasStart = false;
                        }
                        showOverLayView();
                    }
                }

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });


        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TagUtil.showLogDebug("ACTION_DOWN");
                        isDownMap = true;
                        // A new touch hides the highlight and overlay images only if a drag
                        // already marked mHasStart; the camera-start callback covers the first
                        // hide.
                        if (!isNoneData && mHasStart && !isFirstLoc) {
                            hideAnimator();
                            dismissOverLayView();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        TagUtil.showLogDebug("ACTION_UP");
                        if (isDownMap) {
                            startIndicatorAnimator(false);
                        }
                        // Cleared after lowering the indicator, so camera finishes that follow a
                        // fling are treated as non-drag moves.
                        isDownMap = false;
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        // While hidden, onHiddenChanged has already stopped location, so it is only stopped here
        // when the fragment is visible.
        if (!nearViewHide) {
            stopRequestLocation();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        // While the GPS settings dialog is up, resuming does not restart location, so the
        // permission flow is not triggered again behind it.
        if(dialogGPS!=null&&dialogGPS.isShowing()){
            return;
        }
        // Before the first fix only location is started; the first fix itself leads to the data
        // load. Later resumes also reload around the current centre when visible.
        if (isFirstLoc) {
            startRequestLocation();
        } else {
            if (!nearViewHide) {
                startRequestLocation();
                reReqDatas();
            }
        }
    }

    private void reReqDatas() {
        //重新刷新
        if (mCurrentCenter != null) {
            requestDistancePosList(mCurrentCenter, SEARCH_DISTANCE);
        }
    }


    private void dismissView() {
        //数据请求失败的时候处理
        clearBaduMap();
        setNonePager();
    }


    /**
     * Removes every 300-unit overlay image from the map view and empties the list, so
     * addOverLayView's empty check lets it rebuild them.
     */
    private void clearOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView iv : mLocviews) {
                mMapView.removeView(iv);
            }
            mLocviews.clear();
        }
    }


    private void showOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView iv : mLocviews) {
                iv.setVisibility(View.VISIBLE);
            }
        }
    }


    private void dismissOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView iv : mLocviews) {
                iv.setVisibility(View.GONE);
            }
        }
    }

    private void addOverLayView() {
        // Builds images only when none exist and there are filtered parks. Callers clear the map
        // first, otherwise a second call is ignored.
        if ((mLocviews == null || mLocviews.size() == 0) && mParkList != null && mParkList.size() != 0) {
            if (mLocviews == null) {
                mLocviews = new ArrayList<>();
            }
            for (int i = 0; i < mParkList.size(); i++) {
                NearInfo dataEntity = mParkList.get(i);
                double distance = mParkList.get(i).getDistance();
                //只加载300米以内的
                if (((int) distance) <= 300) {
                    //设定图片坐标
                    MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
                    MapViewLayoutParams lp = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                            .position(dataEntity.getLoction())
                            .build();
                    Bitmap bitmap = getOverBitmap(dataEntity, i);
                    final ImageView mLocview = new ImageView(getActivity());

                    mLocview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT));
                    mLocview.setImageBitmap(bitmap);
                    mLocview.setLayoutParams(lp);
                    // The tag is the index in mParkList. It is the same index used by the pager
                    // and by marker zIndex, so one number identifies a park everywhere.
                    mLocview.setTag(i);
                    mMapView.addView(mLocview);
                    mLocviews.add(mLocview);
                    mLocview.setSoundEffectsEnabled(false);

                    mLocview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (Integer) v.getTag();
                            // Taps on the park already highlighted are ignored; other taps move
                            // the highlight and step the pager to that index.
                            if (mCurIndex == -1 || mCurIndex != index) {
                                addViewTomap(index);
                                overlay.onClick(index);
                            }
                        }
                    });
                }
            }
        }
    }


    //经纬度算距离，并按距离排序
    protected void computePoiDistance() {
        // Distances are measured from the user's last fix. If no fix exists, the return leaves the
        // whole method, so nothing is sorted either.
        if (mPois != null && mPois.size() > 0) {
            for (NearInfo poi : mPois) {
                if (getLocationData() != null) {
                    //起始点坐标
                    double startLat = getLocationData().latitude;
                    double startLon = getLocationData().longitude;
                    poi.setDistance(startLon, startLat);
                } else {
                    return;
                }
            }

        }
        if (mPois != null && mPois.size() > 0) {
            for (int i = 0; i < mPois.size(); i++) {
                // Bubble sort by ascending distance, swapping through remove and add at the same
                // positions. Distances 500, 120, 300 become 120, 300, 500 after the passes.
                for (int j = 0; j < mPois.size() - i - 1; j++) {
                    if (mPois.get(j).getDistance() > mPois.get(j + 1).getDistance()) {//如果前面比后面距离大，则交换

                        NearInfo dataEntity1 = mPois.get(j);
                        NearInfo dataEntity2 = mPois.get(j + 1);

                        mPois.remove(j);
                        mPois.add(j, dataEntity2);

                        mPois.remove(j + 1);
                        mPois.add(j + 1, dataEntity1);
                    }
                }
            }

        }
    }

    //计算最短距离
    public void computeShortDistance() {

        // Linear scan for the park nearest the map centre, not the user. Centre distances 80, 40,
        // 60 give mShortIndex 1. An empty list leaves it at 0, and a non-empty list needs
        // mCurrentCenter to be set.
        double shortdistance = 0;
        mShortIndex = 0;
        if (mParkList != null && mParkList.size() > 0) {
            for (int i = 0; i < mParkList.size(); i++) {
                NearInfo dataEntity = mParkList.get(i);

                double lat0 = mCurrentCenter.latitude;
                double log0 = mCurrentCenter.longitude;

                double lat1 = Double.parseDouble(dataEntity.getLatitude());
                double log1 = Double.parseDouble(dataEntity.getLongitude());
                double curdistance = MathsUtil.getShortDistance(log1, lat1, log0, lat0);
                if (i == 0) {
                    shortdistance = curdistance;
                    mShortIndex = 0;
                } else {
                    if (curdistance < shortdistance) {
                        shortdistance = curdistance;
                        mShortIndex = i;
                    }
                }
            }
        }

    }

    public static MyLocationData getLocationData() {
        return mLocData;
    }


    private boolean nearViewHide;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.nearViewHide = hidden;
        // Becoming visible restarts location either way; only after the first fix does it also
        // reload data around the current centre. Hiding stops location and the compass.
        if (!hidden) {
            if (isFirstLoc) {
                startRequestLocation();
            } else {
                startRequestLocation();
                reReqDatas();
            }
        } else {
            stopRequestLocation();
        }
    }


    @Override
    public void onShowPageChanged(boolean show) {
        super.onShowPageChanged(show);
        if (show) {
            startPageDuration();
            UMAnalyzer.onEvent(mContext, "Nearby_page");
        } else {
            stopPageDuration();
        }
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Durations of zero or less are not reported to analytics.
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Nearby_time", duration);
        }
    }


    private void startRequestLocation() {
        if (mSensorUtils != null) {
            mSensorUtils.start();
        }
        // Starts location only through the permission check. When ACCESS_COARSE_LOCATION is
        // granted the dispatcher calls getPermission, which calls startLoc.
        ParkNearViewFragmentPermissionsDispatcher.getPermissionWithCheck(this);
    }

    //停止请求定位
    private void stopRequestLocation() {
        if (mSensorUtils != null) {
            mSensorUtils.stop();
        }
        if (mLocClient != null) {
            // Turns off the location layer, detaches the listener and stops the client. startLoc's
            // non-click path registers the listener again before starting.
            mBaiduMap.setMyLocationEnabled(false);
            if (mMyListener != null) {
                mLocClient.unRegisterLocationListener(mMyListener);
            }
            mLocClient.stop();
        }
    }

    protected void initBroadcast() {
        // Registers once per instance on the local broadcast manager; onDestroy unregisters it.
        if (mapReceiver == null) {
            mapReceiver = new MapReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.lanlatro.epark.pub.map.acition");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mapReceiver, intentFilter);
        }
    }

    //地图定位的监听
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // With no location or no map view, the last known data is restored on the map. The
            // error toast appears once until a valid fix resets isLocError.
            if (bdLocation == null || mMapView == null) {
                if (mLocData != null) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
                time = SystemClock.uptimeMillis();
                if (!isLocError) {
                    TagUtil.showToast(getActivity(), "无法获取您的位置信息，请检查网络状况，稍后再试");
                    isLocError = true;
                }
                return;
            }
            //定位失败
            if (bdLocation.getLocType() == 167 || bdLocation.getLocType() == 63 || bdLocation.getLocType() == 62) {
                if (mLocData != null) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
                //避免错误信息刷屏
                time = SystemClock.uptimeMillis();
                if (!isLocError) {
                    isLocError = true;
                }
                return;
            } else {
                if (isLocError) {
                    isLocError = false;
                }
            }
            //两次定位间隔过短且非主动请求时忽略
            long timeNum = SystemClock.uptimeMillis() - time;
            if (timeNum < 1500 && !isRequest) {
                time = SystemClock.uptimeMillis();
                isRequest = false;
                return;
            }
            mLocData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(mLastX)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            // The first fix after startLoc is shown at once. Later fixes update the dot only if at
            // least 1500 ms have passed, which always holds here unless a request let a quick fix
            // through.
            if (isStart) {
                mBaiduMap.setMyLocationData(mLocData);
                isStart = false;
                TagUtil.showLogDebug("第一次定位");

            } else if (timeNum >= 1500) {
                mBaiduMap.setMyLocationData(mLocData);
            }
            //第一次定位
            if (isFirstLoc) {
                SettingPreferences sp = SettingPreferences.getInstance();
                sp.save("latitude", String.valueOf(ll.latitude));// 纬度
                sp.save("longitude", String.valueOf(ll.longitude));// 经度
                sp.save("city", bdLocation.getCity());//城市
                // Stores only the first two characters of the province, and only when the name is
                // longer than two characters.
                if (!TextUtils.isEmpty(bdLocation.getProvince()) && bdLocation.getProvince().length() > 2) {
                    sp.save("province", bdLocation.getProvince().substring(0, 2));
                }
                BasisActivity.CITY = (DataFormatUtil.noneSHI(bdLocation.getCity()));
                // The map jumps to the first fix only while no data has loaded and recentring is
                // allowed. A search result or earlier load prevents the jump.
                if (mPois == null && isBackLoc) {
                    //首次定位后移动地图到当前位置
                    RefreshMapView(ll);
                }
            } else if (isRequest) {
                //点击定位按钮时刷新地图
                isRequest = false;
                // A requested fix that arrives while isBackLoc is false only restores the flag.
                // Otherwise the map recentres on the fix and searches there directly.
                if (!isBackLoc) {
                    isBackLoc = !isBackLoc;
                } else {
                    RefreshMapView(ll);
                    prepareSearchPoiO(ll);
                }
            }
            time = SystemClock.uptimeMillis();

            // If the locate tap raised the indicator, the fix lowers it again.
            if (isDownMap && isStartIndicator) {
                startIndicatorAnimator(false);
            }
        }
    }

    /**
     * Handler created on the thread that builds the fragment. RefreshMapView posts through it, so
     * the camera move and search run from its queue instead of inside the location callback.
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_MAP:
                    LatLng ll = (LatLng) msg.obj;
                    animateAndSearchPark(ll);
                    break;
            }
        }
    };

    /**
     * Appends a line with the cached position and the given tag to location1.txt under external
     * storage. Any failure, including a null mLocData, is caught and printed.
     */
    public void saveLoc(String tag) {

        //定位数据缓存文件
        BufferedWriter bw = null;
        try {

            bw = new BufferedWriter(
                    new OutputStreamWriter
                            (new FileOutputStream(Environment
                                    .getExternalStorageDirectory()
                                    + File.separator
                                    + "location1"
                                    + ".txt", true), "utf-8"));

            bw.write("纬度:" + String.valueOf(mLocData.latitude)
                    + " 经度:" + String.valueOf(mLocData.longitude) + " 距离:" +
                    tag);
            bw.newLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null)
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }


    @Override
    public void onDestroy() {

        if (mMyListener != null) {
            mLocClient.unRegisterLocationListener(mMyListener);
        }

        if (mLocClient.isStarted()) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap.clear();
        }
        mLocClient = null;
        // mLocData is static, so clearing it here clears the cached fix for all instances.
        mLocData = null;
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mGetCoder != null) {
            mGetCoder.destroy();
        }

        // getContext() is null once detached; the receiver is only unregistered when a context is
        // available.
        if (mapReceiver != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mapReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn://返回
                getActivity().finish();
                break;
            case R.id.head_parknear_list://附近的
                // On the parking-lot page the list button closes the activity instead of opening
                // the list.
                if (isParkLotPage) {
                    getActivity().finish();
                } else {
                    if (mPois == null || mPois.size() == 0) {
                        TagUtil.showToast(getActivity(), "暂无数据");
                        return;
                    }
                    ParkListActivity.to(getActivity(), mPois);
                    UMAnalyzer.onEvent(mContext, "Nearby_switch");
                }
                break;
            case R.id.head_parknear_search:
                SearchActivity.to(getActivity());
                break;
            case R.id.near_park_type_all:
                if (mParkType != 0) {
                    change(0, v.getId());
                    UMAnalyzer.onEvent(mContext, "Nearby_all");
                }
                break;

            case R.id.near_park_type_park_charge:
                // Each category tab is ignored when already active. When its feature is not open,
                // an optional "not opened" prompt replaces the switch, and the analytics event is
                // logged in both cases.
                if (mParkType != 3) {
                    if (Configurator.trinity().isOpenCharging()) {
                        change(3, v.getId());
                    } else if (Configurator.trinity().isShowNotOpenPrompt()) {
                        showMsg(getString(R.string.tips_not_opened));
                    }
                    UMAnalyzer.onEvent(mContext, "Nearby_chargingpile");
                }
                break;

            case R.id.near_park_type_park_lot:
                if (mParkType != 2) {
                    if (Configurator.trinity().isOpenParkingLot()) {
                        change(2, v.getId());
                    } else if (Configurator.trinity().isShowNotOpenPrompt()) {
                        showMsg(getString(R.string.tips_not_opened));
                    }
                    UMAnalyzer.onEvent(mContext, "Nearby_offstreet");
                }
                break;

            case R.id.near_park_type_park_road:
                if (mParkType != 1) {
                    if (Configurator.trinity().isOpenRoadParking()) {
                        change(1, v.getId());
                    } else if (Configurator.trinity().isShowNotOpenPrompt()) {
                        showMsg(getString(R.string.tips_not_opened));
                    }
                    UMAnalyzer.onEvent(mContext, "Nearby_onstreet");
                }
                break;

        }
    }

    /**
     * Switching category refilters the cached results locally through refreshMap; no new request
     * is made.
     */
    protected void change(int parkType, int id) {
        if (mParkType != parkType) {
            changeParkTypeStatus(id);
            mParkType = parkType;
            refreshMap();
        }
    }

    /**
     * 筛选刷新地图
     */
    private void refreshMap() {
        // Replays the steps of handlerParkSucc on the cached mPois, so the new filter takes effect
        // without a request. Nothing happens when there is no cached data.
        if (null != mPois && mPois.size() > 0) {
            clearBaduMap();//清理覆盖物
            computePoiDistance();//计算距离
            initParkList();//生成列表
            computeShortDistance();//计算最短距离
            mLastCenter = mTempLastCenter;
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.addToMap();
            addOverLayView();
            setViewPager();
            overlay.onClick(mShortIndex);
            if (null == mParkList || mParkList.size() == 0) {
                setNonePager();
            }

            if (mPois == null || mPois.size() == 0) {
                showListBtn(View.GONE);

            } else {
                showListBtn(View.VISIBLE);
            }
        }
    }


    //显示马克点时的动画
    private void initAnimation() {
        // Grows the highlight from 1.0 to 1.4 around its bottom centre in 100 ms. Fill-after keeps
        // it enlarged until the animation is cleared.
        mScaleAnimation = new ScaleAnimation(1.0F, 1.4F, 1.0F, 1.4F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 1.0F);
        mScaleAnimation.setDuration(SCALE_PLAYTIME);
        mScaleAnimation.setFillAfter(true);
        mScaleAnimation.setInterpolator(new DecelerateInterpolator());
        mScaleAnimation.setAnimationListener(new SimpleAnimListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAniClear = false;
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the held scale only when hideAnimator asked for it; a normal end leaves
                // the highlight enlarged.
                if (isAniClear) {
                    if (mCurview != null) {
                        mCurview.clearAnimation();
                    }
                    isAniClear = false;
                }
            }
        });
    }

    public void changeMapViewStatus(SearchResultEntity sEntity) {
        // Results with a latitude or longitude of exactly 0 are ignored. Otherwise mLastCenter is
        // cleared, the map animates to the result and data is requested there directly.
        if (sEntity.latitude != 0 && sEntity.longitude != 0) {
            //切换地图到指定经纬度
            LatLng ll = new LatLng(sEntity.latitude, sEntity.longitude);
            mLastCenter = null;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            prepareSearchPoiO(ll);
        }
    }

    //请求 目標点范围内的所有泊位点
    private void prepareSearchPoiO(LatLng target) {
        // Throttles requests to one per 100 ms of uptime. The first call always passes because
        // mRequestTime starts at 0.
        if (mRequestTime == 0 || SystemClock.uptimeMillis() - mRequestTime >= 100) {
            mRequestTime = SystemClock.uptimeMillis();
            isForceLoad = false;
            // Clearing isBackLoc means the next requested fix does not pull the map away from the
            // searched area; startLoc sets it again on a locate tap.
            isBackLoc = false;
            mCurrentCenter = target;
            mTempLastCenter = target;
            requestDistancePosList(target, SEARCH_DISTANCE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ParkNearViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Marks the fix as user-requested, so the 1500 ms throttle does not drop it and the listener
     * recentres the map.
     */
    public void requestLocClick() {
        isRequest = true;
        isLocClick = true;
        startRequestLocation();
    }

    //请求目标点附近的泊位
    private void requestDistancePosList(LatLng target, int distance) {
        mPresenter.reqParkPosList(target, distance);
    }


    /**
     * Removes the highlight, the overlay images, the pager adapter and every map overlay. Callers
     * rebuild from mParkList afterwards.
     */
    public void clearBaduMap() {
        clearAnimatorView();
        clearOverLayView();
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    //加载pager
    protected void setViewPager() {
        // Nothing is built without cached results. The empty view is then left as the caller set
        // it.
        if (mPois == null || mPois.size() <= 0) {
            return;
        }
        initParkList();//构建列表
        include_viewpager_none_data.setVisibility(View.INVISIBLE);
        isNoneData = false;
        mParkAdapter = new ParkPagerAdapter(mParkList);
        mViewPager.setAdapter(mParkAdapter);
        mViewPager.setVisibility(View.VISIBLE);
        //如果有数据，默认从中间位置开始
        mViewPager.setCurrentItem(mParkList.size() * VIEW_PAGER_COUNT);
    }

    private void initParkList() {
        mParkList.clear();
        // In the "all" view, types 1, 2 and 3 appear only when their feature is supported and
        // open; any other type is kept only if onFiltrateForType accepts it.
        if (mParkType == 0) {//所有
            for (NearInfo dataEntity : mPois) {
                if (dataEntity.getSystype() == 1 && Configurator.trinity().isSupportAndOpenRoadParking()) {
                    mParkList.add(dataEntity);
                } else if (dataEntity.getSystype() == 2 && Configurator.trinity().isSupportAndOpenParkingLot()) {
                    mParkList.add(dataEntity);
                } else if (dataEntity.getSystype() == 3 && Configurator.trinity().isSupportAndOpenCharging()) {
                    mParkList.add(dataEntity);
                } else if (onFiltrateForType(dataEntity.getSystype())) {
                    mParkList.add(dataEntity);
                }
            }

        } else if (mParkType == 1) {
            for (NearInfo dataEntity : mPois) {
                if (dataEntity.getSystype() == 1) {

                    mParkList.add(dataEntity);

                }
            }
        }else if (mParkType == 2) {
            for (NearInfo dataEntity : mPois) {
                if (dataEntity.getSystype() == 2) {
                    mParkList.add(dataEntity);
                }
            }
        }else if (mParkType == 3) {
            for (NearInfo dataEntity : mPois) {
                if (dataEntity.getSystype() == 3) {
                    mParkList.add(dataEntity);
                }
            }
        }else if (onFiltrateForType(mParkType)) {
            for (NearInfo dataEntity : mPois) {
                if (dataEntity.getSystype() ==mParkType) {
                    mParkList.add(dataEntity);
                }
            }
        }
    }

    /**
     * Hook for extra park types; returning false means only types 1 to 3 are shown.
     */
    protected boolean onFiltrateForType(int parkType) {
        return false;
    }


    /**
     * 没有数据时显示空数据提示
     */
    private void setNonePager() {
        //数据为空时，时刻准备请求数据
        isForceLoad = true;
        isNoneData = true;
        include_viewpager_none_data.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses one listener on the shared GeoCoder; the address arrives asynchronously into
     * mPopAddr.
     */
    private void getAddress(LatLng ll){
        ReverseGeoCodeOption reCodeOption = new ReverseGeoCodeOption();
        reCodeOption.location(ll);
        if(mGetAddressListener == null){
            mGetAddressListener = new GetAddress();
        }
        mGetCoder.setOnGetGeoCodeResultListener(mGetAddressListener);
        mGetCoder.reverseGeoCode(reCodeOption);
    }


    static class GetAddress implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            mPopAddr = result.getAddress();
        }
    }

    /**
     * Loops only when there is more than one page; a single park gets a one-page pager.
     */
    protected boolean onLoopPager(ParkPagerAdapter managerAdapet,int count) {
        return count>1;//返回 可以无限滑动
    }

    protected ParkDetailPager getParkDetailPager(NearInfo dataEntity){
        return new ParkDetailPagerSub(getActivity(),dataEntity);
    }

    class ParkPagerAdapter extends PagerAdapter {
        List<NearInfo> mParkList;

        public ParkPagerAdapter(List<NearInfo> parkList) {
            mParkList = parkList;
        }

        public int getSize() {
            return mParkList == null || mParkList.isEmpty() ? 0 : mParkList.size();
        }

        @Override
        public int getCount() {
            int size = getSize();
            if (size > 0) {
                // Returns Integer.MAX_VALUE for a looping pager, so instantiateItem maps position
                // % size back to a park. With 3 parks, position 3004 shows index 1.
                return onLoopPager(ParkPagerAdapter.this, size) ? Integer.MAX_VALUE : size;//无限滑动
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page's root view, so identity comparison is enough.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container,final int position) {
            //构造一个Pager  容器
            NearInfo entity = mParkList.get(position % mParkList.size());
            ParkDetailPager parkDetailPager = getParkDetailPager(entity);
            View view = parkDetailPager.getRootView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * A null position is ignored.
     */
    private void RefreshMapView(LatLng ll) {
        if (ll != null) {
            Message msg = Message.obtain();
            msg.obj = ll;
            msg.what = REFRESH_MAP;
            uiHandler.sendMessage(msg);
        }
    }

    private void animateAndSearchPark(LatLng ll) {
        mLastCenter = null;
        //传递个MapStatusUpdate
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        // On the first fix the search is left to the next camera finish through isForceLoad, so it
        // runs once the animation reaches the new centre.
        if (isFirstLoc) {
            isForceLoad = true;
            isFirstLoc = false;
        } else {
            prepareSearchPoiO(ll);
        }
        getAddress(ll);
    }

    private void addViewTomap(int index) {

        // mCurview is a single reused view. It is removed from the map before being added again at
        // the new position, so it never has two parents.
        clearAnimatorView();
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        MapViewLayoutParams lp;
        lp = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .position(mParkList.get(index).getLoction())
                .build();
        NearInfo dataEntity = mParkList.get(index);
        Bitmap bitmap = getOverBitmap(dataEntity, index);
        // The highlight bitmap is the same icon as the park's marker, enlarged by the scale
        // animation.
        if (mCurview == null) {

            mCurview = new ImageView(getActivity());
            mCurview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));

            mCurview.setImageBitmap(bitmap);
            mCurview.setLayoutParams(lp);

            mMapView.addView(mCurview);

        } else {
            mCurview.setImageBitmap(bitmap);
            mCurview.setLayoutParams(lp);
            mMapView.addView(mCurview);
        }
        mCurIndex = index;
        mCurview.setVisibility(View.VISIBLE);
        if (mScaleAnimation == null) {
            initAnimation();
        }
        mCurview.startAnimation(mScaleAnimation);
    }

    private void clearAnimatorView() {
        if (mCurview != null) {
            // Resets mCurIndex so the next tap on any park, including the same one, highlights
            // again.
            mCurIndex = -1;
            if (mCurview.isShown()) {
                mCurview.clearAnimation();
                mCurview.setVisibility(View.GONE);
            }
            mMapView.removeView(mCurview);
        }
    }

    private void hideAnimator() {
        if (mCurview != null) {
            // Hides without removing the view. showAnimator can later show it again at the same
            // place.
            isAniClear = true;
            mCurview.clearAnimation();
            mCurview.setVisibility(View.GONE);
        }
    }

    private void showAnimator() {
        if (mCurview != null) {
            computeShortDistance();
            mCurview.setVisibility(View.VISIBLE);
            // If the nearest park is still the selected page, only the scale animation replays.
            // Otherwise the pager steps to it, and the page selection moves the highlight.
            if (mShortIndex == lastindex) {
                if (mScaleAnimation == null) {
                    initAnimation();
                }
                mCurview.startAnimation(mScaleAnimation);
            } else {
                overlay.onClick(mShortIndex);
            }
        }
    }

    private void startIndicatorAnimator(boolean isDownMap) {
        // Animates only on a state change, so repeated calls with the same state do nothing. A
        // running animation is ended before the new direction starts.
        if (mLocationIndicator != null && isStartIndicator != isDownMap) {
            if (mIndicatorValueAnimator == null) {
                mIndicatorValueAnimator = new ValueAnimator();
                mIndicatorValueAnimator.setDuration(300);
                mIndicatorValueAnimator.setInterpolator(new DecelerateInterpolator());
                mIndicatorValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float value = (Float) animation.getAnimatedValue();
                        int measuredHeight = mLocationIndicator.getMeasuredHeight();
                        // The value runs from 0 to 1 when raising and back when lowering. A 40 px
                        // indicator moves up to 20 px above its rest position.
                        mLocationIndicator.setTranslationY(-value * measuredHeight * 0.5f);
                    }
                });
            }
            isStartIndicator = isDownMap;
            if (isDownMap) {
                mIndicatorValueAnimator.setFloatValues(0, 1);
            } else {
                mIndicatorValueAnimator.setFloatValues(1, 0);
            }
            if (mIndicatorValueAnimator.isRunning() || mIndicatorValueAnimator.isStarted()) {
                mIndicatorValueAnimator.end();
            }
            mIndicatorValueAnimator.start();
        }
    }


    //缩放bitmap
    public Bitmap createScaleBitmap(int drawid, float rate) {
        Matrix m = new Matrix();
        // Scales both axes by rate. A 60 px icon at 0.66 becomes about 40 px; the decoded source
        // is recycled after copying.
        m.postScale(rate, rate);
        Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), drawid);
        Bitmap rBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true);
        mBitmap.recycle();
        return rBitmap;
    }

    //泊位的View
    protected Bitmap createViewBitmap(int index, int backgroundid) {
        if (overBitmaps == null) {
            this.overBitmaps = new HashMap<>();
        }
        Bitmap bitmap;
        // The cache key is only the background id, so every park with the same icon shares one
        // bitmap, whatever its index.
        if (overBitmaps.containsKey(backgroundid)) {
            bitmap = overBitmaps.get(backgroundid);
        } else {
            View mView;
            mView = getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
            mView.setBackgroundResource(backgroundid);
            // UNSPECIFIED specs let the inflated layout take its natural size before it is laid
            // out and drawn into the drawing cache.
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
            mView.buildDrawingCache();
            bitmap = mView.getDrawingCache();
            overBitmaps.put(backgroundid, bitmap);
        }
        return bitmap;
    }

    //生成带文字的泊位覆盖物
    private BitmapDescriptor createIdentyBitmapDescriptor(int index) {
        // Inflates the overlay layout and sets its text to a white HTML line built from an empty
        // value. A size-15 appearance span is applied from character 2 to the end.
        View mView;
        mView = getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
        TextView textview = (TextView) mView.findViewById(R.id.pop_text);
        String berthVacant = "";
        String tips = "<font color='white'>" + berthVacant + "</font><br>";
        Spanned span = Html.fromHtml(tips);
        SpannableStringBuilder spa = new SpannableStringBuilder(span);
        spa.setSpan(new TextAppearanceSpan(null, 0, 15, null, null), 2, spa.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textview.setText(spa);
        return BitmapDescriptorFactory.fromView(mView);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages selected during a programmatic jump only count down. The final one, or any swipe
        // when the counter is already 0, updates lastindex and moves the highlight.
        mJumpNumber--;
        if (mJumpNumber <= 0) {
            lastindex = position % mParkList.size();
            if (lastindex >= 0) {
                if (mCurIndex == -1 || mCurIndex != lastindex) {
                    addViewTomap(lastindex);
                }
            }

        }
    }

    private class MyOverlayManager extends OverlayManager {
        private List<NearInfo> mParkList;

        public MyOverlayManager(BaiduMap mBaiduMap, List<NearInfo> mParkList) {
            super(mBaiduMap);
            this.mParkList = mParkList;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // The zIndex set in getOverlayOptions is the park's index in mParkList. Returning true
            // consumes the click.
            int index = marker.getZIndex();
            if (index >= 0) {
                if (mCurIndex == -1 || mCurIndex != index) {
                    addViewTomap(index);
                    onClick(marker.getZIndex());
                }
            }
            return true;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }

        public boolean onClick(int index) {

            // Steps the pager one page per index difference. From lastindex 1 to index 4 it makes
            // three forward steps, and mJumpNumber = 3 makes onPageSelected act only on the last.
            int move = index - lastindex;
            int number = Math.abs(move);
            mJumpNumber = number;
            for (int i = 0; i < number; i++) {
                if (move < 0) {
                    mViewPager.arrowScroll(View.FOCUS_BACKWARD);
                } else {
                    mViewPager.arrowScroll(View.FOCUS_FORWARD);
                }
            }
            lastindex = index;
            return true;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            // Returns null for an empty list. Each marker's zIndex is set to its list index so
            // onMarkerClick can map it back.
            List<OverlayOptions> ops = null;
            if (mParkList != null && mParkList.size() != 0) {
                ops = new ArrayList<OverlayOptions>();
                for (int i = 0; i < mParkList.size(); i++) {
                    NearInfo dataEntity = mParkList.get(i);
                    OverlayOptions op;
                    op = new MarkerOptions().position(mParkList.get(i).getLoction()).zIndex(i);
                    Bitmap bitmap = getOverBitmap(dataEntity, i);
                    ((MarkerOptions) op).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    ops.add(op);
                }
            }
            return ops;
        }
    }

    public Bitmap getOverBitmap(NearInfo dataEntity, final int index) {
        Bitmap bitmap;
        // Ratio zero or below uses the "full" icon. Below 0.5, the "less" icon is used only when
        // isShowParkingLess allows it. Otherwise "idle" is used, and unknown types use the
        // roadside icons.
        double parkstatus = dataEntity.getParkRatio();
        if (dataEntity.getSystype() == 2) {
            if (parkstatus <= 0) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_tingchechagn_position_ic_full);
            } else {
                if (parkstatus < 0.5 && isShowParkingLess()) {
                    bitmap = createViewBitmap(index, R.mipmap.nearby_map_tingchechagn_position_ic_less);
                } else {
                    bitmap = createViewBitmap(index, R.mipmap.nearby_map_tingchechagn_position_ic_idle);
                }
            }
        } else if (dataEntity.getSystype() == 1) {
            if (parkstatus <= 0) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_full);
            } else {
                if (parkstatus < 0.5 && isShowParkingLess()) {
                    bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_less);
                } else {
                    bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_idle);
                }
            }
        } else if (dataEntity.getSystype() == 3) {
            if (parkstatus <= 0) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_chongdianzhuang_position_ic_full);
            } else {
                if (parkstatus < 0.5 && isShowParkingLess()) {
                    bitmap = createViewBitmap(index, R.mipmap.nearby_map_chongdianzhuang_position_ic_less);
                } else {
                    bitmap = createViewBitmap(index, R.mipmap.nearby_map_chongdianzhuang_position_ic_idle);
                }
            }
        }else{
            if (parkstatus <= 0) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_full);
            } else {
                if (parkstatus < 0.5 && isShowParkingLess()) {
                    bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_less);
                } else {
                    bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_idle);
                }
            }
        }
        return bitmap;
    }

    /**
     * 定位授权
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        startLoc();
    }



    private void startLoc() {
        if (mLocClient != null) {
            // A locate tap only starts the client and asks for a fix, with isBackLoc set so the
            // result recentres. The normal path also enables the location layer and registers the
            // listener that stopRequestLocation removed.
            if (isLocClick) {
                isBackLoc = true;
                mLocClient.start();
                mLocClient.requestLocation();
                isLocClick = false;
            } else {
                mBaiduMap.setMyLocationEnabled(true);
                isStart = true;
                mLocClient.registerLocationListener(mMyListener);
                mLocClient.start();
                mLocClient.requestLocation();
            }
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForCallPhone(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // Proceeds straight to the system request without showing an explanation first.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        // After a permanent denial, a dialog offers the app settings screen. Cancelling it moves
        // the map back to the stored default point.
        showGPSDialog(getActivity());
    }


    public void showGPSDialog(final Activity context) {
        // The dialog is created once and reused; later calls only show it again if it is not
        // already showing.
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(context);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                    toDefaultLoc();//原来的默认点
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogGPS.dismiss();
                }
            });
        } else {
            if (!dialogGPS.isShowing()) {
                dialogGPS.show();
            }
        }
    }


    /**
     * 车位请求回调成功
     */
    @Override
    public void handlerParkSucc(NearInfoData dataEntities) {
        // Old overlays are cleared before anything else, so an empty result leaves the map blank
        // with the empty view and a hidden list button.
        clearBaduMap();
        if (dataEntities.getData() == null || dataEntities.getData().size() == 0) {
            mPois = null;
            setNonePager();
            showListBtn(View.GONE);
            return;
        }
        // Results cannot be sorted by distance without a fix, so they are discarded and a
        // user-style location request is made instead.
        if (getLocationData() == null) {
            //没定到位
            isBackLoc = false;
            requestLocClick();
            return;
        }

        mPois = dataEntities.getData();
        //计算距离
        computePoiDistance();
        //构建列表
        initParkList();
        //计算最短距离
        computeShortDistance();
        // The request centre becomes the reference for the next distance check only now that data
        // has arrived.
        mLastCenter = mTempLastCenter;
        //设置监听
        mBaiduMap.setOnMarkerClickListener(overlay);
        //添加覆盖物
        overlay.addToMap();

        addOverLayView();

        setViewPager();
        //初始化地图展示
        overlay.onClick(mShortIndex);

        // Results may all be filtered out by category; the empty view then shows and the next
        // camera finish forces a reload.
        if (mParkList == null || mParkList.size() == 0) {
            setNonePager();
        }
        if (mPois == null || mPois.size() == 0) {
            showListBtn(View.GONE);
        } else {
            showListBtn(View.VISIBLE);
        }
    }

    /**
     * 车位请求失败
     **/
    @Override
    public void handlerParkFail() {
        // Dropping mPois makes the list button show "no data" and keeps refreshMap from reusing
        // stale results.
        mPois=null;
        dismissView();
    }


    protected void showListBtn(int visibility) {
        if (mListBtn != null) {
            // On the parking-lot page the button stays visible because it serves as the way back.
            if (!isParkLotPage) {
                mListBtn.setVisibility(visibility);
            } else {
                mListBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void showTips(String s){
        View vRoot = getView();
        if (vRoot!=null){
            final View layout = vRoot.findViewById(R.id.near_tips_layout);
            if (layout!=null){
                TextView txTip = vRoot.findViewById(R.id.near_tips_tx);
                View close = vRoot.findViewById(R.id.near_tips_close);
                if (txTip!=null){
                    txTip.setText(s);
                }
                layout.setVisibility(View.VISIBLE);
                if (close!=null){
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    class MapReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while the fragment is hidden. The search result under
            // "searchresult" recentres the map and loads data there.
            if (!isHidden() && intent != null && intent.getAction().equals("com.lanlatro.epark.pub.map.acition")) {
                SearchResultEntity sEntity = (SearchResultEntity) intent.getSerializableExtra("searchresult");
                if (sEntity != null) {
                    changeMapViewStatus(sEntity);
                }
            }
        }
    }
}
