/*
 * Shows nearby car-life service providers on a map. The map is centred on a saved or default
 * position, then on location fixes, and each accepted centre change asks the presenter for
 * providers within SEARCH_DISTANCE. Results arrive in handlerParkSucc or handlerParkFail, which
 * draw markers, extra icons for close providers, one enlarged highlight icon and an endlessly
 * cycling ViewPager of cards. Markers, icons and pages all index the one shared mParkList, and
 * lastindex, mCurIndex and mJumpNumber keep marker taps and page swipes on the same provider.
 * Flags such as isFirstLoc, isForceLoad, isNoneData, isBackLoc and isRequest decide whether a
 * location fix or a camera stop starts a new search.
 */
package com.lanlatro.epark.near.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RadioButton;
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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.near.interfaces.MapLifeContract;
import com.lanlatro.epark.near.model.MapLifeModel;
import com.lanlatro.epark.near.presenter.MapLifePresenter;
import com.lanlatro.epark.near.ui.activity.SearchActivity;
import com.lanlatro.epark.near.ui.view.MapLifePager;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.ui.activity.zz.ParkCarLifeService;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.listener.SimpleAnimListener;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.OverlayManager;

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
 * 生活类地图界面
 * 
 */
@RuntimePermissions
@SuppressLint("ValidFragment")
public class MapLifeFragment extends BasisFragment<MapLifePresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, MapLifeContract.IViewSub {
	
	/**
	 * Bitmap cache keyed by drawable resource id, created lazily in createViewBitmap, so all
	 * providers of one type share the same bitmap.
	 */
	protected  Map<Integer, Bitmap> overBitmaps;//bitmap缓存
	
	private BaiduMap mBaiduMap;
	private MapView mMapView;
	
	private RadioButton mParkAllRb; // 所有停车场
	private RadioButton mParkRoadRb; // 路边
	private RadioButton mParkLotRb;
	private RadioButton mParkChargeRb; //充电车位

	private ImageButton mListBtn; //列表
	/**
	 * Multiplier for the pager's first item: starting at size*1000 gives room to swipe left, and
	 * because it is a multiple of size, position % size is 0 there.
	 */
	public static final int VIEW_PAGER_COUNT = 1000;
	
	/**
	 * Number of onPageSelected calls still to ignore while MyOverlayManager.onClick steps the
	 * pager one page at a time; only the last step updates the selection.
	 */
	private int mJumpNumber;
	
	@BindView(R.id.frag_viewpager)
	ViewPager mViewPager;
	private ParkPagerAdapter mParkAdapter;

	/**
	 * Extra always-visible icons for providers within 300 of the user, added by addOverLayView and
	 * removed by clearOverLayView.
	 */
	private List<ImageView> mLocviews;
	/**
	 * Index in mParkList of the provider closest to the current map centre, set by
	 * computeShortDistance; it stays 0 when the list is empty.
	 */
	private int mShortIndex;
	/**
	 * Single reused highlight view for the selected provider; it is removed from and re-added to
	 * mMapView on each selection.
	 */
	private ImageView mCurview;
	private TextView txNoDataTip;
	private ScaleAnimation mScaleAnimation;
	private  View include_viewpager_none_data, include_ad_view;
	private ImageButton trafic_switch_cb;
	private MyLocationListenner mMyListener;
	public LocationClient mLocClient;
	public static MyLocationData mLocData;
	private MapReceiver mapReceiver;//广播接收者
	/**
	 * The camera must stop more than this far from mLastCenter, as measured by
	 * MathsUtil.getShortDistance, before a new search is made.
	 */
	public static final int INTEVAL_DISTANCE=1000;
	public static final int SEARCH_DISTANCE=3000;
	protected static final int REFRESH_MAP = 65536;
	/**
	 * Interval passed to setScanSpan for repeated location fixes; it is above the 1500 ms throttle
	 * in onReceiveLocation, so regular fixes are not dropped.
	 */
	private static final int SCAN_SPAN = 2000;
	public static final int DEFAULT_ZOOMLEVEL = 16;
	public static final int MAXZOOMLEVEL=19;
	public static final int MINZOOMLEVEL=4;
	private  ImageView iv_pop_beesay;
	/**
	 * Length of the highlight scale animation, and also the minimum gap in milliseconds between
	 * two accepted searches in prepareSearchPoiO.
	 */
	public static final long SCALE_PLAYTIME=100;
	private final int PARK_ALL = 0;
	private final int PARK_ROAD = 1;
	private final int PARK_LOT = 2;
	private final int CHARGE_LOT = 3;
	private boolean isRequest = true;//请求周边服务商
	/**
	 * When false, the next requested fix only sets it back to true instead of searching;
	 * prepareSearchPoiO and handlerParkSucc set it false.
	 */
	private boolean isBackLoc = true;//后台定位
	private boolean isFirstLoc = true;//第一次定位请求
	private boolean isStart = false;//地图开始
	private ResCarLifeDetailtInfo resCarLifeData;
	private boolean isLocError=false;//定位出错
	private boolean isNoneData=false;//当前位置无服务商
	private boolean isForceLoad=false;//强制加载数据
	private boolean isLocClick = false;//是否点击定位按钮
	private List<ResCarLifeDetailtInfo> mPois = null;
	private List<ResCarLifeDetailtInfo> mParkList = new ArrayList<ResCarLifeDetailtInfo>();
	public DialogGPS dialogGPS;
	private MyOverlayManager overlay;
	/**
	 * Centre of the last search that returned data, compared on each camera stop; while null, the
	 * distance test in onMapStatusChangeFinish is skipped.
	 */
	private LatLng mLastCenter;
	/**
	 * Provider index currently shown by the pager, -1 before any selection.
	 */
	private int lastindex=-1;
	/**
	 * -1 means no highlight is shown; clearAnimatorView resets it, so the next tap on any provider
	 * highlights again.
	 */
	private int mCurIndex=-1;//记录当前选中的position值
	/**
	 * Set by hideAnimator so that the scale animation's end listener clears the view's kept-after
	 * animation state.
	 */
	private boolean isAniClear=false;
	/**
	 * Time of the last accepted search, 0 before the first one.
	 */
	private long mRequestTime= 0;
	private int mParkType=PARK_ALL;
	private GetAddress mGetAddressListener;
	private GeoCoder mGetCoder;
	private LatLng mCurrentCenter;
	/**
	 * Centre of the search in flight; it becomes mLastCenter only when results arrive.
	 */
	private LatLng mTempLastCenter;
	/**
	 * True once a camera move has started while data is shown; it tells the move's finish to
	 * restore the highlight.
	 */
	private boolean mHasStart;
	/**
	 * Static, so the static GetAddress listener can write the last reverse-geocoded address here.
	 */
	public static String mPopAddr;
	/**
	 * Time of the last handled location callback, used for the 1500 ms throttle in
	 * onReceiveLocation.
	 */
	long time;
	/**
	 * 地图覆盖物管理类
	 */
	private class MyOverlayManager extends OverlayManager {
		
