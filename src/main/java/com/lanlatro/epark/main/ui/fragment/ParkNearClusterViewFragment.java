/*
 * Shows parking places around a map center on a Baidu map and keeps a swipeable detail pager in
 * step with the map markers. A location fix centers the map and asks ParkNearPresenter for places
 * within SEARCH_DISTANCE. handlerParkSucc then sorts the places, filters them by the chosen type
 * into mParkList, draws the markers and fills a looping ViewPager. Marker taps, nearby-icon taps
 * and page swipes share lastindex, mCurIndex and mJumpNumber to keep one enlarged highlight icon
 * (mCurview) on the chosen place. After a map drag, a new search runs only when the center has
 * moved far enough or a reload is forced.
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

@SuppressLint("ValidFragment")
@RuntimePermissions
public class ParkNearClusterViewFragment extends BasisFragment<ParkNearPresenter> implements ViewPager.OnPageChangeListener
        , View.OnClickListener, ParkNearContract.IViewSub {
    /**
     * Message.what used by uiHandler to route a centering request from the location listener to
     * animateAndSearchPark.
     */
    protected static final int REFRESH_MAP = 0x10000;
    /**
     * Search radius passed to the presenter on every nearby request from this fragment.
     */
    public static final int SEARCH_DISTANCE = 3000;
    public static final int SEARCH_DISTANCE_MAX = 3000000;
    public static final int BROADCART_MAP_FLAG = 1000;
    /**
     * Serves two roles: the duration in milliseconds of the highlight scale animation, and the
     * minimum gap between two nearby requests in prepareSearchPoiO.
     */
    public static final long SCALE_PLAYTIME = 100L;
    public static final int DEFAULT_ZOOMLEVEL = 16;
    public static final int MINZOOMLEVEL = 4;
    public static final int MAXZOOMLEVEL = 19;
    /**
     * Map-center movement threshold measured with MathsUtil.getShortDistance; a settled map move
     * beyond it triggers a new search. Thirty percent of it (300) is also the distance cut-off for
     * the extra clickable icons in addOverLayView.
     */
    public static final int INTEVAL_DISTANCE = 1000;

    /**
     * Interval passed to LocationClientOption.setScanSpan, so the location client reports fixes
     * periodically rather than once.
     */
    private static final int SCAN_SPAN = 2 * 1000;

    /**
     * Static, so the last reverse-geocoded address stays readable from outside this fragment;
     * written only by GetAddress.
     */
    public static String mPopAddr;
    private MyLocationConfiguration mLocConfig;
    private ImageView iv_pop_beesay;

    /**
     * Multiplier for the pager's starting item, so a looping pager starts far from item 0 and can
     * be swiped both ways.
     */
    public static final int VIEW_PAGER_COUNT = 1000;
    @BindView(R.id.frag_viewpager)
    ViewPager mViewPager;//显示车位信息
    /**
     * Cache of marker bitmaps keyed by background resource id, filled lazily by createViewBitmap.
     */
    protected Map<Integer, Bitmap> overBitmaps;//保存车位状态bitmap
    public BaiduMap mBaiduMap;
    public TextureMapView mMapView;//地图
    /**
     * Page form taken from the "extra_near_type" argument; any value other than 0 hides the park
     * type selector.
     */
    private int mFormType = 0;//页面形态
    private boolean isParkLotPage = false;//是否是展示停车场页面
    /**
     * Currently selected filter: 0 all, 1 roadside, 2 parking lot, 3 charging, other values
     * handled by onFiltrateForType.
     */
    private int mParkType;

    private View mParkTypeAll;//全部
    private View mParkTypeLot;//停车场
    private View mParkTypeRoad;//路边
    private View mParkTypeCharge;
    private ViewGroup mParkTypeLayout;//停车场类型选择按钮

    private ImageView mCurview;//当前层
    /**
     * Full, distance-sorted result of the last successful request; mParkList is the filtered view
     * of it that markers and pages use.
     */
    private List<NearInfo> mPois;
    /**
     * Center that the currently drawn data was loaded for; null forces the next settled map move
     * to be treated as a fresh start.
     */
    private LatLng mLastCenter;
    public LatLng mCurrentCenter;
    /**
     * Center of the request in flight; copied into mLastCenter only when its response is drawn, so
     * distance checks measure from loaded data.
     */
    private LatLng mTempLastCenter;
    private View include_viewpager_none_data;
    private View mListBtn;
    /**
     * Extra clickable icons placed over the map for places close to the user; tags hold their
     * index into mParkList.
     */
    private List<ImageView> mLocviews;//车位层
    private ImageButton trafic_switch_cb;//路况开关
    private ImageView mLocationIndicator;//当前定位指示器
    public LocationClient mLocClient;
    /**
     * Static last location fix, shared with other screens through getLocationData and rebuilt with
     * new headings by the orientation sensor.
     */
    public static MyLocationData mLocData;
    private MyLocationListenner mMyListener;
    private MyOverlayManager overlay;
    /**
     * True while a fix is wanted for a user request, which bypasses the 1.5 second throttle in the
     * location listener.
     */
    private boolean isRequest = true;//是否手动点击定位
    /**
     * When false, the next requested fix only flips it back to true and does not re-center the
     * map.
     */
    private boolean isBackLoc = true;//sp是否返回定位
    /**
     * Stays true until the first fix has centered the map, which changes how resume, hide and map
     * callbacks behave.
     */
    private boolean isFirstLoc = true;//是否初次定位
    private SensorUtils mSensorUtils;//传感器工具类
    private float mLastX;//x传感器方向
    /**
     * Set when the listener is (re)started so that the first fix after a start always updates the
     * location layer.
     */
    private boolean isStart = false;//是否开启定位 默认先开启定位
    private boolean isLocError = false;//定位失败
    private boolean isNoneData = false;//当前地区无车位点信息
    /**
     * When true, the next settled map move searches regardless of how far the center moved;
     * cleared by prepareSearchPoiO.
     */
    private boolean isForceLoad = false;
    private boolean isLocClick = false;//是否点击定位按钮
    private GetAddress mGetAddressListener;//地址解析服务
    private GeoCoder mGetCoder;//地理编码服务

    private List<NearInfo> mParkList = new ArrayList<>();
    private ParkPagerAdapter mParkAdapter;

    /**
     * lastindex is the place the pager last settled on; mCurIndex is the place highlighted by
     * mCurview; -1 means none.
     */
    private int lastindex = -1, mCurIndex = -1;
    public DialogGPS dialogGPS;
    /**
     * Number of pager steps still expected from an overlay jump; onPageSelected ignores selections
     * until it reaches zero.
     */
    private int mJumpNumber;//跳转位置
    /**
     * Set when the highlight is hidden mid-animation so the animation end listener also clears it.
     */
    private boolean isAniClear = false;//是否动画清除中
    private MapReceiver mapReceiver;
    /**
     * True while a finger is on the map or after the locate button; marks map moves as
     * user-driven.
     */
    private boolean isDownMap;//是否手动操作地图
    private ValueAnimator mIndicatorValueAnimator;
    private boolean isStartIndicator;
    private View include_ad_view;//广告view

    @Override
    public int getLayoutId() {
        return R.layout.fragment_near;
    }

    @Override
    public void initPresenter() {
        this.mPresenter = new ParkNearPresenter(mContext, this, new NearModel());
    }

    /**
     * Reads "extra_near_type" once; type 2 marks this as the parking-lot page, and the same value
     * seeds both the filter and the page form.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();// 获取fragment携带的数据
        if (bundle != null) {
            int mNearType = bundle.getInt("extra_near_type", 0);
            isParkLotPage = mNearType == 2;
            mParkType = mFormType = mNearType;
        }
    }

    /**
     * The back button is shown and wired only when the arguments carry "extra_has_back" set to
     * true; init must run after the title fits the status bar.
     */
    @Override
    public void initView(View view) {
        View back = view.findViewById(R.id.back_btn);
        if (back != null) {
            Bundle bundle = getArguments();// 获取携带的数据
            boolean has = false;
            if (bundle != null)
                has = bundle.getBoolean("extra_has_back", false);
            if (has) {
                back.setOnClickListener(this);
                back.setVisibility(View.VISIBLE);
            }
        }
        View less = view.findViewById(R.id.near_dot_park_less);
        if (less != null) {
            if (isShowParkingLess()) {
                less.setVisibility(View.VISIBLE);
            } else {
                less.setVisibility(View.GONE);
            }
        }
        View title=view.findViewById(R.id.title);
        if (title != null)
            ImmerseModeUtils.fitsStatusBarMargin(getActivity(), title);

        init(view);
        //UMAnalycsEvent
        UMAnalyzer.onEvent(mContext, "Nearby_page");
    }

    /**
     * Marks exactly one child of the type selector as selected; does nothing if the id is not
     * found or is already selected, so repeat taps are cheap.
     */
    private void changeParkTypeStatus(@IdRes int id) {
        if (mParkTypeLayout == null) return;

        View selectMenu = mParkTypeLayout.findViewById(id);
        if (selectMenu == null || selectMenu.isSelected()) return;

        int childCount = mParkTypeLayout.getChildCount();
        for (int idx = 0; idx < childCount; idx++) {
            View childMenu = mParkTypeLayout.getChildAt(idx);
            childMenu.setSelected(childMenu.equals(selectMenu));
        }
    }

    /**
     * Order matters: the map and its listeners need the views found by initLocalView, and
     * initListener needs mBaiduMap from initBaiduMap.
     */
    private void init(View view) {
        initLocalView(view);
        initBaiduMap();
        initListener(view);
        initBroadcast();
    }

    /**
     * 初始化本地View
     */
    private void initLocalView(View view) {
        mParkTypeLayout = (ViewGroup) view.findViewById(R.id.near_park_type_layout);
        mParkTypeAll = view.findViewById(R.id.near_park_type_all);
        mParkTypeRoad = view.findViewById(R.id.near_park_type_park_road);
        mParkTypeLot = view.findViewById(R.id.near_park_type_park_lot);
        mParkTypeCharge = view.findViewById(R.id.near_park_type_park_charge);
        changeParkTypeStatus(R.id.near_park_type_all);

        // A type button shows only when its type is supported and the configuration is not
        // single-type; with a single type the whole selector is hidden.
        boolean trinityRoad = (Configurator.trinity().isSupportRoadParking());//路边停车场
        boolean trinityLot = (Configurator.trinity().isSupportParkingLot());//停车场
        boolean trinityCharging = (Configurator.trinity().isSupportCharging());//充电
        boolean trinityOne = Configurator.trinity().isNoSupportOrOnlySingle();

        mParkTypeRoad.setVisibility(trinityRoad ? (trinityOne ? View.GONE : View.VISIBLE) : View.GONE);
        mParkTypeLot.setVisibility(trinityLot ? (trinityOne ? View.GONE : View.VISIBLE) : View.GONE);
        mParkTypeCharge.setVisibility(trinityCharging ? (trinityOne ? View.GONE : View.VISIBLE) : View.GONE);

        mParkTypeAll.setVisibility(trinityOne ? View.GONE : View.VISIBLE);
        mParkTypeLayout.setVisibility(trinityOne ? View.GONE : View.VISIBLE);

        // Non-default page forms show a fixed type, so the selector is hidden even if several
        // types are supported.
        if (mFormType != 0) mParkTypeLayout.setVisibility(View.GONE);

        View search = view.findViewById(R.id.head_parknear_search);
        if (search != null) {
            search.setOnClickListener(this);
        }
        mListBtn = view.findViewById(R.id.head_parknear_list);
        if (mListBtn != null) {
            mListBtn.setOnClickListener(this);
        }

        mParkTypeAll.setOnClickListener(this);
        mParkTypeRoad.setOnClickListener(this);
        mParkTypeLot.setOnClickListener(this);
        mParkTypeCharge.setOnClickListener(this);

        mViewPager = (ViewPager) view.findViewById(R.id.frag_viewpager);
        mViewPager.setSoundEffectsEnabled(false);
        include_viewpager_none_data = view.findViewById(R.id.include_viewpager_none_data);
    }

    /**
     * Builds the map view in code, sets the location marker style, then prepares the location
     * client; listening does not start here but in startRequestLocation.
     */
    private void initBaiduMap() {

        mSensorUtils = new SensorUtils(getContext());
        // Each heading change rebuilds the static fix with the new direction so the location
        // marker rotates without a new location fix.
        mSensorUtils.setOnOrientationListener(new SensorUtils.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mLastX = x;
                if (mLocData != null) {
                    mLocData = new MyLocationData.Builder()
                            .accuracy(mLocData.accuracy)
                            .direction(mLastX).latitude(mLocData.latitude)
                            .longitude(mLocData.longitude).build();
                    mBaiduMap.setMyLocationData(mLocData);
                }
            }
        });

        //地图初始化
        BaiduMapOptions options = new BaiduMapOptions();
        options.compassEnabled(false);// 设置指南针是否显示
        options.zoomControlsEnabled(false);//尺寸插件
        options.scaleControlEnabled(false);//比例尺插件
        options.overlookingGesturesEnabled(false);//限制地图仰角
        mMapView = new TextureMapView(getActivity(), options);
        FrameLayout mapLayout = (FrameLayout) getView().findViewById(R.id.ll_localtion_map);
        mLocationIndicator = (ImageView) getView().findViewById(R.id.iv_location_indicator);

        // Raises the center indicator by half its measured height so its bottom tip, not its
        // middle, sits on the map center.
        ViewGroup.LayoutParams layoutParams = mLocationIndicator.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) layoutParams;
            int bottomMargin = marginLP.bottomMargin;
            mLocationIndicator.measure(0, 0);
            marginLP.bottomMargin = bottomMargin + mLocationIndicator.getMeasuredHeight() / 2;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300);

        // Index 0 puts the map beneath the other children of the layout, keeping the indicator and
        // buttons drawn on top.
        mapLayout.addView(mMapView, 0);
        mMapView.startAnimation(alphaAnimation);
        mBaiduMap = mMapView.getMap();//百度地图对象
        mBaiduMap.setBuildingsEnabled(false);//立体显示
        // The overlay manager holds the same mParkList instance, so refilling that list in place
        // changes what addToMap draws.
        overlay = new MyOverlayManager(mBaiduMap, mParkList);
        Bitmap bitmap = createScaleBitmap(R.mipmap.nearby_map_location_fixed_ic, 0.66f);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromBitmap(bitmap);
        // NORMAL mode draws the fix without moving the map; the fixed icon is first scaled to 66
        // percent.
        mLocConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(mLocConfig);//设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
        mBaiduMap.setOnMarkerClickListener(overlay);
        mGetCoder = GeoCoder.newInstance();
        mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL, MINZOOMLEVEL);
        // Centers on the last saved fix so the map shows a sensible area before any new fix
        // arrives.
        toDefaultLoc();

        // 定位初始化
        mLocClient = new LocationClient(getContext());
        mMyListener = new MyLocationListenner();
        mLocClient.registerLocationListener(mMyListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setScanSpan(SCAN_SPAN);
        option.disableCache(false);//禁止启用缓存定位
        option.setIsNeedAddress(true);//是否获取address
        mLocClient.setLocOption(option);
    }

    /**
     * Falls back to built-in coordinates when nothing is saved; the stored strings must parse as
     * doubles or parseDouble throws NumberFormatException.
     */
    private void toDefaultLoc() {
        SettingPreferences sp = SettingPreferences.getInstance();
        String latitude = (String) sp.getData("latitude", String.class, "32.065739");
        String longitude = (String) sp.getData("longitude", String.class, "118.803181");
        double dlat = Double.parseDouble(latitude);
        double dlon = Double.parseDouble(longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(dlat, dlon), DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * The locate button sets isDownMap so the following animated move is handled like a user drag.
     */
    private void initListener(View view) {
        view.findViewById(R.id.near_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDownMap = true;
                requestLocClick();
            }
        });
        mViewPager.setOnPageChangeListener(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapstatus) {
                // Only user-driven moves lift the indicator; highlight and icons are hidden only
                // once data is loaded and the first fix is done.
                TagUtil.showLogDebug("onMapStatusChangeStart");
                if (isDownMap) startIndicatorAnimator(true);
                if (isDownMap && !isNoneData && !isFirstLoc) {
                    mHasStart = true;
                    hideAnimator();
                    dismissOverLayView();
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapstatus) {
                TagUtil.showLogDebug("onMapStatusChangeFinish");
                if (!(isDownMap) || isStartIndicator) startIndicatorAnimator(false);
                mCurrentCenter = mapstatus.target;
                if (isForceLoad) {
                    prepareSearchPoiO(mapstatus.target);
                } else {
                    if (mLastCenter != null && MathsUtil.getShortDistance(mapstatus.target.longitude, mapstatus.target
                            .latitude, mLastCenter.longitude, mLastCenter.latitude) > INTEVAL_DISTANCE) {
                        prepareSearchPoiO(mapstatus.target);
                    } else {
                        if (isNoneData) return;
                        // Restores the highlight only after a hide from a drag and once the finger
                        // is up, and clears the flag so it runs once.
                        if (mHasStart && !isDownMap) {
                            showAnimator();
                            mHasStart = false;
                        }
                        showOverLayView();
                    }
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapstatus) {
            }
        });
        // Touch down hides the highlight and icons before the map starts moving; touch up drops
        // the indicator and ends the user-driven state.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TagUtil.showLogDebug("ACTION_DOWN");
                        isDownMap = true;
                        if (!isNoneData && mHasStart && !isFirstLoc) {
                            hideAnimator();
                            dismissOverLayView();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        TagUtil.showLogDebug("ACTION_UP");
                        if (isDownMap) startIndicatorAnimator(false);
                        isDownMap = false;
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * When hidden, onHiddenChanged has already stopped location, so only the visible case stops it
     * here.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        if (!nearViewHide) stopRequestLocation();
        super.onPause();
    }

    /**
     * If the permission settings dialog is open, location is not restarted; otherwise a visible,
     * already-located page also reloads its data.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        if (dialogGPS != null && dialogGPS.isShowing()) return;
        if (isFirstLoc) {
            startRequestLocation();
        } else {
            if (!nearViewHide) {
                startRequestLocation();
                reReqDatas();
            }
        }
    }

    /**
     * Re-requests the current center with the default radius; does nothing before any center is
     * known.
     */
    private void reReqDatas() {
        if (mCurrentCenter != null)
            requestDistancePosList(mCurrentCenter, SEARCH_DISTANCE);
    }

    /**
     * 隐藏视图
     */
    private void dismissView() {
        clearBaduMap();
        setNonePager();
    }

    /**
     * 清除覆盖物
     */
    private void clearOverLayView() {
        // Removes the icons from the map view as well as the list, so addOverLayView will rebuild
        // them.
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView view : mLocviews) {
                mMapView.removeView(view);
            }
            mLocviews.clear();
        }
    }

    /**
     * 展示覆盖物
     */
    private void showOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView view : mLocviews) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏覆盖物
     */
    private void dismissOverLayView() {
        if (mLocviews != null && mLocviews.size() > 0) {
            for (ImageView view : mLocviews) {
                view.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 添加覆盖物
     */
    private void addOverLayView() {
        // Builds the icons only when none exist and there is data; each one covers a place at
        // distance up to 300 (INTEVAL_DISTANCE * 0.3), cast to int first, so 300.9 passes and
        // 301.2 does not.
        if ((mLocviews == null || mLocviews.size() == 0) && mParkList != null && mParkList.size() != 0) {

            if (mLocviews == null) {
                mLocviews = new ArrayList<>();
            }

            for (int i = 0; i < mParkList.size(); i++) {
                NearInfo entity = mParkList.get(i);
                double distance = mParkList.get(i).getDistance();
                if ((int) distance <= INTEVAL_DISTANCE * 0.3) {
                    MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
                    MapViewLayoutParams params = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position
                            (entity.getLoction()).build();

                    Bitmap bitmap = getOverBitmap(entity, i);
                    ImageView mLocview = new ImageView(getActivity());
                    mLocview.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT));
                    mLocview.setImageBitmap(bitmap);
                    mLocview.setLayoutParams(params);
                    // The tag is the place's index in mParkList, which the click handler uses to
                    // drive highlight and pager.
                    mLocview.setTag(i);
                    mMapView.addView(mLocview);
                    mLocviews.add(mLocview);
                    mLocview.setSoundEffectsEnabled(false);
                    mLocview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (Integer) v.getTag();
                            // Clicks on the place already highlighted are ignored to avoid
                            // restarting the highlight and pager jump.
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

    /**
     * Fills each place's distance from the shared location fix, then bubble-sorts mPois nearest
     * first; without a fix it stops before sorting. Example: distances 800, 200, 500 become 200,
     * 500, 800 after the passes.
     */
    protected void computePoiDistance() {

        if (mPois == null || mPois.size() <= 0) return;

        for (NearInfo entity : mPois) {
            MyLocationData myLocData = ParkNearViewFragment.getLocationData();
            if (myLocData == null) return;
            double startLat = ParkNearViewFragment.getLocationData().latitude;
            double startLon = ParkNearViewFragment.getLocationData().longitude;
            entity.setDistance(startLon, startLat);
        }

        if (mPois != null && mPois.size() > 0) {
            for (int i = 0; i < mPois.size(); i++) {
                for (int j = 0; j < mPois.size() - i - 1; j++) {
                    // Swaps the neighbours by removing and re-inserting each at the same position,
                    // so the list size never changes.
                    if (mPois.get(j).getDistance() > mPois.get(j + 1).getDistance()) {
                        NearInfo mParkData1 = mPois.get(j);
                        NearInfo mParkData2 = mPois.get(j + 1);
                        mPois.remove(j);
                        mPois.add(j, mParkData2);
                        mPois.remove(j + 1);
                        mPois.add(j + 1, mParkData1);
                    }

                }

            }
        }
    }

    private int mShortIndex;

    /**
     * Finds the place in mParkList nearest mCurrentCenter (the map center, not the user) by linear
     * scan; ties keep the earlier index. Example: distances 500, 200, 800 give mShortIndex 1; an
     * empty list leaves 0.
     */
    public void computeShortDistance() {
        double shortdistance = 0;
        mShortIndex = 0;
        if (mParkList != null && mParkList.size() > 0) {
            for (int i = 0; i < mParkList.size(); i++) {
                NearInfo entity = mParkList.get(i);
                double centerLat = mCurrentCenter.latitude;
                double centerLon = mCurrentCenter.longitude;
                double endLat = Double.parseDouble(entity.getLatitude());
                double endLon = Double.parseDouble(entity.getLongitude());
                double curdistance = MathsUtil.getShortDistance(endLon, endLat, centerLon, centerLat);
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

    //其他界面记录定位信息
    public static MyLocationData getLocationData() {
        return mLocData;
    }

    private boolean nearViewHide;

    /**
     * Showing always restarts location, and after the first fix also reloads the current center;
     * hiding stops location and the sensor.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        nearViewHide = hidden;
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

    /**
     * Shown state starts the page timer and logs a visit event; hidden state stops the timer,
     * which reports through onPageDuration.
     */
    @Override
    public void onShowPageChanged(boolean show) {
        super.onShowPageChanged(show);
        if (show) {
            startPageDuration();//开启页面计时

            //UMAnalycsEvent
            UMAnalyzer.onEvent(mContext, "Nearby_page");
        } else {
            stopPageDuration();//统计停留时长
        }
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        if (duration > 0) {
            //UMAnalycsEvent
            UMAnalyzer.onEvent(mContext, "Nearby_time", duration);
        }
    }

    /**
     * The sensor starts at once; the location client starts only once the coarse location
     * permission is granted, through getPermission.
     */
    private void startRequestLocation() {
        if (mSensorUtils != null)
            mSensorUtils.start();
        ParkNearClusterViewFragmentPermissionsDispatcher.getPermissionWithCheck(this);
    }

    /**
     * Turns the location layer off and unregisters the listener, so startLoc must register it
     * again on the next normal start.
     */
    private void stopRequestLocation() {
        if (mSensorUtils != null)
            mSensorUtils.stop();
        if (mLocClient != null) {
            mBaiduMap.setMyLocationEnabled(false);
            if (mMyListener != null)
                mLocClient.unRegisterLocationListener(mMyListener);
            mLocClient.stop();
        }
    }

    /**
     * Registers once per instance; the receiver is removed in onDestroy.
     */
    protected void initBroadcast() {
        if (mapReceiver == null) {
            mapReceiver = new MapReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.lanlatro.epark.pub.map.acition");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mapReceiver, intentFilter);
        }

    }

    /**
     * 接收广播
     */
    class MapReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Results arriving while the page is hidden are dropped, not queued.
            if (isHidden()) return;
            if (intent != null && intent.getAction().equals("com.lanlatro.epark.pub.map.acition")) {
                SearchResultEntity sEntity = (SearchResultEntity) intent.getSerializableExtra("searchresult");
                if (sEntity != null) changeMapViewStatus(sEntity);
            }
        }

    }

    /**
     * Stops location before tearing down the map so no fix reaches a destroyed map, then releases
     * the geocoder and receiver.
     */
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
        mLocData = null;

        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mGetCoder != null) {
            mGetCoder.destroy();
        }
        if (mapReceiver != null && getContext() != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mapReceiver);

        super.onDestroy();
    }

    /**
     * Type buttons act only when the type changes and the type is opened; an unopened type may
     * show a prompt but still logs the event.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.head_parknear_list:
                // On the parking-lot page the list button leaves the screen rather than opening
                // the list; otherwise it needs loaded data.
                if (isParkLotPage) {
                    getActivity().finish();
                } else {
                    if (mPois == null || mPois.size() == 0) {
                        TagUtil.showToast(getActivity(), "暂无数据");
                        return;
                    }
                    ParkListActivity.to(getActivity(), mPois);
                    //UMAnalycsEvent
                    UMAnalyzer.onEvent(mContext, "Nearby_switch");
                }
                break;
            case R.id.head_parknear_search:
                SearchActivity.to(getActivity());
                break;
            case R.id.near_park_type_all:
                if ((mParkType != 0)) {
                    change(0, view.getId());
                    //UMAnalycsEvent
                    UMAnalyzer.onEvent(mContext, "Nearby_all");
                }
                break;
            case R.id.near_park_type_park_road:
                if ((mParkType != 1)) {
                    if (Configurator.trinity().isOpenRoadParking()) {
                        change(1, view.getId());
                    } else {
                        if (Configurator.trinity().isShowNotOpenPrompt()) showMsg(getString(R.string.tips_not_opened));//该地区尚无路边停车场
                    }
                    //UMAnalycsEvent
                    UMAnalyzer.onEvent(mContext, "Nearby_onstreet");
                }
                break;
            case R.id.near_park_type_park_lot:
                if ((mParkType != 2)) {
                    if (Configurator.trinity().isOpenParkingLot()) {
                        change(2, view.getId());
                    } else {
                        if (Configurator.trinity().isShowNotOpenPrompt()) showMsg(getString(R.string.tips_not_opened));//该地区尚无停车场
                    }
                    //UMAnalycsEvent
                    UMAnalyzer.onEvent(mContext, "Nearby_offstreet");
                }
                break;
            case R.id.near_park_type_park_charge://充电桩
                if ((mParkType != 3)) {
                    if (Configurator.trinity().isOpenCharging()) {
                        change(3, view.getId());
                    } else {
                        if (Configurator.trinity().isShowNotOpenPrompt()) showMsg(getString(R.string.tips_not_opened));
                    }
                    //UMAnalycsEvent
                    UMAnalyzer.onEvent(mContext, "Nearby_chargingpile");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 改变播车位类型
     */
    protected void change(int type, int viewId) {
        if (mParkType != type) {
            changeParkTypeStatus(viewId);
            mParkType = type;
            // 替换数据刷新map
            refreshMap();
        }
    }

    /**
     * 刷新地图
     */
    private void refreshMap() {
        // Redraws from mPois in the same order as handlerParkSucc: clear, distances, filter,
        // nearest, then markers, icons, pager and highlight. With no loaded data it does nothing.
        if (mPois != null && mPois.size() > 0) {
            // 先清除
            clearBaduMap();
            // 当前距离
            computePoiDistance();
            // 按路边停车和车库初始化
            initParkList();
            // 计算最近的位置
            computeShortDistance();
            // 后期的判断
            mLastCenter = mTempLastCenter;
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.addToMap();
            addOverLayView();
            // 更新ViewPage
            setViewPager();
            // 显示最近的
            overlay.onClick(mShortIndex);
            if (mParkList == null || mParkList.size() == 0) {
                setNonePager();
            }
            // 是否显示列表按钮
            if (mPois != null && mPois.size() != 0) {
                showListBtn(View.VISIBLE);
            } else {
                showListBtn(View.GONE);
            }
        }
    }

    private ScaleAnimation mScaleAnimation;

    /**
     * 初始化动画
     */
    private void initAnimation() {
        mScaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f,
                1.4f, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 1.0F);// 宽,宽,高，高
        mScaleAnimation.setDuration(SCALE_PLAYTIME);
        mScaleAnimation.setFillAfter(true);// 动画停止后保持状态
        mScaleAnimation.setInterpolator(new DecelerateInterpolator());
        mScaleAnimation.setAnimationListener(new SimpleAnimListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                isAniClear = false;
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Clearing happens only if a hide was requested while the animation ran, so a
                // normal finish keeps the enlarged state.
                if (isAniClear) {
                    if (mCurview != null) mCurview.clearAnimation();
                    isAniClear = false;
                }
            }
        });
    }

    /**
     * 接收搜索返回数据更新地图
     */
    public void changeMapViewStatus(SearchResultEntity sEntity) {
        if (sEntity.latitude == 0 || sEntity.longitude == 0) return;
        LatLng ll = new LatLng(sEntity.latitude, sEntity.longitude);
        // Clearing the baseline stops the settle callback from also triggering a distance-based
        // reload.
        mLastCenter = null;
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(u);
        prepareSearchPoiO(ll);
    }

    private long mRequestTime;

    /**
     * Requests nearby data at most once per SCALE_PLAYTIME (100 ms); calls inside that window are
     * dropped. It also clears isForceLoad and isBackLoc and records the target as the pending
     * center.
     */
    private void prepareSearchPoiO(LatLng target) {
        if (mRequestTime == 0 || SystemClock.uptimeMillis() - mRequestTime >= SCALE_PLAYTIME) {
            mRequestTime = SystemClock.uptimeMillis();
            isForceLoad = false;
            isBackLoc = false;
            mCurrentCenter = target;
            mTempLastCenter = target;
            requestDistancePosList(target, SEARCH_DISTANCE);
        }
    }


    /**
     * 手动请求定位
     */
    public void requestLocClick() {
        // A manual request bypasses the fix throttle and makes startLoc take the click path.
        isRequest = true;
        isLocClick = true;
        startRequestLocation();
    }

    /**
     * 请求周边车位列表
     */
    private void requestDistancePosList(LatLng target, int distance) {
        mPresenter.reqParkPosList(target, distance);
    }

    /**
     * 清除所有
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

    /**
     * 构建车位信息布局
     */
    protected void setViewPager() {
        // Refills mParkList, then starts the pager at size times VIEW_PAGER_COUNT; with 3 places
        // that is item 3000, and 3000 % 3 shows the first place.
        if (mPois != null && mPois.size() > 0) {
            initParkList();
            include_viewpager_none_data.setVisibility(View.INVISIBLE);
            isNoneData = false;
            mParkAdapter = new ParkPagerAdapter(mParkList);
            mViewPager.setAdapter(mParkAdapter);
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(mParkList.size() * VIEW_PAGER_COUNT);//中间出现，既可以向左滑动也可以向右滑动
        }
    }

    /**
     * Rebuilds mParkList in place, so the overlay manager and adapter see the new contents. In
     * "all" mode, types 1 to 3 pass only when supported and opened; other types pass only if
     * onFiltrateForType accepts them.
     */
    private void initParkList() {
        mParkList.clear();
        if (mParkType == 0) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == 1 && Configurator.trinity().isSupportAndOpenRoadParking()) {
                    mParkList.add(poi);
                } else if (poi.getSystype() == 2 && Configurator.trinity().isSupportAndOpenParkingLot()) {
                    mParkList.add(poi);
                } else if (poi.getSystype() == 3 && Configurator.trinity().isSupportAndOpenCharging()) {
                    mParkList.add(poi);
                } else {
                    if (onFiltrateForType(poi.getSystype())) {
                        mParkList.add(poi);
                    }
                }
            }
        } else if (mParkType == 1) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == 1) {
                    mParkList.add(poi);
                }
            }
        } else if (mParkType == 2) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == 2) {
                    mParkList.add(poi);
                }
            }
        } else if (mParkType == 3) {
            for (NearInfo poi : mPois) {
                if (poi.getSystype() == 3) {
                    mParkList.add(poi);
                }
            }
        } else {
            // Subclass types pass only when onFiltrateForType accepts the selected type as a
            // whole.
            if (onFiltrateForType(mParkType)) {
                for (NearInfo poi : mPois) {
                    if (poi.getSystype() == mParkType) {
                        mParkList.add(poi);
                    }
                }
            }
        }
    }

    /**
     * 其他需要过滤的类型
     */
    protected boolean onFiltrateForType(int type) {
        return false;
    }

    /**
     * 设置没有数据的页面
     */
    private void setNonePager() {
        // Besides showing the empty panel, forces the next settled map move to search again
        // regardless of distance.
        isForceLoad = true;
        isNoneData = true;
        include_viewpager_none_data.setVisibility(View.VISIBLE);
    }

    /**
     * 地址解析服务
     */
    private void getAddress(LatLng ll) {
        // Reuses a single listener and geocoder; the result arrives asynchronously in GetAddress.
        ReverseGeoCodeOption reCodeOption = new ReverseGeoCodeOption();
        reCodeOption.location(ll);
        if (mGetAddressListener == null) {
            mGetAddressListener = new GetAddress();
        }
        mGetCoder.setOnGetGeoCodeResultListener(mGetAddressListener);
        mGetCoder.reverseGeoCode(reCodeOption);
    }

    /**
     * 地址编码
     */
    static class GetAddress implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult arg0) {
        }

        /**
         * Stores the address in the static mPopAddr; nothing else uses the result here.
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            mPopAddr = result.getAddress();
        }

    }

    /**
     * Pager over the filtered places; with looping on it reports Integer.MAX_VALUE items and maps
     * each position back with a modulo.
     */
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
            int len = getSize();
            if (len > 0) {
                int num = len;
                // Subclasses can disable looping through onLoopPager; by default a single place is
                // not looped.
                if (onLoopPager(this, len)) num = Integer.MAX_VALUE;
                return num;
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int item) {
            // Position 3001 with 3 places shows entry 1; each call inflates a new page view rather
            // than reusing one.
            NearInfo entity = mParkList.get(item % mParkList.size());
            ParkDetailPager pager = getParkDetailPager(entity);
            View view = pager.getRootView();
            viewGroup.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object view) {
            viewGroup.removeView((View) view);
        }
    }

    /**
     * 是否循环子页面
     */
    protected boolean onLoopPager(ParkPagerAdapter adapter, int size) {
        return size > 1;
    }

    /**
     * 子页面
     */
    protected ParkDetailPager getParkDetailPager(NearInfo info) {
        return new ParkDetailPagerSub(getActivity(), info);
    }


    /**
     * Handles each fix: failed fixes keep the last location, successful fixes are throttled,
     * update the layer, save the first fix and may re-center and search.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null or post-destroy fixes keep the previous location on the layer; the toast shows
            // once until a good fix clears isLocError.
            if (location == null || mMapView == null) {
                if (mLocData != null)
                    mBaiduMap.setMyLocationData(mLocData);
                time = SystemClock.uptimeMillis();
                if (!isLocError) {
                    // 无法获取位置信息
                    TagUtil.showToast(getActivity(), "无法获取您的位置信息，请检查网络状况，稍后再试");
                    isLocError = true;
                }
                return;
            }
            if (location.getLocType() == BDLocation.TypeServerError ||
                    location.getLocType() == BDLocation.TypeNetWorkException
                    || location.getLocType() == BDLocation.TypeCriteriaException) {
                if (mLocData != null)
                    mBaiduMap.setMyLocationData(mLocData);
                time = SystemClock.uptimeMillis();
                if (!isLocError) {
                    isLocError = true;
                }
            } else {
                if (isLocError) {
                    isLocError = false;
                }
                // Periodic fixes arriving within 1.5 seconds of the last handled one are skipped
                // unless a manual request is pending.
                long howLong = SystemClock.uptimeMillis() - time;
                if (howLong < 1500 && !isRequest) {
                    time = SystemClock.uptimeMillis();
                    isRequest = false;
                    return;
                }
                mLocData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(mLastX).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                if (isStart) {
                    //无论点击还是定位 第一次都走这里  防止出现定时器重复调用setMyLocationData方法
                    mBaiduMap.setMyLocationData(mLocData);
                    isStart = false;
                    TagUtil.showLogDebug("第一次定位");
                } else if (howLong >= 1500) {
                    mBaiduMap.setMyLocationData(mLocData);
                }
                // The first fix is stored for toDefaultLoc and other screens; the province keeps
                // only its first two characters when longer than two.
                if (isFirstLoc) {
                    // 存储数据
                    SettingPreferences sp = SettingPreferences.getInstance();
                    sp.save("latitude", String.valueOf(ll.latitude));
                    sp.save("longitude", String.valueOf(ll.longitude));
                    sp.save("city", location.getCity());
                    String province = location.getProvince();
                    if (!TextUtils.isEmpty(province) && province.length() > 2) {
                        sp.save("province", location.getProvince().substring(0, 2));
                    }
                    BasisActivity.CITY = DataFormatUtil.noneSHI(location.getCity());
                    // Centers on the first fix only if nothing has been loaded yet and a returned
                    // fix is wanted.
                    if (mPois == null) {
                        if (isBackLoc) {
                            RefreshMapView(ll);
                        }
                    }
                } else {
                    if (isRequest) {
                        isRequest = false;
                        // A pending request with isBackLoc false only restores the flag, so this
                        // fix does not move the map away from a searched place.
                        if (!isBackLoc) {
                            isBackLoc = !isBackLoc;
                        } else {
                            RefreshMapView(ll);
                            prepareSearchPoiO(ll);
                        }
                    }
                }
                time = SystemClock.uptimeMillis();
                // Drops the lifted indicator once a fix arrives during a user-driven move.
                if (isDownMap && isStartIndicator) startIndicatorAnimator(false);
            }
        }
    }

    long time;

    /**
     * Moves the re-center step to a later message on the fragment's handler instead of running it
     * inside the location callback.
     */
    Handler uiHandler = new Handler() {
        @Override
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
     * Appends one line with the last fix and the given distance to a text file in external
     * storage; failures are printed and ignored.
     */
    public void saveLoc(String distance) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Environment
                    .getExternalStorageDirectory() + File.separator + "location1.txt", true), "utf-8"));
            String content = "纬度:" + String.valueOf(mLocData.latitude) + " 经度:" + String.valueOf(mLocData
                    .longitude) + " 距离:" + distance;
            writer.write(content);
            writer.newLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean mHasStart;//是否开启停车识别动画


    /**
     * Posts instead of calling directly; a null position is ignored.
     */
    private void RefreshMapView(LatLng ll) {
        if (ll == null) return;
        Message msg = Message.obtain();
        msg.obj = ll;
        msg.what = REFRESH_MAP;
        uiHandler.sendMessage(msg);
    }

    /**
     * 缩放地图
     */
    private void animateAndSearchPark(LatLng ll) {
        // Clearing the baseline keeps the settle callback from running a distance-based reload as
        // well.
        mLastCenter = null;
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
        mBaiduMap.animateMapStatus(u);
        if (isFirstLoc) {
            isForceLoad = true;
            isFirstLoc = false;// 放在这里，防止两次点击定位按钮时，没执行完地图缩放的回调就去调用接口访问。这样
            // 初次定位时，由于手机会多次调用定位，会向服务器发送2次请求数据消息。
        } else {
            prepareSearchPoiO(ll);
        }
        getAddress(ll);
    }

    /**
     * 添加点击改变层级切换主图
     **/
    private void addViewTomap(int index) {
        clearAnimatorView();
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        MapViewLayoutParams params = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position
                (mParkList.get(index).getLoction()).build();
        NearInfo dataEntity = mParkList.get(index);
        Bitmap bitmap = getOverBitmap(dataEntity, index);
        if (mCurview == null) {
            mCurview = new ImageView(getActivity());
            mCurview.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            mCurview.setImageBitmap(bitmap);
            mCurview.setLayoutParams(params);
            mMapView.addView(mCurview);
        } else {
            mCurview.setImageBitmap(bitmap);
            mCurview.setLayoutParams(params);
            mMapView.addView(mCurview);
        }
        mCurIndex = index;
        mCurview.setVisibility(View.VISIBLE);
        if (mScaleAnimation == null) {
            initAnimation();
        }
        mCurview.startAnimation(mScaleAnimation);
    }

    /**
     * 清除层级动画
     */
    private void clearAnimatorView() {
        // Resets mCurIndex so the next tap on any place is treated as new, then detaches the
        // highlight from the map.
        if (mCurview == null) return;
        mCurIndex = -1;
        if (mCurview.isShown()) {
            mCurview.clearAnimation();
            mCurview.setVisibility(View.GONE);
        }
        mMapView.removeView(mCurview);
    }

    /**
     * 隐藏停车动画
     */
    private void hideAnimator() {
        // Hides without resetting mCurIndex, so showAnimator can bring the same highlight back.
        if (mCurview == null) return;
        isAniClear = true;
        mCurview.clearAnimation();
        mCurview.setVisibility(View.GONE);
    }

    /**
     * Recomputes the place nearest the new map center; if it is still the selected one the scale
     * animation replays, otherwise the pager and highlight jump there.
     */
    private void showAnimator() {
        // 显示当前停车动画
        if (mCurview == null) return;
        computeShortDistance();
        mCurview.setVisibility(View.VISIBLE);
        // 判断最近位置动画
        if (mShortIndex == lastindex) {
            if (mScaleAnimation == null) initAnimation();
            mCurview.startAnimation(mScaleAnimation);
        } else {
            overlay.onClick(mShortIndex);
        }
    }

    /**
     * Lifts the location indicator by half its height while the map moves and lowers it after; a
     * call for the current state does nothing.
     */
    private void startIndicatorAnimator(boolean start) {
        if (mLocationIndicator == null || isStartIndicator == start) return;
        if (mIndicatorValueAnimator == null) {
            mIndicatorValueAnimator = new ValueAnimator();
            mIndicatorValueAnimator.setDuration(300);
            mIndicatorValueAnimator.setInterpolator(new DecelerateInterpolator());
            mIndicatorValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    int height = mLocationIndicator.getMeasuredHeight();
                    mLocationIndicator.setTranslationY(-height * 0.5f * value);
                }
            });
        }
        isStartIndicator = start;
        if (start) {
            mIndicatorValueAnimator.setFloatValues(0f, 1f);
        } else {
            mIndicatorValueAnimator.setFloatValues(1f, 0f);
        }
        // Ending a running animation first makes the new direction start from its own start value.
        if (mIndicatorValueAnimator.isRunning() || mIndicatorValueAnimator.isStarted())
            mIndicatorValueAnimator.end();
        mIndicatorValueAnimator.start();
    }

    /**
     * Draws one marker per place and maps taps back through the marker zIndex, which is set to the
     * place's index in mParkList.
     */
    private class MyOverlayManager extends OverlayManager {

        private List<NearInfo> mParkList;

        public MyOverlayManager(BaiduMap mBaiduMap, List<NearInfo> parkList) {
            super(mBaiduMap);
            mParkList = parkList;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            int index = marker.getZIndex();
            // Negative zIndex or the already highlighted place are ignored; the tap is always
            // consumed.
            if (index >= 0 && (mCurIndex == -1 || mCurIndex != index)) {
                addViewTomap(index);
                onClick(marker.getZIndex());
            }
            return true;
        }

        /**
         * Moves the pager by single arrow steps from lastindex to index, recording the step count
         * in mJumpNumber so onPageSelected waits for the last step. Example: lastindex 1 to index
         * 4 gives three forward steps.
         */
        public boolean onClick(int index) {
            int diff = index - lastindex;
            int absdiff = Math.abs(diff);
            mJumpNumber = absdiff;
            for (int i = 0; i < absdiff; i++) {
                if (diff < 0) {
                    // Arrow direction 1 is View.FOCUS_BACKWARD and 2 is View.FOCUS_FORWARD.
                    mViewPager.arrowScroll(1);// 后退
                } else {
                    mViewPager.arrowScroll(2);// 快进
                }
            }
            lastindex = index;
            return true;
        }

        /**
         * 覆盖物位置
         */
        @Override
        public List<OverlayOptions> getOverlayOptions() {
            List<OverlayOptions> ops;
            // Returns null rather than an empty list when there are no places.
            if (mParkList == null || mParkList.size() == 0) {
                ops = null;
            } else {
                ops = new ArrayList<OverlayOptions>();
                for (int i = 0; i < mParkList.size(); i++) {
                    NearInfo dataEntity = mParkList.get(i);
                    MarkerOptions op = new MarkerOptions().position(mParkList.get(i).getLoction()).zIndex(i);
                    Bitmap bitmap = getOverBitmap(dataEntity, i);
                    op.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    ops.add(op);
                }
            }
            return ops;
        }

        @Override
        public boolean onPolylineClick(Polyline arg0) {
            return false;
        }
    }

    /**
     * 创建缩放后的bitmap
     */
    public Bitmap createScaleBitmap(int resouceid, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resouceid);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return resizeBmp;
    }

    /**
     * 创建bitmap，按背景资源缓存
     */
    protected Bitmap createViewBitmap(int index, int resId) {
        if (overBitmaps == null) {
            overBitmaps = new HashMap<>();
        }
        Bitmap drawingCache;
        if (overBitmaps.containsKey(resId)) {
            drawingCache = overBitmaps.get(resId);
        } else {

            View view = getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
            view.setBackgroundResource(resId);
            // Measures the inflated view unconstrained and lays it out at its natural size so its
            // drawing cache can be built off screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            drawingCache = view.getDrawingCache();
            overBitmaps.put(resId, drawingCache);
        }
        return drawingCache;
    }

    private BitmapDescriptor createIdentyBitmapDescriptor(int index) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
        TextView textview = (TextView) view.findViewById(R.id.pop_text);
        String berthVacant = "";
        //字体颜色更改
        String tips = "<font color='white'>" + berthVacant + "</font><br>";
        Spanned html = Html.fromHtml(tips);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(html);
        spanBuilder.setSpan(new TextAppearanceSpan(null, 0, 15, null, null), 2, spanBuilder.length(), Spanned
                .SPAN_EXCLUSIVE_INCLUSIVE);
        textview.setText(spanBuilder);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        return descriptor;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Each arrow step from an overlay jump lowers mJumpNumber; only the final selection, or a
     * plain swipe, updates lastindex and moves the highlight.
     */
    @Override
    public void onPageSelected(int position) {
        mJumpNumber--;
        if (mJumpNumber <= 0) {// 跳转的过程当做ui变化不改变数据，跳转完后再改变数据
            // Maps the looping position back to a list index, for example 3004 with 3 places gives
            // 1.
            lastindex = position % mParkList.size();
            if (lastindex < 0) {
                return;
            }
            if (mCurIndex == -1 || mCurIndex != lastindex) {
                addViewTomap(lastindex);
            }
        }
    }

    /**
     * 根据状态获取地图bitmap
     */
    public Bitmap getOverBitmap(NearInfo entity, int index) {
        double parkRatio = entity.getParkRatio();

        Bitmap bitmap;
        if (entity.getSystype() == 2) {
            if (parkRatio <= 0) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_tingchechagn_position_ic_full);
            } else if (parkRatio < 0.5 && isShowParkingLess()) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_tingchechagn_position_ic_less);
            } else {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_tingchechagn_position_ic_idle);
            }
        } else if (entity.getSystype() == 1) {
            if (parkRatio <= 0) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_full);
            } else if (parkRatio < 0.5 && isShowParkingLess()) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_less);
            } else {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_idle);
            }
        } else if (entity.getSystype() == 3) {//充电桩
            if (parkRatio <= 0) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_chongdianzhuang_position_ic_full);
            } else if (parkRatio < 0.5 && isShowParkingLess()) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_chongdianzhuang_position_ic_less);
            } else {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_chongdianzhuang_position_ic_idle);
            }
        } else {
            if (parkRatio <= 0) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_full);
            } else if (parkRatio < 0.5 && isShowParkingLess()) {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_less);
            } else {
                bitmap = createViewBitmap(index, R.mipmap.nearby_map_lubian_position_ic_idle);
            }
        }
        return bitmap;
    }

    private boolean isShowParkingLess() {
        return "xuzhou".equals("nanjing") || "jingzhou".equals("nanjing") || "yinan".equals("nanjing");
    }

    /**
     * Runs only after the permissions dispatcher confirms coarse location access.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        startLoc();
    }

    /**
     * The button path starts and requests a fix and sets isBackLoc so the fix re-centers; the
     * normal path also re-enables the layer and re-registers the listener removed by
     * stopRequestLocation.
     */
    private void startLoc() {
        if (mLocClient != null) {
            if (isLocClick) {// 点击定位按钮后，首次定位显示点
                isBackLoc = true;

                mLocClient.start();// 开始定位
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

    //需要说明权限用途时直接继续请求
    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showRationaleForCallPhone(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // Continues the request at once without showing an explanation.
        request.proceed();
    }

    //权限被拒绝
    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    //权限被拒绝且不再询问时，引导用户打开设置
    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        // After a permanent denial, offers the app settings screen through the GPS dialog.
        showGPSDialog(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permissions dispatcher so getPermission or the denial
        // handlers run.
        ParkNearClusterViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Creates the dialog once and only re-shows it later; cancel falls back to the saved or
     * built-in location.
     */
    public void showGPSDialog(final Activity context) {
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(context);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                    toDefaultLoc();
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到应用设置页面
                    try {
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogGPS.dismiss();
                }
            });
        } else {
            if (!dialogGPS.isShowing())
                dialogGPS.show();
        }
    }

    @Override
    public void handlerParkSucc(NearInfoData data) {
        clearBaduMap();
        if (data.getData() == null || data.getData().size() == 0) {
            mPois = null;
            setNonePager();
            showListBtn(View.GONE);
        } else if (ParkNearViewFragment.getLocationData() == null) {
            isBackLoc = false;
            requestLocClick();
        } else {
            mPois = data.getData();
            //当前距离
            computePoiDistance();
            // 按路边停车和车库初始化
            initParkList();
            // 计算最近的位置
            computeShortDistance();
            // 是否手动改变地图状态
            mLastCenter = mTempLastCenter;
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.addToMap();
            addOverLayView();
            // 更新ViewPage
            setViewPager();
            // 显示最近的
            overlay.onClick(mShortIndex);
            if (mParkList == null || mParkList.size() == 0) {
                setNonePager();
            }
            // 是否显示列表按钮
            if (mPois != null && mPois.size() != 0) {
                showListBtn(View.VISIBLE);
            } else {
                showListBtn(View.GONE);
            }
        }
    }

    @Override
    public void handlerParkFail() {
        mPois = null;
        dismissView();
    }

    /**
     * 列表按钮是否可见
     *
     * @param visibility
     */
    protected void showListBtn(int visibility) {
        if (mListBtn != null) {
            if (!isParkLotPage)
                mListBtn.setVisibility(visibility);
            else mListBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示提示
     */
    protected void showTips(String tips) {
        View v = getView();
        if (v == null) return;
        //找到提示框
        View layout = v.findViewById(R.id.near_tips_layout);
        if (layout == null) return;
        TextView txTip = (TextView) v.findViewById(R.id.near_tips_tx);//文本框提示
        View close = v.findViewById(R.id.near_tips_close);//关闭按钮
        if (txTip != null) txTip.setText(tips);//设置文本
        layout.setVisibility(View.VISIBLE);//显示
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.setVisibility(View.GONE);
                }
            });
        }
    }
}
