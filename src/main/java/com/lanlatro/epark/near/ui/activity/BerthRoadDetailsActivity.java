/*
 * Shows details for one on-street parking section, passed in as a NearInfo extra named "data", and
 * an optional start point passed as a GpointInfo extra named "point". initData reads the name,
 * address, counts and destination coordinates, and initView fills the header and asks the
 * presenter for section details. For one hard-coded section id, initView also builds a live berth
 * grid. The start point comes either from the intent or from a location client that stops after
 * the first fix once the destination is known; the map and navigation buttons need it. Presenter
 * results arrive through handleDetailsData (counts, price table, tags) and handleMonitorData (grid
 * refresh).
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.adapter.rv.berth.BerthAdapterForRv;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.near.interfaces.BerthRoadContract;
import com.lanlatro.epark.near.model.BerthRoadModel;
import com.lanlatro.epark.near.presenter.BerthRoadPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.BenthDetailContentView;
import com.lanlatro.epark.view.BenthDetailTileView;
import com.lanlatro.epark.view.BenthFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 路边停车信息
 */
public class BerthRoadDetailsActivity extends BasisActivity<BerthRoadPresenter>
        implements BerthRoadContract.IViewSub, View.OnClickListener {

    /**
     * Hidden by default in this code's flow and made visible only when monitor data arrives in
     * handleMonitorData.
     */
    @BindView(R.id.ll_monitor)
    View llMonitor;

    /**
     * These four values are filled in initData from the intent; handleDetailsData later overwrites
     * the vacant and total counts.
     */
    String mSectionName;//路段名
    String mSeationAddress;//路段地址
    String mBerthVacant;//路段空余车位数
    String mBerthTotal;//路段总车位数

    /**
     * Only released in onDestroy, and only when it is non-null.
     */
    private PtrMvpHelper<BerthMonitorBean.BerthListBean> ptrMvpHelper;
    private BerthAdapterForRv adapterForRv;
    /**
     * Created only in initBerthMonitor. handleMonitorData clears and refills this same instance,
     * which the adapter also holds, so the grid shows new data after notifyDataSetChanged.
     */
    private ArrayList<BerthMonitorBean.BerthListBean> listData;
    private RecyclerView recyclerView;


    @BindView(R.id.tv_berth_name)                 //路边停车缩略地址名称
    TextView berth_name;
    @BindView(R.id.tv_berth_address)               //路边停车 地址
    TextView benth_deaddress;
    @BindView(R.id.berth_flow_layout)            //标签
    BenthFlowLayout viewBenthFlow;
    @BindView(R.id.berth_content)
    LinearLayout mLlContent;
    @BindView(R.id.berth_time_view)//参与活动
    View benthTimeView;
    @BindView(R.id.berth_delookmap)//停车分布图
            View benth_delookmap;
    @BindView(R.id.berth_nav) //停车分布图1
            View benthNav;
    @BindView(R.id.berth_destart_navegation)//开始导航
            View benth_destartnavegation;
    @BindView(R.id.tv_road_distance)            //收费说明   距离
            TextView mTv_road_distance;
    @BindView(R.id.tv_berth_totalnum)
    TextView tv_benth_totalnum;                 //总车位数
    @BindView(R.id.tv_berth_vacantnum)
    TextView tv_benth_vacantnum;                //剩余车位数
    @BindView(R.id.ptr_berth_detail)
    RecyclerView ptrBerthDetail;


    /**
     * Stays null unless startLocationService ran, which is why onPause and onResume check it
     * before use.
     */
    public LocationClient mLocClient = null;
    /**
     * mLat2 and mLon2 are the destination coordinates. A value of 0.0 means the destination is
     * unknown, and in that case the location listener skips the distance message.
     */
    public double mLat2 = 0.0;
    public double mLon2 = 0.0;
    private BDLocationListener myListener;
    /**
     * The start point. It is null until the intent supplies one or the first location fix arrives;
     * the map and navigation actions require it.
     */
    private GpointInfo mGpointInfo = null;
    private boolean firstOpen = true;
    private NearInfo mNearInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_berth_onedetails;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthRoadPresenter(this, this, new BerthRoadModel());
    }

    @Override
    protected void initData() {
        // The "data" extra must be a NearInfo, or the calls below fail. Double.parseDouble throws
        // NumberFormatException if the latitude or longitude text is not numeric.
        mNearInfo = (NearInfo) getIntent().getSerializableExtra("data");
        mSectionName = mNearInfo.getName();
        mSeationAddress = mNearInfo.getAddress();
        mBerthVacant = mNearInfo.getRest();
        mBerthTotal = mNearInfo.getTotal();
        mLat2 = Double.parseDouble(mNearInfo.getLatitude());
        mLon2 = Double.parseDouble(mNearInfo.getLongitude());


    }


    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("路边停车详情", this, true, null);
        UMAnalyzer.onEvent(mContext, "Nearby_onstreetdetail");
        // If no start point is passed in, live location is started instead.
        mGpointInfo = (GpointInfo) getIntent().getSerializableExtra("point");
        if (mGpointInfo == null) {
            startLocationService();
        } else {
            Message msg = Message.obtain();
            msg.obj = MathsUtil.getShortDistance(mGpointInfo.mLon1, mGpointInfo.mLat1, mLon2,
                    mLat2);
            // The handler's switch acts only on what == 1, so a message with what 0 falls to its
            // default branch.
            msg.what = 0;
            handler.sendMessage(msg);
        }

        findViewById(R.id.parking_apply_park_btn).setOnClickListener(this);

        berth_name.setText(mSectionName);
        benth_deaddress.setText(mSeationAddress);
        benth_delookmap.setOnClickListener(this);
        benth_destartnavegation.setOnClickListener(this);

        // The time and navigation sections stay hidden until initParams shows them after details
        // arrive.
        benthTimeView.setVisibility(View.GONE);
        benthNav.setVisibility(View.GONE);
        setDistance();

        // An empty or null count is shown as "0".
        tv_benth_vacantnum.setText(!TextUtils.isEmpty(mBerthVacant) ? mBerthVacant : "0");
        tv_benth_totalnum.setText(!TextUtils.isEmpty(mBerthTotal) ? mBerthTotal : "0");
        // The response comes back through handleDetailsData, which refreshes the counts and builds
        // the price table.
        mPresenter.refreshDetails(mNearInfo.getId(), mNearInfo.getLongitude(), mNearInfo.getLatitude(), mNearInfo.getSecid());


        /***实时数据****/
        String secId = "20170504152742530163180577063140";
        // The monitor grid is built only for the section whose id equals secId; for every other
        // section the method returns here.
        if (mNearInfo == null || TextUtils.isEmpty(mNearInfo.getId())
                || !secId.equals(mNearInfo.getId())) {
            return;
        }
        initBerthMonitor();

    }

    private void initBerthMonitor() {

        listData = new ArrayList<>();
        // The adapter and listData share one list, so later in-place updates reach the grid.
        adapterForRv = new BerthAdapterForRv(mContext, listData);
        recyclerView = ptrBerthDetail;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterForRv);

        if (mNearInfo != null && !TextUtils.isEmpty(mNearInfo.getId())) {
            // Requests monitor data for this section using a fixed second argument.
            mPresenter.refreshSection(mNearInfo.getId(), "200000007");
        }

        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                super.onItemClick(view, viewHolder, position);
                // A berth with status 1, 2 or 3 starts an apply request for its berth code; any
                // other status, for example 4, does nothing.
                int type = listData.get(position).getBerthcarstatus();
                if (type == 2 || type == 3 || type == 1) {
                    mPresenter.toApplyPark(listData.get(position).getBerthcode());
                }

            }
        });


    }


    @Override
    public void onClick(View v) {
        BerthRoadPresenter presenter = mPresenter;
        switch (v.getId()) {
            case R.id.berth_delookmap: //跳转查看地图
                // Without a start point, the map action does nothing, while navigation below shows
                // a toast instead.
                if (mGpointInfo != null) {
                    GpointInfo end = new GpointInfo();
                    end.mLat1 = mLat2;
                    end.mLon1 = mLon2;
                    MapViewActivity.to(this, mGpointInfo, end);
                    UMAnalyzer.onEvent(mContext, "Nearby_onstreetdetail_route");
                }
                break;
            case R.id.berth_destart_navegation://开始导航
                if (mGpointInfo != null) {
                    startNavi(mGpointInfo);
                    UMAnalyzer.onEvent(mContext, "Nearby_onstreetdetail_navigate");
                } else {
                    TagUtil.showToast(this, "正在获取您的位置,请稍候...");
                }
                break;
            case R.id.parking_apply_park_btn:  //申请停车
                // An empty berth code is passed when applying from the main button rather than
                // from a grid cell.
                presenter.toApplyPark("");
                break;
            default:
                break;

        }
    }


    /**
     * 开始导航
     *
     * @param info
     */
    public void startNavi(GpointInfo info) {
        // LatLng takes latitude first, so the GpointInfo fields are passed in swapped order
        // compared with getShortDistance.
        LatLng start = new LatLng(info.mLat1, info.mLon1);
        LatLng end = new LatLng(mLat2, mLon2);
        MapUtil.openNavigation(start, end, "从这里开始", "到这里结束", this);
    }


    /**
     * 开启定位
     */
    private void startLocationService() {
        mLocClient = new LocationClient(this);
        // 设置定位条件
        LocationClientOption option = new LocationClientOption();
        // The client is set to use GPS, return bd09ll coordinates and request a fix every 1000 ms,
        // repeating until the handler stops it.
        option.setOpenGps(true); // 是否打开GPS
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
        option.setScanSpan(1000); // 设置发起定位请求的时间间隔
        mLocClient.setLocOption(option);
        // The following code is to calculate distance

        myListener = new BDLocationListener() {

            public void onReceivePoi(BDLocation location) {
            }

            @Override
            public void onReceiveLocation(BDLocation location) {
                // 定位完成
                if (location != null) {// 获取经纬度
                    // Each fix replaces the start point, so later map and navigation actions use
                    // the latest position.
                    mGpointInfo = new GpointInfo();
                    mGpointInfo.mLat1 = location.getLatitude();
                    mGpointInfo.mLon1 = location.getLongitude();
                    firstOpen = false;
                    Message msg = Message.obtain();
                    // The client is stopped only when both destination coordinates are non-zero;
                    // otherwise no message is sent and it keeps polling.
                    if (mLon2 != 0.0 && mLat2 != 0.0) {
                        msg.obj = MathsUtil.getShortDistance(location.getLongitude(),
                                location.getLatitude(), mLon2, mLat2);
                        // what = 1 makes the handler unregister this listener and stop the client.
                        msg.what = 1;// 通知主线程停止定位
                        handler.sendMessage(msg);
                    }
                }
            }
        };
        mLocClient.registerLocationListener(myListener);

        mLocClient.start();
    }

    // 主线程里需要用的
    private Handler handler = new Handler() { //返回结果的时候就传给主线程 主线程就会调用这个方法
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // mLocClient is non-null here because only the location listener sends what 1.
                    mLocClient.unRegisterLocationListener(myListener);
                    mLocClient.stop();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates when the screen leaves the foreground; onResume restarts them while no
        // start point is known.
        if (mLocClient != null) {
            // Listener updates stop while the screen is in the background.
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is restarted only while no start point is known; once a fix has set
        // mGpointInfo, resuming does not restart it.
        if (mLocClient != null && mGpointInfo == null) {
            mLocClient.registerLocationListener(myListener);
            mLocClient.start();
        }
    }






    /**
     * @param activitydetails 议价信息里的标签.
     */
    private void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> activitydetails) {
        // A null or empty list hides the flow layout entirely.
        if (activitydetails != null && !activitydetails.isEmpty()) {
            viewBenthFlow.setVisibility(View.VISIBLE);
            viewBenthFlow.addTextViewDrawble(this, activitydetails);
        } else {
            viewBenthFlow.setVisibility(View.GONE);
        }
    }

    /**
     * 填充价格详情
     *
     * @param timeprice
     */
    private void fillDetailLayout(List<RoadDataModel.DataEntity.TimepriceEntity> timeprice) {

        // Existing children are cleared first so that a repeated details response does not stack
        // duplicate rows.
        mLlContent.removeAllViews();

        // One params object is shared by every divider: full width, and 0.5 dp converted to pixels
        // for the height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DataFormatUtil.setDip2px(this, 0.5f));

        // Each period adds a title view, then a content row and a divider for each rate. For
        // example, two periods with 3 and 1 rates add 2 titles, 4 content rows and 4 dividers,
        // which is 10 children.
        for (int i = 0; i < timeprice.size(); i++) {
            RoadDataModel.DataEntity.TimepriceEntity timepriceEntity = timeprice.get(i);
            List<RoadDataModel.DataEntity.TimepriceEntity.RatesEntity> rates = timepriceEntity
                    .getRates();

            //添加标题
            BenthDetailTileView titleView = new BenthDetailTileView(this);
            titleView.setTvContent(timepriceEntity.getMethodname());
            titleView.setTvTime(timepriceEntity.getTimeperiod());
            titleView.setTvOther(timepriceEntity.getLimit());
            mLlContent.addView(titleView);


            //添加详细item
            for (int j = 0; j < rates.size(); j++) {
                RoadDataModel.DataEntity.TimepriceEntity.RatesEntity ratesEntity = rates.get(j);

                BenthDetailContentView contentView = new BenthDetailContentView(this);
                contentView.setTvTime(ratesEntity.getTime());
                contentView.setTvContent(ratesEntity.getPrice());
                mLlContent.addView(contentView);

                View view = new View(this);
                view.setBackgroundResource(R.color.glay_line);
                mLlContent.addView(view, params);
            }

        }
    }

    private void initParams() {
        benthTimeView.setVisibility(View.VISIBLE);
        benthNav.setVisibility(View.VISIBLE);
    }


    private void setDistance() {
        // Both strings are placed into the R.string.distance_time format as its two arguments.
        String distance = mNearInfo.getDistanceString();
        String distanceForTime = mNearInfo.getDistanceForTime();
        mTv_road_distance.setText(getString(R.string.distance_time, distance, distanceForTime));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and RESULT_OK puts the apply button into the same busy
        // state as setBtnEnable.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Button btnApply = (Button) findViewById(R.id.parking_apply_park_btn);
            btnApply.setClickable(false);
            btnApply.setText("停车中");
            btnApply.setBackgroundResource(R.drawable.login_btn_press);
        }
    }


    @Override
    public void handleDetailsData(RoadDataModel res) {
        // The counts in the response replace the values taken from the intent, and empty values
        // again show "0".
        mBerthVacant = res.getData().getRest();
        mBerthTotal = res.getData().getTotal();
        tv_benth_vacantnum.setText(!TextUtils.isEmpty(mBerthVacant) ? mBerthVacant : "0");
        tv_benth_totalnum.setText(!TextUtils.isEmpty(mBerthTotal) ? mBerthTotal : "0");
        fillDetailLayout(res.getData().getTimeprice());
        setBerthDiscount(res.getData().activitydetails);
        // Shows the time and navigation sections that initView hid.
        initParams();
    }

    @Override
    public void handleMonitorData(ResBerthRecord res) {

        llMonitor.setVisibility(View.VISIBLE);
        listData.clear();
        listData.addAll(res.data);
        adapterForRv.notifyDataSetChanged();

    }

    @Override
    public void setBtnEnable(boolean b) {
        // Applies the busy state (not clickable, "停车中" text, pressed background) whatever the
        // value of b.
        Button btnApply = (Button) findViewById(R.id.parking_apply_park_btn);
        btnApply.setClickable(false); //申请停车按钮不可点击
        btnApply.setText("停车中");
        btnApply.setBackgroundResource(R.drawable.login_btn_press);

    }


    @Override
    protected void onDestroy() {
        // The base class is torn down first, then the helper is released if it was ever assigned.
        super.onDestroy();
        if (null != ptrMvpHelper) {
            ptrMvpHelper.onDestroy();
        }
    }
}
