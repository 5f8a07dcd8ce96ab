/*
 * Shows one car park's details, starting from the NearInfo in the launching intent: name, address,
 * distance and space counts are filled at once while the presenter loads the full record by id.
 * The presenter answers through the view callbacks with the picture, discounts, fee rule and price
 * tiers. Each tier becomes an indicator entry, and selecting an entry shows that tier's price. The
 * map and navigation buttons share one path: note which was tapped, get coarse location
 * permission, start locating, then on the bus location event open a route map or external
 * navigation from stored coordinates.
 */
package com.lanlatro.epark.near.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.interfaces.BerthParkLotContract;
import com.lanlatro.epark.near.model.BerthParkLotModel;
import com.lanlatro.epark.near.presenter.BerthParkLotPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.widget.IndicatorView;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.BenthFlowLayout;
import com.lanlatro.epark.view.PopupBasic;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Acts as the view side of the berth contract, the click listener for the wired views and the
 * receiver of indicator selections; the permission-annotated methods are called from the
 * dispatcher class.
 */
@RuntimePermissions
public class ParkBerthDetailActivity extends BasisActivity<BerthParkLotPresenter> implements View.OnClickListener, BerthParkLotContract.IViewSub, IndicatorView.OnProgressCallback {
    //改造状态：1没有改造，2改造中，3已改..
    public static final String NO_REFORM = "1";
    public static final String REFORMING = "2";
    public static final String REFORMED = "3";
    @BindView(R.id.tv_berth_name)
    TextView tv_berth_name;
    @BindView(R.id.tv_berth_address)
    TextView tv_berth_deaddress;
    @BindView(R.id.tv_berth_vacantnum)
    TextView tv_berth_vacantnum;
    @BindView(R.id.tv_berth_totalnum)
    TextView tv_berth_totalnum;
    @BindView(R.id.ll_berth_delookmap)
    LinearLayout ll_berth_delookmap;
    @BindView(R.id.ll_berth_destartnavegation)
    LinearLayout ll_berth_destartnavegation;
    @BindView(R.id.iv_berth_pic)
    ImageView iv_berth_pic;
    @BindView(R.id.line_discount)
    View viewLine;
    @BindView(R.id.berth_flow_layout)
    BenthFlowLayout viewBenthFlow;//优惠
    @BindView(R.id.hascharge)
    TextView hascharge;
    @BindView(R.id.rl_head_image)
    RelativeLayout rl_head_image;
    @BindView(R.id.tv_detail_distance)
    TextView mMTvDistance;
    @BindView(R.id.tv_berth_cost)
    TextView tv_berth_cost;//停车费用
    @BindView(R.id.tv_pay_rule_tips)
    TextView mTvPayRuleTips;
    @BindView(R.id.view_berth_cost_indicator)
    IndicatorView mIndicatorView;
    @BindView(R.id.tv_berth_cost_price)
    TextView mTvCostPrice;
    @BindView(R.id.layout_berth_cost_price)
    View mLayoutCostPrice;
    /**
     * Endless linear 0 to 360 degree spin around the view centre, one turn per second;
     * resetBenthPic clears any animation on the picture.
     */
    private RotateAnimation mAnimation;
    TextView mTvCost;
    /**
     * Picture name and domain are stored by displayBenthImg so a tap on the picture can pass them
     * to ParkShowBenthActivity; both are null until the presenter supplies them.
     */
    private String mBenthImg;
    private String domainName;
    /**
     * Rebuilt by setPoup on every fee tap; onBackPressed hides it if it is still showing.
     */
    private PopupBasic mPopCost;
    View mCostPopView;//费用pop界面
    TextView tv_pop_costdetail;
    private boolean hasReq;
    /**
     * True when navigation was tapped and false for the route map; startNavi reads it to choose
     * the target.
     */
    private boolean isStartNav;
    /**
     * Set by startLoc and cleared by the first location event, so bus events that no tap here
     * asked for are ignored.
     */
    private boolean isWaitingLoc;
    protected NearInfo mNearInfo;
   /**
    * Price tiers in the same order as the indicator entries, so onResult can index it by indicator
    * position.
    */
   private List<ParkInfoModel.DataEntity.TimepriceEntity> mTimepriceEntity;
    @Override
    public int getLayoutId() {
        return (R.layout.activity_berthdetail_new);
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthParkLotPresenter(this, this, new BerthParkLotModel());
    }