		/**
		 * The same list object as the fragment's mParkList, passed in from initBaiduMap, so
		 * refills by initParkList show up here without a new manager.
		 */
		private List<ResCarLifeDetailtInfo> mParkList;
		
		/**
		 * 构造函数
		 * 
		 * @param mBaiduMap
		 *            该类所在的地图对象
		 */
		public MyOverlayManager(BaiduMap mBaiduMap,List<ResCarLifeDetailtInfo> parkList) {
			super(mBaiduMap);
			this.mParkList=parkList;
		}

		@Override
		public boolean onMarkerClick(Marker marker) {
			// Markers are created with zIndex equal to their position in mParkList, so the z-index
			// serves as the provider index.
			int index = marker.getZIndex();
			// A tap on the already highlighted marker does nothing, but the event is still
			// consumed by returning true.
			if(index>=0&&(mCurIndex==-1||mCurIndex!=index)){
				addViewTomap(index);
				onClick(marker.getZIndex());
			}
			return true;
		}

		/**
		 * Scrolls the pager from lastindex to index one page per step. For example, with lastindex
		 * 2 and index 5, diff is 3, so there are three FOCUS_RIGHT scrolls and mJumpNumber is 3,
		 * so onPageSelected acts only on the third.
		 */
		public boolean onClick(int index) {
			int diff=index-lastindex;
			int absdiff = Math.abs(diff);
			// This must be set before scrolling, because each arrowScroll fires onPageSelected,
			// which decrements it.
			mJumpNumber=absdiff;
			for (int i = 0; i <absdiff ; i++) {
				if(diff<0){
					mViewPager.arrowScroll(View.FOCUS_LEFT);
				}else{
					mViewPager.arrowScroll(View.FOCUS_RIGHT);
				}
			}
			// Records the target after the loop, overriding whatever the intermediate page
			// selections wrote.
			lastindex=index;
			return true;
		}

		@Override
		public List<OverlayOptions> getOverlayOptions() {
			// Returns null, not an empty list, when there are no providers.
			List<OverlayOptions> ops= null;
			if(mParkList!=null&&mParkList.size()!=0){
				ops = new ArrayList<OverlayOptions>();
				for (int i = 0; i < mParkList.size(); i++) {
					ResCarLifeDetailtInfo dataEntity=mParkList.get(i);
					// zIndex(i) links the marker back to position i for onMarkerClick.
					MarkerOptions op = new MarkerOptions().position(mParkList.get(i).getLoction()).zIndex(i);
					// The icon depends on the provider type and comes from the per-type cache.
					Bitmap overBitmap = getOverBitmap(dataEntity,i);
					op.icon(BitmapDescriptorFactory.fromBitmap(overBitmap));
					ops.add(op);
				}
			}
			return ops;
		}
		@Override
		public boolean onPolylineClick(Polyline polyline) {
			// Polyline taps are not consumed.
			return false;
		}
		
	}
	
	/**
	 * 反地理编码结果监听，保存查询到的地址
	 */
	static class GetAddress implements OnGetGeoCoderResultListener {

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// Keeps only the latest address; each new reverse-geocode result overwrites it.
			mPopAddr = result.getAddress();
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_map_life;
	}

	@Override
	public void initPresenter() {
		// The presenter gets this view and reports search results back through handlerParkSucc or
		// handlerParkFail.
		mPresenter = new MapLifePresenter(mContext,this,new MapLifeModel());
	}

	@Override
	protected void initData() {
	}

	@Override
	public void initView(View view) {
		init(view);
	}
	
	/**
	 * The order matters: initListener uses mViewPager from initLocalView and mBaiduMap from
	 * initBaiduMap, and the broadcast receiver is registered last.
	 */
	private void init(View v){
		initLocalView(v);
		initBaiduMap();
		initListener(v);
		initBroadcast();
	}

	private void initLocalView(View v) {
		View searchBtn = v.findViewById(R.id.head_right_search);
		mListBtn = (ImageButton) v.findViewById(R.id.head_parknear_list);
		if("yichang".equals("nanjing")){
			mListBtn.setVisibility(View.GONE);
		}
		v.findViewById(R.id.back_btn).setOnClickListener(this);

		mParkAllRb = (RadioButton) v.findViewById(R.id.near_park_type_all);
		mParkRoadRb = (RadioButton) v.findViewById(R.id.near_park_type_park_road);
		mParkLotRb = (RadioButton) v.findViewById(R.id.near_park_type_park_lot);
		mParkChargeRb = (RadioButton) v.findViewById(R.id.near_park_type_park_charge);
		if(SettingPreferences.getInstance().isDemo()){
			mParkChargeRb.setVisibility(View.VISIBLE);
		}else{
			mParkChargeRb.setVisibility(View.GONE);
		}
		// The search button may be absent from the layout, so it is only wired when found.
		if (searchBtn != null){
			searchBtn.setOnClickListener(this);
		}
		mListBtn.setOnClickListener(this);
		mParkAllRb.setOnClickListener(this);
		mParkRoadRb.setOnClickListener(this);
		mParkLotRb.setOnClickListener(this);
		mParkChargeRb.setOnClickListener(this);
		// Looked up again by id even though the field is also bound by annotation.
		mViewPager = (ViewPager) v.findViewById(R.id.frag_viewpager);
		include_viewpager_none_data = v.findViewById(R.id.include_viewpager_none_data);
		txNoDataTip = (TextView) v.findViewById(R.id.tv_nonepark_content);

		// All four type filters are hidden here, after the demo check above, so the charge button
		// ends up hidden whatever that setting is.
		mParkAllRb.setVisibility(View.GONE);
		mParkRoadRb.setVisibility(View.GONE);
		mParkLotRb.setVisibility(View.GONE);
		mParkChargeRb.setVisibility(View.GONE);
		v.findViewById(R.id.tx_near_state_count).setVisibility(View.GONE);
	}

