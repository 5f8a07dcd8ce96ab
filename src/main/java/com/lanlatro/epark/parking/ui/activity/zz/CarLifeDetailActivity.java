/*
 * Shows the details of one car-life store (name, address with distance, opening time, introduction
 * and a photo banner) and lets the user phone the store or navigate to it. The entity and a base
 * URL for photos arrive as intent extras. They are read in initData and drawn in initView through
 * setSuccData, which the presenter may also call. Navigation runs as a chain. A tap asks for
 * coarse location through the permissions dispatcher, then getPermission starts a location fix and
 * sets isWaitingLoc. The RxBus location event then calls startNavi, which uses the stored position
 * as the start and the store's coordinates as the end.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeDetailContract;
import com.lanlatro.epark.parking.model.CarLifeDetailModel;
import com.lanlatro.epark.parking.presenter.CarLifeDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.image.BannerImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

//车生活详情
@RuntimePermissions
public class CarLifeDetailActivity extends BasisActivity<CarLifeDetailPresenter> implements View.OnClickListener, CarLifeDetailContract.IViewSub {

    @BindView(R.id.car_life_banner)
    Banner banner;
    @BindView(R.id.iv_benth_pic)
    ImageView iv_benth_pic;
    @BindView(R.id.tx_store_name)
    TextView txStoreName;
    @BindView(R.id.ll_car_life_detail)
    View llDetail;
    @BindView(R.id.tx_store_loc)
    TextView txStoreLoc;
    @BindView(R.id.tx_start_nav)
    TextView txStartNav;
    @BindView(R.id.tx_time)
    TextView txTime;
    @BindView(R.id.tx_car_life_tel)
    TextView txCarLifeTel;
    @BindView(R.id.tx_car_life_content)
    TextView txCarLifeContent;

    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.head_title)
    TextView headTitle;

    private ResCarLifeDetailtInfo carLifeDetail;
    private String mLatitude;
    private String mLongitude;
    private String picUrl;
    private boolean hasReq;
    /**
     * True only between startLoc and the next location event, so a location event this screen did
     * not request does not open navigation.
     */
    private boolean isWaitingLoc;
    @BindView(R.id.rl_head_image)
    View rl_head_image;
    private RotateAnimation mAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_life_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarLifeDetailPresenter(mContext, this, new CarLifeDetailModel());
    }

    @Override
    public void initData() {
        initConfig();
        // The entity must be in the extras under "entity", because initView, the phone click and
        // startNavi all read its fields.
        carLifeDetail = (ResCarLifeDetailtInfo) getIntent().getSerializableExtra("entity");
        picUrl = getIntent().getStringExtra("picUrl");
        // Sizes the header image area from half the screen width, so a 1080 px wide screen gives
        // 540 px.
        DataFormatUtil.setViewsHeightPx(this, mScreenWidth / 2, rl_head_image);

        mPresenter.setResCarLifeDetailtInfo(carLifeDetail);
    }

    private void initConfig() {
        // The image loader is set up again with its default configuration each time this
        // activity's data is initialised.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The animation makes one turn from 0 to 360 degrees around the view's own centre (pivot
        // 0.5, 0.5 relative to itself). Each turn lasts 1000 ms and repeats without end, and the
        // linear interpolator keeps the speed constant.
        mAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1000);// 设置动画持续时间
        mAnimation.setRepeatCount(Animation.INFINITE);//动画的重复次数
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
    }

    @Override
    public void initView() {
        // The title is the entity's type name, so carLifeDetail from initData must be set before
        // this runs.
        AppUiUtil.initTitleLayout(carLifeDetail.typename, this, this);
        llDetail.setVisibility(View.GONE);
        initRxbus();
        setSuccData(carLifeDetail);
    }

    @Override
    public void initReq() {
        super.initReq();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @OnClick({R.id.tx_start_nav, R.id.tx_car_life_tel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tx_car_life_tel:
                // An empty number shows a message instead of dialling. When several numbers are
                // separated by commas, only the first is dialled, so "111,222" calls "111".
                String telNum = carLifeDetail.tel;
                if (TextUtils.isEmpty(telNum)) {
                    showMsg("抱歉，暂无电话号码");
                    return;
                }
                if (telNum.split(",").length > 1) {
                    telNum = telNum.split(",")[0];
                }
                AppFunctionUtil.toMakeTel(mContext, telNum);
                break;
            case R.id.tx_start_nav:
                // Does not navigate directly. The dispatcher checks for coarse location or
                // requests it, and calls getPermission only once it is granted.
                CarLifeDetailActivityPermissionsDispatcher.getPermissionWithCheck(this);
                break;
        }
    }


    @Override
    public void setSuccData(ResCarLifeDetailtInfo res) {
        llDetail.setVisibility(View.VISIBLE);
        ResCarLifeDetailtInfo entity = res;
        txStoreName.setText(entity.name);

        // The distance is appended to the address of the passed entity itself, after six spaces,
        // so address "A" with distance "1.2km" becomes "A      1.2km".
        if (!TextUtils.isEmpty(entity.distance)) {
            entity.address += "      " + entity.distance;
        }

        txStoreLoc.setText(entity.address);
        txTime.setText(entity.opentime);
        txCarLifeContent.setText(entity.introduce);

        List<String> listUrl = new ArrayList<>();
        // Photos are shown only when a base URL was passed and the entity has photos. Otherwise
        // the banner starts with an empty list.
        if (!TextUtils.isEmpty(picUrl) && entity.photolist != null && !entity.photolist.isEmpty()) {
            for (ResCarLifeDetailtInfo picInfo : entity.photolist) {
                // Each URL is the base URL, then the photo name, then a type parameter and a t
                // parameter holding the current milliseconds. For base "B", name "p.jpg" and path
                // "2" this gives "Bp.jpg&type=2&t=<millis>", so every rebuild produces new URLs.
                String picUrl = this.picUrl + picInfo.photoname + "&type=" + picInfo.photopath + "&t=" + System.currentTimeMillis();
                TagUtil.showLogError(picUrl);
                listUrl.add(picUrl);
            }
        }

        banner.setImages(listUrl)
                .setImageLoader(new BannerImageLoader())
                .start();
    }

    @Override
    public void setFailData(String msg) {
    }

    /**
     * Runs once coarse location is granted. It only starts a location fix, and navigation follows
     * later from the location event.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        showMsg("开始定位您的位置");
        startLoc();
    }

    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showRationaleForCallPhone(PermissionRequest request) {
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showNeverAskForPhoneCall() {
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which matches the request code and then calls
        // getPermission, the denied message or the never-ask dialog.
        CarLifeDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void startLoc() {
        isWaitingLoc = true;
        LocationHelper.getInstance().startLoc();
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityName) {
        // Location events that arrive when none was requested are ignored. Clearing the flag first
        // means one request opens navigation only once.
        if (!isWaitingLoc) return;
        isWaitingLoc = false;
        startNavi();
    }

    public void startNavi() {
        // The stored location is read as latitude at index 0 and longitude at index 1. These
        // values and the store's latitude and longitude must be numeric strings, because
        // Double.parseDouble throws otherwise.
        String[] locInfo = SettingPreferences.getInstance().getLocInfo();

        LatLng start = new LatLng(Double.parseDouble(locInfo[0]), Double.parseDouble(locInfo[1]));
        LatLng end = new LatLng(Double.parseDouble(carLifeDetail.latitude), Double.parseDouble(carLifeDetail.longitude));

        MapUtil.openNavigation(start, end, "从这里开始", "到这里结束", this);
    }

}