    //重置车位图片
    private void resetBenthPic() {
        iv_berth_pic.clearAnimation();
        iv_berth_pic.setImageResource(R.drawable.home_parking_lot_details_image);
    }

    //初始化配置
    private void initConfig() {
        // ImageLoader must be initialised before displayBenthImg loads the picture, which is why
        // initData runs this first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //执行时间
        mAnimation.setDuration(1000);
        //重复次数
        mAnimation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
    }

    @Override
    public void initData() {
        initConfig();
        // The launching intent must carry a NearInfo under "data"; every later read in this method
        // depends on it.
        mNearInfo = (NearInfo) getIntent().getSerializableExtra("data");
        // The request goes out before the local fields are filled; its callbacks later overwrite
        // rest, total and address with server values unless the lot's source type is "4".
        mPresenter.searchParkDetailById(mNearInfo.getId());
        tv_berth_name.setText(mNearInfo.getName());
        if ("jingzhou".equals("nanjing")) {
            hascharge.setVisibility(TextUtils.equals(mNearInfo.haschargesta, "1") ? View.VISIBLE : View.GONE);
        }else if ("yinan".equals("nanjing")){
            hascharge.setVisibility(TextUtils.equals(mNearInfo.haschargesta, "1") ? View.VISIBLE : View.GONE);
        }
        if("jingdezhen".equals("nanjing")){
            if (TextUtils.equals(mNearInfo.mantype, "1")){
                findViewById(R.id.ziyin).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.ziyin).setVisibility(View.GONE);
            }if (TextUtils.equals(mNearInfo.mantype, "2")){
                findViewById(R.id.daili).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.daili).setVisibility(View.GONE);
            }
        }

        setAddressAndDistance();
        // These first counts come from the list item and may be replaced by setPriceData.
        tv_berth_vacantnum.setText(mNearInfo.getRest());
        tv_berth_totalnum.setText(mNearInfo.getTotal());
        // Only the REFORMING status hides the fee entry; any other value, including null or
        // NO_REFORM, goes to setReformUI.
        if (!TextUtils.equals(REFORMING, mNearInfo.getReformstatus())) {
            setReformUI();
        } else {
            setUnReformUi();
        }
        initListener();
        // Runs after initListener, which turns clicking off, so the picture ends up clickable.
        iv_berth_pic.setClickable(true);
    }

    //初始化监听
    private void initListener() {
        ll_berth_delookmap.setOnClickListener(this);
        ll_berth_destartnavegation.setOnClickListener(this);
        iv_berth_pic.setOnClickListener(this);
        iv_berth_pic.setClickable(false);
        tv_berth_cost.setOnClickListener(this);

    }

    //设置改造中UI 隐藏费用
    private void setUnReformUi() {
        //改造中状态
        setReformingVacantData();
        // INVISIBLE rather than GONE keeps the fee entry's space in the layout.
        tv_berth_cost.setVisibility(View.INVISIBLE);

    }

    //空位数据适配
    protected void setReformingVacantData() {
    }

    private void setReformUI() {

    }
    //设置距离信息
    protected void setAddressAndDistance() {
        tv_berth_deaddress.setText(mNearInfo.getAddress());
        String distance = mNearInfo.getDistanceString();
        String distanceForTime = mNearInfo.getDistanceForTime();
        // Both strings come precomputed from NearInfo and are placed into the distance_time
        // format.
        mMTvDistance.setText(getString(R.string.distance_time, distance, distanceForTime));
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车场详情", this, true, this);
        UMAnalyzer.onEvent(mContext, "Nearby_offstreetdetail");
        if ("jingdezhen".equals("nanjing")) {
            findViewById(R.id.jdzsfxq).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.jdzsfxq).setVisibility(View.GONE);
        }
        // This registration is what lets getLocCity receive location events.
        RxBus.getDefault().register(this, true);
        // The price views start hidden; setPriceData decides which of them to show once data
        // arrives.
        mTvPayRuleTips.setVisibility(View.GONE);
        mIndicatorView.setVisibility(View.INVISIBLE);
        mLayoutCostPrice.setVisibility(View.INVISIBLE);
        mIndicatorView.setOnProgressCallback(this);
    }


    private void ShowDialog() {
        // A translucent full-screen dialog hosts the fee popup so the screen behind it can be
        // dimmed to half.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        final Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        View emptyDialog = LayoutInflater.from(this).inflate(R.layout.dialog_empty, null);
        dialog.setContentView(emptyDialog);
        dialog.setCanceledOnTouchOutside(true);
        // A new popup is built against this dialog's window on each call, replacing any earlier
        // one held in mPopCost.
        mPopCost = setPoup(dialog.getWindow());

        final RelativeLayout rlay_pop = (RelativeLayout) emptyDialog.findViewById(R.id.rlay_poup);
        // The popup is shown only once the dialog is on screen, at the bottom with offsets 0 and
        // 40, after rlay_pop is emptied.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                rlay_pop.removeAllViews();
                mPopCost.show(rlay_pop, Gravity.BOTTOM, 0, 40);
            }
        });
        // Closing the popup also closes the host dialog, so no dimmed empty dialog is left behind.
        mPopCost.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private PopupBasic setPoup(Window window) {
        mCostPopView = View.inflate(this, R.layout.pop_berth_cost, null);
        // Width is the screen width less twice what setDip2px returns for 10; if it returns 30 on
        // a 1080 px screen, the width is 1020.
        int width = mScreenWidth - 2 * DataFormatUtil.setDip2px(ParkBerthDetailActivity.this, 10f);
        // This local shadows the field; the caller stores the returned popup in the field.
        PopupBasic mPopCost = new PopupBasic(window, mCostPopView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_pop_costdetail = (TextView) mCostPopView.findViewById(R.id.tv_pop_costdetail);
        // The text is whatever cost rule the presenter holds when the fee entry is tapped.
        tv_pop_costdetail.setText(mPresenter.getCostRule());
        mPopCost.setClickOutsideClose(true);
        //弹出/消失 动画
        mPopCost.setAnimation(R.style.mypopwindow_anim_style);
        mPopCost.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        return mPopCost;
    }

    /**
     * 点击事件注册
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_berth_pic:
                // Passes the stored picture name and domain, which stay null if displayBenthImg
                // has not run.
                Intent berthintent = new Intent(this, ParkShowBenthActivity.class);
                berthintent.putExtra("benthimg", mBenthImg);
                berthintent.putExtra("BENTH_IMG_DOMAIN_NAME", domainName);
                startActivity(berthintent);
                break;
            case R.id.ll_berth_delookmap:
                // Both location buttons go through the same permission and locate flow; only this
                // flag differs.
                isStartNav = false;
                ParkBerthDetailActivityPermissionsDispatcher.getPermissionWithCheck(this);
                UMAnalyzer.onEvent(mContext, "Nearby_offstreetdetail_route");
                break;
            case R.id.ll_berth_destartnavegation:
                isStartNav = true;
                ParkBerthDetailActivityPermissionsDispatcher.getPermissionWithCheck(this);
                UMAnalyzer.onEvent(mContext, "Nearby_offstreetdetail_navigate");
                break;
            case R.id.tv_berth_cost:
                ShowDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mPopCost != null && mPopCost.isShowing()) {
            mPopCost.hide();
        }
        finish();
    }

    //显示车位图片信息
    @Override
    public void displayBenthImg(String domainName, String picture) {
        mBenthImg = picture;
        this.domainName = domainName;

        // Passes the screen height and a width scaled to 361/640 of the screen width with integer
        // arithmetic; for example, a width of 1080 gives 1080*361/640 = 609.
        String url = MajorEx.getParkPic(domainName, picture, String.valueOf(mScreenHeight), String.valueOf(mScreenWidth * 361 / 640));
        DisplayImageOptions option = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnLoading(R.drawable.public_loading_yj_refresh)
                .showImageForEmptyUri(R.drawable.public_loading_yj_refresh)
                .showImageOnFail(R.drawable.home_parking_lot_details_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // All three outcomes switch the view to FIT_XY, so loaded, failed and cancelled images are
        // all stretched to fill it.
        ImageLoader.getInstance().displayImage(url, iv_berth_pic, option, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                setImageScale();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                setImageScale();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                setImageScale();
            }
        });
    }

    //设置车场图片scaleType
    private void setImageScale() {
        if (iv_berth_pic != null) {
            iv_berth_pic.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    //设置费用规则
    @Override
    public void setCostRuleUI(String cost) {
        // Writes only when mTvCost refers to a view; otherwise nothing happens.
        if (mTvCost != null) {
            mTvCost.setText(cost);
        }
    }


    //设置失败的ui
    @Override
    public void setFailUI() {
        // Both targets are null-checked because the popup text view exists only after the fee
        // popup has been opened once.
        if (tv_pop_costdetail != null) {
            tv_pop_costdetail.setText("暂无收费详情");
        }
        if (mTvCost != null) {
            mTvCost.setText("暂无收费详情");
        }
        // Also stops any spin and restores the default lot picture.
        resetBenthPic();
    }

    @Override
    public void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> activitydetails) {
        // Only the first entry's description is checked; if it is empty, the whole list is hidden
        // even when later entries have text.
        if (activitydetails == null || activitydetails.isEmpty() || TextUtils.isEmpty(activitydetails.get(0).discountdesc)) {
            viewLine.setVisibility(View.GONE);
            viewBenthFlow.setVisibility(View.GONE);
        } else {
            viewBenthFlow.setVisibility(View.VISIBLE);
            viewBenthFlow.addTextViewDrawble(this, activitydetails);
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示停车场详细收费信息
     */
    @Override
    public void setPriceData(ParkInfoModel.DataEntity   data) {
        // The charge rule text is set in both branches below.
        TextView chargerule=(TextView)findViewById(R.id.chargerule);
        chargerule.setText(data.getChargerule());
        // Source type "4" shows the rule as plain tips and keeps the tier indicator and price
        // hidden; any other value, including empty, builds the tiers.
        if (!TextUtils.isEmpty(data.plosourcetype) && TextUtils.equals("4", data.plosourcetype)) {
            mTvPayRuleTips.setVisibility(View.VISIBLE);
            mTvPayRuleTips.setText(data.getChargerule());
            mIndicatorView.setVisibility(View.INVISIBLE);
            mLayoutCostPrice.setVisibility(View.INVISIBLE);
        } else {
            tv_berth_vacantnum.setText(data.getRest());
            tv_berth_totalnum.setText(data.getTotal());
            tv_berth_deaddress.setText(data.getAddress());
            List<ParkInfoModel.DataEntity.TimepriceEntity> timeprice = data.getTimeprice();
            // A fresh list and a cleared indicator mean a repeated callback replaces the earlier
            // tiers rather than appending to them.
            mTimepriceEntity = new ArrayList<>();
            mIndicatorView.clearData();
            if (timeprice != null) {
                for (ParkInfoModel.DataEntity.TimepriceEntity entity : timeprice) {
                    String time = entity.getTime();
                    // A tier without a time is left out of both the list and the indicator, which
                    // keeps list index and indicator position equal.
                    if (time == null) {
                        continue;
                    }
                    mTimepriceEntity.add(entity);
                    // A time containing a number becomes an hour entry, so "2.0 h" gives "2"; a
                    // time with no digits is shown as it stands, with no unit.
                    String hour = parseDecimalFirst(time);
                    if(hour!=null){
                        mIndicatorView.addData(new IndicatorView.Data(hour, "小时"));
                    }else{
                        mIndicatorView.addData(new IndicatorView.Data(time, null));
                    }
                }
            }
            mTvPayRuleTips.setVisibility(View.GONE);
            // The indicator and the price row are shown only when at least one tier was added.
            if (!mIndicatorView.isEmpty()) {
                mIndicatorView.setVisibility(View.VISIBLE);
                mLayoutCostPrice.setVisibility(View.VISIBLE);
            } else {
                mIndicatorView.setVisibility(View.INVISIBLE);
                mLayoutCostPrice.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResult(int position, IndicatorView.Data data) {
        // The position indexes mTimepriceEntity directly, so the indicator must hold exactly one
        // entry per list element; setPriceData keeps only the entries it adds to the indicator, so
        // positions stay aligned.
        ParkInfoModel.DataEntity.TimepriceEntity entity = mTimepriceEntity.get(position);
        String price = entity.getPrice();
        String result = parseDecimalFirst(price);
        // Falls back to the raw price text when it contains no number.
        mTvCostPrice.setText(result == null ? price : result);
    }

    /**
     * Returns the first number in the string, formatted with at most two decimals and no trailing
     * zeros, or null if there is none; "3.50 yuan" gives "3.5" and "10.00" gives "10". The
     * argument must not be null, because Pattern.matcher needs a string.
     */
    private String parseDecimalFirst(String string) {
        String reg = "(\\d+(\\.\\d+)?)";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            String result = matcher.group();
            double v = Double.parseDouble(result);
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(v);
        }
        return null;
    }

    /**
     * 获取权限
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void getPermission() {
        // Reached through the dispatcher once coarse location is granted, either straight from the
        // button or from the permission result.
        TagUtil.showLogDebug("citys" + "getPermission");
        startLoc();
    }

    /**
     * The rationale step calls proceed at once, so the system prompt appears again with no
     * explanation first.
     */
    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showRationaleForCallPhone(PermissionRequest request) {
        request.proceed();
        TagUtil.showLogDebug("citys" + "showRationaleForCallPhone");
    }

    /**
     * A denial only shows a message; the tapped action is not carried out.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citys" + "showDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    /**
     * When the system will no longer prompt, the shared GPS dialog is shown instead.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showNeverAskForPhoneCall() {
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citys" + "showNeverAskForPhoneCall");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results must be forwarded; otherwise the dispatcher never sees request code 10 and the
        // tapped action never runs.
        ParkBerthDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //开始定位
    private void startLoc() {
        showMsg("开始定位您的位置");
        // Set before the request starts, so a location event posted during startLoc is already
        // accepted.
        isWaitingLoc = true;
        LocationHelper.getInstance().startLoc();
    }

    /**
     * Fires on location results posted with this tag while registered, but navigates only after a
     * tap on this screen asked for location, and ignores the city name.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityName) {
        if (!isWaitingLoc) return;
        // Cleared before navigating, so a second location post does not open another screen.
        isWaitingLoc = false;
        startNavi();
    }


    /**
     * 开始导航
     */
    public void startNavi() {
        if (isStartNav) {
            // Uses the last stored location rather than the event's payload: locInfo[0] is taken
            // as latitude and locInfo[1] as longitude, and a non-numeric value makes parseDouble
            // throw.
            String[] locInfo = SettingPreferences.getInstance().getLocInfo();
            LatLng start = new LatLng(Double.parseDouble(locInfo[0]), Double.parseDouble(locInfo[1]));
            LatLng end = new LatLng(Double.parseDouble(mNearInfo.getLatitude()), Double.parseDouble(mNearInfo.getLongitude()));
            // Opens external navigation through MapUtil with fixed start and end labels.
            MapUtil.openNavigation(start, end, "从这里开始", "到这里结束", this);
        } else {
            // The route-map branch builds the same two points as GpointInfo and opens
            // MapViewActivity.
            GpointInfo start = new GpointInfo();
            String[] locInfo = SettingPreferences.getInstance().getLocInfo();
            start.mLat1 = Double.parseDouble(locInfo[0]);
            start.mLon1 = Double.parseDouble(locInfo[1]);
            GpointInfo end = new GpointInfo();
            end.mLat1 = Double.parseDouble(mNearInfo.getLatitude());
            end.mLon1 = Double.parseDouble(mNearInfo.getLongitude());
            MapViewActivity.to(this, start, end);
        }
    }
}