	private void initBaiduMap() {
		// 定制地图选项：关闭指南针、缩放按钮、比例尺和俯视手势
		BaiduMapOptions options = new BaiduMapOptions();
		options.compassEnabled(false);
		options.zoomControlsEnabled(false);
		options.scaleControlEnabled(false);
		options.overlookingGesturesEnabled(false);
		// The MapView is built in code so the options above apply, then added to the frame
		// container and faded in over 300 ms.
		mMapView = new MapView(getActivity(), options);
		FrameLayout mapLayout = (FrameLayout) getView().findViewById(R.id.ll_localtion_map);
		AlphaAnimation alphaAnimation=new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(300);
		mapLayout.addView(mMapView);
		mMapView.startAnimation(alphaAnimation);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setBuildingsEnabled(false);
		// The overlay manager is built on mParkList by reference, so later refreshes only refill
		// that list and call addToMap.
		overlay = new MyOverlayManager(mBaiduMap,mParkList);
		// The my-location icon is scaled to 66 percent of its drawable size.
		Bitmap bitmap = createScaleBitmap(R.drawable.near_map_ic_locate_current, 0.66f);
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromBitmap(bitmap);
		MyLocationConfiguration mLocConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
		mBaiduMap.setMyLocationConfigeration(mLocConfig);
		mBaiduMap.setOnMarkerClickListener(overlay);
		
		//初始化搜索模块
		mGetCoder = GeoCoder.newInstance();
		
		mBaiduMap.setMaxAndMinZoomLevel(MAXZOOMLEVEL, MINZOOMLEVEL);
		// Centres the map on the last saved position before any location fix arrives.
		toDefaultLoc();
		// 定位初始化
		mLocClient = new LocationClient(getActivity());
		mMyListener=new MyLocationListenner();
		mLocClient.registerLocationListener(mMyListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		// bd09ll coordinates are used so that fixes line up with this map's LatLng positions.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(SCAN_SPAN);
		option.disableCache(false);
		option.setIsNeedAddress(true);//返回详细地址信息
		mLocClient.setLocOption(option);
	}

	private void toDefaultLoc() {
		SettingPreferences sp = SettingPreferences.getInstance();
		// Falls back to fixed defaults when nothing has been saved; the first accepted fix in
		// MyLocationListenner saves real values. A saved value that is not numeric makes
		// parseDouble throw.
		String latitude = (String) sp.getData("latitude", String.class, "32.065739");
		String longitude = (String) sp.getData("longitude", String.class, "118.803181");
		double dlat = Double.parseDouble(latitude);
		double dlon = Double.parseDouble(longitude);
		// 放在地图中心点
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(dlat, dlon), DEFAULT_ZOOMLEVEL);
		mBaiduMap.animateMapStatus(mapStatusUpdate);
	}

	private void initListener(View v) {
		// The locate button asks for a fresh fix that bypasses the 1500 ms throttle.
		v.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestLocClick();
			}
		});
		// Page changes drive the highlight through onPageSelected.
		mViewPager.setOnPageChangeListener(this);
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			
			@Override
			public void onMapStatusChangeStart(MapStatus mapstatus) {
				TagUtil.showLogDebug("onMapStatusChangeStart");
				if (!isNoneData) {
					mHasStart = true;
					hideAnimator();
					dismissOverLayView();
				}
			}
			
			@Override
			public void onMapStatusChangeFinish(MapStatus mapstatus) {
				TagUtil.showLogDebug("onMapStatusChangeFinish");
				// Branches, in order: a forced load always searches; a stop more than
				// INTEVAL_DISTANCE from mLastCenter searches; the no-data state does nothing;
				// otherwise the icons come back. For example, a stop 1200 away from the last
				// search centre searches, while a stop 800 away only restores the icons.
				mCurrentCenter = mapstatus.target;
				/**需要强制加载时直接请求数据 */
				if (isForceLoad) {
					prepareSearchPoiO(mapstatus.target);
					/**移动超过1000米，再去请求服务器数据 */
				}else if(mLastCenter!=null&& MathsUtil.getShortDistance(mapstatus.target.longitude, mapstatus.target.latitude,
						mLastCenter.longitude, mLastCenter.latitude)>INTEVAL_DISTANCE){
					prepareSearchPoiO(mapstatus.target);
					/**但如果无数据，要停止刷新地图信息 */
				}else if (isNoneData) {
					
				}else{
					/**距离较近，不请求后台数据 */
					if (mHasStart) {
						// showAnimator recomputes the nearest provider to the new centre and may
						// move the selection.
						showAnimator();
						mHasStart = false;
					}
					showOverLayView();
				}
			}
			
			@Override
			public void onMapStatusChange(MapStatus mapstatus) {
			}
		});
		mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			
			@Override
			public void onTouch(MotionEvent motionEvent) {
				// Only a touch down is handled, and it hides things only if a camera move has
				// started.
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						TagUtil.showLogDebug("ACTION_DOWN");
						if (!isNoneData) {
							if (mHasStart){
								hideAnimator();
								dismissOverLayView();
							}
						}
						break;
					default:
				}
			}
		});
	}
	@Override
	public void onPause() {
		// Location is stopped only when the fragment is visible, because hiding already stopped it
		// in onHiddenChanged.
		mMapView.onPause();
		if (!nearViewHide) {
			stopRequestLocation();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
		// Nothing is restarted while the permission dialog is on screen.
		if(dialogGPS==null||(dialogGPS!=null&&!dialogGPS.isShowing())){
			if (nearViewHide&&!isFirstLoc) {//界面曾被隐藏且已定位过，重新请求数据
				reReqDatas();
			}else{
				// Otherwise this goes through the permission check and, if granted, starts
				// location.
				startRequestLocation();
			}
		}
	}
	

	private void reReqDatas() {
		// A centre exists only after a camera stop or a search; without one, nothing is requested.
		if (mCurrentCenter != null) {
			searchNearByPark(mCurrentCenter,SEARCH_DISTANCE);
		}
	}

	private void dismissView() {
		// setNonePager sets isForceLoad, so the next camera stop after a failure searches
		// regardless of distance.
		clearBaduMap();
		setNonePager();
	}
	
	private void clearOverLayView() {
		// The list is emptied after the views are removed, so that addOverLayView can rebuild it.
		if (mLocviews != null && mLocviews.size() > 0) {
			for (ImageView view : mLocviews) {
				mMapView.removeView(view);
			}
			mLocviews.clear();
		}
	}

	private void showOverLayView() {
		if (mLocviews != null && mLocviews.size() > 0) {
			for (ImageView view : mLocviews) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}
	private void dismissOverLayView() {
		if (mLocviews != null && mLocviews.size() > 0) {
			for (ImageView view : mLocviews) {
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 添加view到坐标附近
	 */
	private void addOverLayView() {
		// Icons are built only when none exist yet and there are providers; if icons are already
		// present it returns, so clearOverLayView must run before a rebuild.
		if (mLocviews == null || mLocviews.size() == 0) {
			if ((mParkList == null || mParkList.size() == 0)) {
				return;
			}
		} else {
			return;
		}
		if (mLocviews == null) {
			mLocviews = new ArrayList<ImageView>();
		}
		for (int i = 0; i < mParkList.size(); i++) {
			final ResCarLifeDetailtInfo entity=mParkList.get(i);
			// This is the distance from the user's location, filled in by computePoiDistance, not
			// from the map centre.
			double distance = mParkList.get(i).getDistance();
			// Only providers within 300 get an extra always-visible icon; the cast truncates, so
			// 300.9 still qualifies.
			if((int)distance<=300){
				MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
				MapViewLayoutParams params = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
						.position(entity.getLoction()).build();
				Bitmap bitmap=getOverBitmap(entity,i);
				ImageView mLocview = new ImageView(getActivity());
				mLocview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				mLocview.setImageBitmap(bitmap);
				// These map-mode params replace the RelativeLayout params set above, and they are
				// what places the view at the provider.
				mLocview.setLayoutParams(params);
				// The tag holds the index into mParkList and is read back in the click listener.
				mLocview.setTag(i);
				mMapView.addView(mLocview);
				mLocviews.add(mLocview);
				mLocview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag();
						// Same guard as onMarkerClick: the provider already highlighted is
						// ignored.
						if(mCurIndex==-1||mCurIndex!=index){
							addViewTomap(index);
							overlay.onClick(index);
						}
					}
				});
			}
		}
	}
	
	/**
	 * Sets each provider's distance from the user's location, then sorts mPois nearest first. For
	 * example, distances 500, 120 and 300 become 120, 300, 500. If there is no location data it
	 * returns before sorting.
	 */
	protected  void computePoiDistance(){
		if (mPois != null && mPois.size() > 0) {
			for (ResCarLifeDetailtInfo entity : mPois) {
				// The location is checked for each entity; if it is null, the method returns with
				// the list unsorted.
				if(getLocationData()!=null){
					double startLat = getLocationData().latitude;
					double startLon = getLocationData().longitude;
					double endLat = Double.parseDouble(entity.latitude);
					double endLon = Double.parseDouble(entity.longitude);
					entity.setDistance(MathsUtil.getShortDistance(endLon, endLat, startLon, startLat));
				}else{
					return;
				}
			}
		}
		if (mPois != null && mPois.size() > 0) {
			for (int i = 0; i < mPois.size(); i++) {
				// A bubble sort in which each swap is done with remove/add pairs, so the list size
				// never changes; only strictly greater pairs swap, so equal distances keep their
				// order.
				for (int j = 0; j < mPois.size() - i - 1; j++) {
					if (mPois.get(j).getDistance() > mPois.get(j + 1).getDistance()) {
						ResCarLifeDetailtInfo mParkData1 = mPois.get(j);
						ResCarLifeDetailtInfo mParkData2 = mPois.get(j + 1);
						mPois.remove(j);
						mPois.add(j, mParkData2);
						mPois.remove(j + 1);
						mPois.add(j + 1, mParkData1);
					}
				}
			}
		}
	}
	

	/**
	 * 计算哪个点离中心点最近
	 */
	public void computeShortDistance() {
		// Picks the provider nearest the map centre, not the user. For example, distances 800, 200
		// and 200 give index 1, because a tie keeps the earlier index.
		double shortdistance = 0;
		mShortIndex = 0;
		if (mParkList != null && mParkList.size() > 0) {
			for (int i = 0; i < mParkList.size(); i++) {
				ResCarLifeDetailtInfo entity = mParkList.get(i);
				double centerLat = mCurrentCenter.latitude;
				double centerLon = mCurrentCenter.longitude;
				double endLat = Double.parseDouble(entity.latitude);
				double endLon = Double.parseDouble(entity.longitude);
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

	/**
	 * Null until the first accepted fix, and null again after onDestroy.
	 */
	public static MyLocationData getLocationData() {
		return mLocData;
	}

	/**
	 * Mirrors the hidden state so that onPause and onResume know whether hiding already stopped
	 * location.
	 */
	private boolean nearViewHide;
	@Override
    public void onHiddenChanged(boolean hidden){
    	super.onHiddenChanged(hidden);
    	nearViewHide = hidden;
    	// When shown, it locates if it has never located before, or else searches again around the
    	// last centre; when hidden, location stops.
    	if(!hidden){
    		if (isFirstLoc) {
    			startRequestLocation();
			}else{
				reReqDatas();
			}
    	}else{
    		stopRequestLocation();
    	}
    }
	
	private void startRequestLocation() {
		// The generated dispatcher calls getPermission if the permission is held, or else routes
		// to the rationale, denied or never-ask callbacks.
		MapLifeFragmentPermissionsDispatcher.getPermissionWithCheck(this);
	}
	
	private void stopRequestLocation() {
		if (mLocClient != null) {
			// The listener is unregistered here, so startLoc must register it again before
			// restarting.
			mBaiduMap.setMyLocationEnabled(false);
			if (mMyListener != null) {
				mLocClient.unRegisterLocationListener(mMyListener);
			}
			mLocClient.stop();
		}
	}
	
	private void initBroadcast(){
		if (mapReceiver == null) {
			mapReceiver=new MapReceiver();
			IntentFilter intentFilter=new IntentFilter();
			// The action must match the sender's exactly, and the receiver only gets local in-app
			// broadcasts.
			intentFilter.addAction("com.lanlatro.epark.pub.map.acition");
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(mapReceiver, intentFilter);
		}
	}

	@Override
	public void onDestroy() {
		// mLocData is static, so it is reset for any later instance; mMapView is nulled so that
		// late location callbacks take the early-return path.
		if (mMyListener != null) {
			mLocClient.unRegisterLocationListener(mMyListener);
		}
		if (mLocClient.isStarted()) {
			mBaiduMap.setMyLocationEnabled(false);
			mLocClient.stop();
		}
		mLocData = null;
		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
		}
		if (mGetCoder != null) {
			mGetCoder.destroy();
		}
		if (mapReceiver!=null&&getContext()!=null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mapReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back_btn:
			if (getActivity() != null) {
				getActivity().finish();
			}
			break;
		case R.id.head_parknear_list:
			intent = new Intent(mContext, ParkCarLifeService.class);
			mContext.startActivity(intent);
			break;
		case R.id.head_right_search:
			SearchActivity.to(getActivity());
			break;
		case R.id.near_park_type_all://所有车位
			// Each filter refreshes only when the type actually changes, and refreshMap rebuilds
			// from the cached mPois without a new request.
			if(mParkType!=PARK_ALL){
				mParkType=PARK_ALL;
				refreshMap();
			}
			break;
		case R.id.near_park_type_park_charge://充电车位
			if(mParkType!=CHARGE_LOT){
				mParkType=CHARGE_LOT;
				refreshMap();
			}
			break;
		case R.id.near_park_type_park_lot:
			if(mParkType!=PARK_LOT){
				mParkType=PARK_LOT;
				refreshMap();
			}
			break;
		case R.id.near_park_type_park_road:
			if(mParkType!=PARK_ROAD){
				mParkType=PARK_ROAD;
				refreshMap();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Rebuilds the display from cached results in the same order as handlerParkSucc. initParkList
	 * must run before computeShortDistance and addToMap, which read mParkList, and setViewPager
	 * before overlay.onClick, which scrolls the pager.
	 */
	private void refreshMap() {
		if (mPois != null&&mPois.size()>0) {
			clearBaduMap();
			computePoiDistance();
			initParkList();
			computeShortDistance();
			mLastCenter = mTempLastCenter;
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.addToMap();
			addOverLayView();
			setViewPager();
			overlay.onClick(mShortIndex);
		}
	}
	
	private void initAnimation() {
		// Grows the icon from 1.0 to 1.4 around a pivot at its horizontal centre and 85 percent of
		// its height, so it swells upward from near its base; fillAfter keeps it enlarged.
		mScaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.85f);
		mScaleAnimation.setDuration(SCALE_PLAYTIME);
		mScaleAnimation.setFillAfter(true);
		mScaleAnimation.setInterpolator(new DecelerateInterpolator());

		mScaleAnimation.setAnimationListener(new SimpleAnimListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				isAniClear=false;
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The end listener clears the animation only when hideAnimator asked for it
				// through isAniClear.
				if (isAniClear) {
					if (mCurview != null) {
						mCurview.clearAnimation();
					}
					isAniClear=false;
				}
			}
		});
	}
	
	/**
	 * 改变地图的坐标
	 * @param sEntity
	 */
	public void changeMapViewStatus(SearchResultEntity sEntity) {
		// A zero latitude or longitude is treated as no position, and the broadcast is ignored.
		if(sEntity.latitude!=0&&sEntity.longitude!=0){
			LatLng ll = new LatLng(sEntity.latitude, sEntity.longitude);
			// mLastCenter is cleared and the search is started directly, so the camera stop after
			// this move does not run the distance test.
			mLastCenter = null;
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll,DEFAULT_ZOOMLEVEL);
			mBaiduMap.animateMapStatus(mapStatusUpdate);
			prepareSearchPoiO(ll);
		}
	}

	private void prepareSearchPoiO(LatLng target) {
		// The throttle drops a call within SCALE_PLAYTIME of the last accepted one. For example,
		// with the first call at t=1000, a call at t=1050 is dropped and one at t=1100 is
		// accepted.
		if (mRequestTime== 0||(System.currentTimeMillis() - mRequestTime) >= SCALE_PLAYTIME) {
			mRequestTime= System.currentTimeMillis();
			// The forced load is used up by this one search.
			isForceLoad = false;
			isBackLoc = false;
			mCurrentCenter = target;
			mTempLastCenter = target;
			searchNearByPark(target,SEARCH_DISTANCE);
		}
	}

	/**
	 * 点击定位按钮，重新定位
	 */
	public void requestLocClick() {
		// isRequest lets the next fix bypass the 1500 ms throttle, and isLocClick makes startLoc
		// only request a fix from the already running client.
		isRequest = true;
		isLocClick = true;
		startRequestLocation();
	}
	
	public  void searchNearByPark(LatLng target,final int distance) {
		requestDistancePosList(target,distance);
	}
	
	private void requestDistancePosList(LatLng target,int distance) {
		// The presenter answers asynchronously through handlerParkSucc or handlerParkFail.
		mPresenter.reqParkPosList(target, distance);
	}

	public void clearBaduMap() {
		// Removes the highlight, the close-provider icons, the pager adapter and all map overlays.
		clearAnimatorView();
		clearOverLayView();
		if (mViewPager!=null) {
			mViewPager.setAdapter(null);
		}
		if (mBaiduMap != null) {
			mBaiduMap.clear();
		}
	}
	/**
	 * 设置viewpager
	 */
	private void setViewPager() {
		// Only acts when there are results; it also refills mParkList before the adapter is built
		// on it.
		if (mPois != null && mPois.size() > 0) {
			initParkList();
			include_viewpager_none_data.setVisibility(View.INVISIBLE);
			isNoneData=false;
			mParkAdapter = new ParkPagerAdapter(mParkList);
			mViewPager.setAdapter(mParkAdapter);
			mViewPager.setVisibility(View.VISIBLE);
			// For example, 4 providers start at item 4000, and 4000 % 4 is 0, the nearest
			// provider.
			mViewPager.setCurrentItem(mParkList.size() * VIEW_PAGER_COUNT);
		}
	}
	private void initParkList() {
		// The list is cleared in place because the overlay manager and the adapter hold this same
		// reference.
		mParkList.clear();
		if(mParkType==PARK_ALL){
			mParkList.addAll(mPois);
		}
	}
	private void setNonePager(){
		// isForceLoad makes the next camera stop search at any distance, and isNoneData stops
		// camera moves from restoring icons.
		isForceLoad=true;
		isNoneData=true;
		txNoDataTip.setText("亲爱的车主用户，此区域暂暂时未有认证的服务商...");
		include_viewpager_none_data.setVisibility(View.VISIBLE);
	}

	private void getAddress(LatLng ll){
		// 反Geo搜索，设置要查询的地理位置坐标
		ReverseGeoCodeOption reCodeOption=new ReverseGeoCodeOption();
		reCodeOption.location(ll);
		// 设置回调监听后发起反地理编码查询
		if (mGetAddressListener==null) {
			mGetAddressListener=new GetAddress();
		}
		mGetCoder.setOnGetGeoCodeResultListener(mGetAddressListener);
		mGetCoder.reverseGeoCode(reCodeOption);
	}
	
	private  void RefreshMapView(LatLng ll) {
		if (ll != null) {
			// Posts to uiHandler, so the map animation and the search run later from the handler
			// instead of inside the location callback.
			Message msg = Message.obtain();
			msg.obj = ll;
			msg.what = REFRESH_MAP;
			uiHandler.sendMessage(msg);
		}
	}
	
	/**
	 * 将定位点追加写入文件
	 */
	public void saveLoc(String distance){
		// Appends the current latitude, longitude and the given distance as one line to a text
		// file in external storage. If mLocData is null, the exception is caught and printed, and
		// the writer is still closed.
		BufferedWriter writer = null;
		try {
			  writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Environment  
			                    .getExternalStorageDirectory() + File.separator + "location1.txt", true),  
			                    "utf-8"));  
			    writer.write("纬度:"+String.valueOf(mLocData.latitude)+" 经度:"+ String.valueOf(mLocData.longitude)+" 距离:"+distance);  
			    writer.newLine();// 换行  
	        } catch (Exception e) {  
	        	 e.printStackTrace();  
	        } finally {  
	            try {  
	                if (writer != null) {  
	                    writer.close();  
	                }  
	            } catch (IOException e) {  
	            	 e.printStackTrace();  
	            }  
	        }  
	}
	
	/**
	 * Created without a Looper argument, so it handles messages on the thread that created the
	 * fragment.
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REFRESH_MAP:
				LatLng ll = (LatLng) msg.obj;
				animateAndSearchPark(ll);
				break;
			default:
				break;
			}
		}
	};

	private void animateAndSearchPark(LatLng ll) {
		// Clearing mLastCenter keeps the coming camera stop from running the distance test; the
		// search is started below or through isForceLoad.
		mLastCenter = null;
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOMLEVEL);
		mBaiduMap.animateMapStatus(mapStatusUpdate);
		// The first location only centers the map and consumes isFirstLoc; isForceLoad makes the
		// map-status finish of that move search. Every later one also triggers a nearby search.
		if (isFirstLoc) {
			isForceLoad = true;
			isFirstLoc = false;
		}else{
			prepareSearchPoiO(ll);
		}
		
		// Every centred fix also starts a reverse-geocode lookup of its address.
		getAddress(ll);
	}
	/**
	 * 添加选中的图标到地图
	 * 
	 * @param index
	 */
	private void addViewTomap(int index) {
		// The highlight view is removed from mMapView first, so the same view is never added
		// twice, and mCurIndex is reset before being set to the new index.
		clearAnimatorView();
		MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
		// index must be a valid position in mParkList.
		MapViewLayoutParams params = builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
				.position(mParkList.get(index).getLoction()).build();
			ResCarLifeDetailtInfo dataEntity=mParkList.get(index);
			Bitmap bitmap=getOverBitmap(dataEntity,index);
			if (mCurview == null) {
				mCurview = new ImageView(getActivity());
				mCurview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				mCurview.setImageBitmap(bitmap);
				mCurview.setLayoutParams(params);
				mMapView.addView(mCurview);
			} else {
				mCurview.setImageBitmap(bitmap);
				mCurview.setLayoutParams(params);
				mMapView.addView(mCurview);
			}
			mCurIndex=index;
			mCurview.setVisibility(View.VISIBLE);
			// The animation is created lazily on first use and reused afterward.
			if (mScaleAnimation == null) {
				initAnimation();
			}
			mCurview.startAnimation(mScaleAnimation);
	}
	private void clearAnimatorView() {
		if (mCurview != null) {
			// Resetting to -1 makes the next tap on any provider, including the same one,
			// highlight again.
			mCurIndex=-1;//置为-1
			if (mCurview.isShown()) {
				mCurview.clearAnimation();
				mCurview.setVisibility(View.GONE);
			}
			mMapView.removeView(mCurview);
		}
	}
	
	private void hideAnimator() {
		if (mCurview != null) {
			// Clears at once, and also marks that the animation end listener should clear any
			// state still kept.
			isAniClear=true;
			mCurview.clearAnimation();
			mCurview.setVisibility(View.GONE);
		}
	}

	private void showAnimator() {
		if (mCurview != null) {
			// Recomputes the nearest provider to the current centre. If the pager already shows
			// it, the highlight animation replays; otherwise the pager steps to it and
			// onPageSelected moves the highlight.
			computeShortDistance();
			mCurview.setVisibility(View.VISIBLE);
			if(mShortIndex==lastindex){
				if (mScaleAnimation == null) {
					initAnimation();
				}
				mCurview.startAnimation(mScaleAnimation);
			}else{
				overlay.onClick(mShortIndex);
			}
		}
	}
	/**
	 * 画图标缩放
	 * 
	 * @return
	 */
	public Bitmap createScaleBitmap(int resouceid, float scale) {
		// Decodes the drawable, scales it by the matrix and recycles the source. For example, with
		// scale 0.66 a 60-pixel-wide icon becomes about 40 pixels wide.
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resouceid);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		bitmap.recycle();
		return resizeBmp;
	}
	
	/**
	 *  同一种服务商构建一个bitmap
	 */
	protected  Bitmap createViewBitmap(int index,int resId) {
		Bitmap sCacheBmp;
		if (overBitmaps==null) {
			overBitmaps=new HashMap<Integer, Bitmap>();
		}
	    if(overBitmaps.containsKey(resId)){
	    	sCacheBmp=overBitmaps.get(resId);
	    }else{
	    	// The popup layout is inflated with the type drawable as its background, measured
	    	// without limits, laid out at its measured size and captured from its drawing cache;
	    	// the bitmap is then kept for that resource id.
	    	View view=getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
		    view.setBackgroundResource(resId);
		    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); 
		    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		    view.buildDrawingCache();
			sCacheBmp=view.getDrawingCache();
			overBitmaps.put(resId, sCacheBmp);
	    }
	   return sCacheBmp;
	}

	/**
	 * 创建识别图标的图片
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private BitmapDescriptor createIdentyBitmapDescriptor(int index) {
		View view=getActivity().getLayoutInflater().inflate(R.layout.pop_ovalay_view, null);
		TextView textview=(TextView)view.findViewById(R.id.pop_text);
			String berthVacant = "";
			String keyWords = berthVacant;
			String color = "white";
			int textsize = 15;
			String tips = "<font color='" + color + "'>{1}</font><br>";
			Spanned html = Html.fromHtml(tips.replace("{1}", keyWords));
			SpannableStringBuilder spanBuilder = new SpannableStringBuilder(html);
			TextAppearanceSpan colorSizeSpan = new TextAppearanceSpan(null, 0, textsize, null, null);
			spanBuilder.setSpan(colorSizeSpan, 2, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			textview.setText(spanBuilder);
		return BitmapDescriptorFactory.fromView(view);
	}
	
	class ParkPagerAdapter extends PagerAdapter {
		List<ResCarLifeDetailtInfo> mParkList;

		public ParkPagerAdapter(List<ResCarLifeDetailtInfo> parkList){
			this.mParkList=parkList;
		}

		@Override
		public int getCount() {
			// A count of Integer.MAX_VALUE makes the pager cycle endlessly; it is 0 when there are
			// no providers.
			return (mParkList != null&&mParkList.size()!=0) ? Integer.MAX_VALUE : 0;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The modulo maps endless positions back to providers. For example, with 3 providers,
			// position 3001 shows index 1.
			ResCarLifeDetailtInfo entity=mParkList.get(position % mParkList.size());
			MapLifePager pager=new MapLifePager(getActivity(), entity);
			// Every card gets the picture URL from the whole response.
			if (resCarLifeData!=null) {
				pager.setPicUrl(resCarLifeData.picurl);
			}
			View view=pager.getRootView();
			// The view is added to the container before the pager loads its data and sets its
			// listeners.
			container.addView(view);
			pager.initData();
			pager.setListener();
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Intermediate pages of a multi-step jump are ignored; a user swipe finds the count at or
		// below zero and acts at once.
		mJumpNumber--;
		if (mJumpNumber <= 0) {
			// The endless position is mapped back to a provider index, which is highlighted unless
			// it already is.
			lastindex = position % mParkList.size();
			if(lastindex>=0){
				if(mCurIndex==-1||mCurIndex!=lastindex){
					addViewTomap(lastindex);
				}
			}
		}
	}
	/**
	 * 获取图
	 * @param entity
	 * @param index
	 * @return
	 */
	
	public Bitmap getOverBitmap(ResCarLifeDetailtInfo entity, int index) {
		// The icon comes from the first keyword found in typename, checked in a fixed order. For
		// example, a name containing both 维修 and 加油 gets the repair icon, since that check comes
		// first; an empty or unmatched name gets the car-wash icon.
		int imgId;
		if (!TextUtils.isEmpty(entity.typename)&&entity.typename.contains("洗车")) {//洗车
			imgId=R.drawable.carlifeservice_nearby_ic_carwash;
		}else if (!TextUtils.isEmpty(entity.typename)&&entity.typename.contains("维修")) {//维修
			imgId=R.drawable.carlifeservice_nearby_ic_service;
		}else if (!TextUtils.isEmpty(entity.typename)&&entity.typename.contains("加油")) {//加油
			imgId=R.drawable.carlifeservice_nearby_ic_oil;
		}else if (!TextUtils.isEmpty(entity.typename)&&entity.typename.contains("保险")) {//保险
			imgId=R.drawable.carlifeservice_nearby_ic_insurance;
		}else if (!TextUtils.isEmpty(entity.typename)&&entity.typename.contains("租赁")) {//租赁
			imgId=R.drawable.carlifeservice_nearby_ic_carrental;
		}else if (!TextUtils.isEmpty(entity.typename)&&entity.typename.contains("充电")) {//充电
			imgId=R.drawable.carlifeservice_nearby_ic_chargingstation;
		}else if (!TextUtils.isEmpty(entity.typename)&&entity.typename.contains("出租")) {//出租
			imgId=R.drawable.carlifeservice_nearby_ic_rent;
		}else if (!TextUtils.isEmpty(entity.typename)&&entity.typename.contains("车检")) {//车检
			imgId=R.drawable.carlifeservice_nearby_ic_chejian;
		}else {
			imgId=R.drawable.carlifeservice_nearby_ic_carwash;
		}
		return createViewBitmap(index,imgId);
	}
	
	/**
	 * 权限检查
	 */	
	@NeedsPermission("android.permission.ACCESS_COARSE_LOCATION")
	void getPermission() {
		// The generated dispatcher calls this only once the permission is held.
		TagUtil.showLogDebug("permi---getPermission");
		startLoc();
	}
	
	private void startLoc(){
		if (mLocClient != null) {
			// A locate tap only asks the running client for a fresh fix; otherwise it enables the
			// location layer, registers the listener that stopRequestLocation removed, starts the
			// client and requests a fix.
			if(isLocClick){
				mLocClient.requestLocation();
				isLocClick=false;
			}else{
				mBaiduMap.setMyLocationEnabled(true);
				isStart = true;
				mLocClient.registerLocationListener(mMyListener);
				mLocClient.start();
				mLocClient.requestLocation();
			}
		
		}
	}
	
	
	@OnShowRationale("android.permission.ACCESS_COARSE_LOCATION")
	void showRationaleForCallPhone(PermissionRequest request) {
		// Proceeds with the system request at once, without showing a rationale.
		request.proceed();
		TagUtil.showLogDebug("permi---showRationaleForCallPhone");
	}
	@OnPermissionDenied("android.permission.ACCESS_COARSE_LOCATION")
	void showDeniedForCallPhone() {
		TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
	}
	@OnNeverAskAgain("android.permission.ACCESS_COARSE_LOCATION")
	void showNeverAskForPhoneCall() {
		TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
		// Once the permission is permanently denied, a dialog offers the app settings page.
		showGPSDialog(getActivity());
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so the dispatcher can call the matching annotated method.
		MapLifeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}
	
	public void showGPSDialog(final Activity context) {
		// The dialog is built once and only re-shown later; cancel recentres on the saved or
		// default position, and confirm opens the app's settings screen.
		if (dialogGPS==null) {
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
					try {
						AppUiUtil.getAppDetailSettingIntent(context);
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialogGPS.dismiss();
				}
			});
		}else{
			if (!dialogGPS.isShowing()) {
				dialogGPS.show();
			}
		}
	}
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null){
				if (mLocData != null){
					// 画出自己的位置
					mBaiduMap.setMyLocationData(mLocData);
				}
				// The throttle clock restarts from this failure, and the toast appears once until
				// a good fix clears isLocError.
				time = System.currentTimeMillis();
				if (!isLocError) {
					TagUtil.showToast(getActivity(), "无法获取您的位置信息，请检查网络状况，稍后再试");
					isLocError=true;
				}
				return;
			}
			// These three location types are handled like a failed fix: the last known position is
			// redrawn and no toast is shown.
			if (location != null &&(location.getLocType() == 167 || location.getLocType() == 63 || location.getLocType() == 62)){
				if (mLocData != null) {
					mBaiduMap.setMyLocationData(mLocData);
				}
				time = System.currentTimeMillis();
				if (!isLocError) {
					isLocError=true;
				}
				return;
			}else{
				// A good fix clears the error flag, so the next failure shows the toast again.
				if (isLocError) {
					isLocError=false;
				}
			}
			// 时间小于1.5s 并且不是点击刷新
			long howLong=System.currentTimeMillis() - time;
			// A fix arriving under 1500 ms after the last handled callback is dropped unless
			// requested. For example, with the previous one at t=10000, a fix at t=11000 is
			// dropped and time becomes 11000, so fixes every 1000 ms would keep being dropped.
			if (howLong < 1500 && !isRequest) {
				time = System.currentTimeMillis();
				isRequest = false;
				return;
			}
			// Stored in the static field used by computePoiDistance, getLocationData and saveLoc.
			mLocData = new MyLocationData.Builder().accuracy(location.getRadius())
					.direction(location.getDirection()).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			
			LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
			// The first fix after startLoc is always drawn; later ones are drawn only when at
			// least 1500 ms have passed.
			if (isStart) {
				mBaiduMap.setMyLocationData(mLocData);
				isStart = false;
				TagUtil.showLogDebug("第一次定位");
			} else {
				if(howLong>=1500){
					mBaiduMap.setMyLocationData(mLocData);
				}
			}
			// The first fix saves its coordinates, city and the first two characters of the
			// province, then centres and searches only if no results exist and isBackLoc is still
			// set.
			if (isFirstLoc) {
				SettingPreferences sp = SettingPreferences.getInstance();
				sp.save("latitude", String.valueOf(ll.latitude));
				sp.save("longitude", String.valueOf(ll.longitude));
				sp.save("city", location.getCity());
				if (!TextUtils.isEmpty(location.getProvince())&&location.getProvince().length()>2) {
					sp.save("province", location.getProvince().substring(0, 2));
				}
				BasisActivity.CITY = DataFormatUtil.noneSHI(location.getCity());
				if (mPois == null && isBackLoc) {
					RefreshMapView(ll);
				}
			} else {
				// Later fixes act only on an explicit request: if a search has cleared isBackLoc,
				// the flag is only set back; otherwise the map recentres and searches.
				if (isRequest) {
					isRequest = false;
					if (!isBackLoc) {
						isBackLoc= !isBackLoc;
					} else {
						RefreshMapView(ll);
						prepareSearchPoiO(ll);
					}
				}
			}
			time = System.currentTimeMillis();
		}
	}
	
	class MapReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored while the fragment is hidden.
			if (!isHidden()&&intent!=null&&intent.getAction().equals("com.lanlatro.epark.pub.map.acition")) {
				SearchResultEntity sEntity= (SearchResultEntity) intent.getSerializableExtra("searchresult");
				if (sEntity!=null) {
					changeMapViewStatus(sEntity);
				}
			}
		}
		
	}

	@Override
	public void handlerParkSucc(ResCarLifeDetailtInfo roadList) {
		// The whole response is kept so that each card can read its picture URL.
		resCarLifeData = roadList;
		clearBaduMap();
		if (roadList.data==null||roadList.data.size()==0) {
			mPois = null;
			setNonePager();
		} else {
			// Without a user location, distances cannot be computed, so the results are not stored
			// and a location request is made instead.
			if (getLocationData() == null) {
				isBackLoc = false;
				requestLocClick();
			}else{
				mPois = roadList.data;
				computePoiDistance();
				initParkList();
				computeShortDistance();
				// The centre is committed only now, so the distance test compares against the last
				// centre that produced data.
				mLastCenter = mTempLastCenter;
				mBaiduMap.setOnMarkerClickListener(overlay);
				overlay.addToMap();
				addOverLayView();
				setViewPager();
				overlay.onClick(mShortIndex);
			}
		}
	}

	@Override
	public void handlerParkFail() {
		// On failure the cached results are dropped and the no-data panel is shown, which also
		// forces the next camera stop to search.
		mPois=null;
		dismissView();
	}
	
}
