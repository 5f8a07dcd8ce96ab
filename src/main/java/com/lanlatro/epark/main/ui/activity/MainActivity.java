/*
 * Hosts the app's five main tabs as fragments in one container and switches between them by hiding
 * every existing tab fragment and then adding or showing the chosen one inside a single
 * transaction. MainPresenter fetches news, parking state, balance and reservation data, and its
 * view callbacks forward the results to the parking fragment when it exists. The latest parking
 * order is kept in the static parkState. A connectivity receiver toggles a no-network banner and
 * re-requests parking state, and RxBus events trigger logout handling, registration promotions and
 * refreshes. Runtime permissions go through MainActivityPermissionsDispatcher, and storage
 * permission is checked before the update dialog is shown.
 */
package com.lanlatro.epark.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.DBPreferences;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.main.interfaces.MainContract;
import com.lanlatro.epark.main.model.MainModel;
import com.lanlatro.epark.main.presenter.MainPresenter;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkServiceFragment;
import com.lanlatro.epark.main.ui.fragment.ParkUserFragment;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.parking.ui.activity.RechargeSubFragment;
import com.lanlatro.epark.parking.ui.activity.SelectCityActivity;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.UpdateApkPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.GroupTabView;
import com.lanlatro.epark.view.PromptDialog;
import com.lanlatro.epark.view.dialog.FirstStopDialog;

import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

@RuntimePermissions
public class MainActivity extends BasisActivity<MainPresenter> implements GroupTabView.OnTabCheckedListener, MainContract.IViewSub, UpdateApkContract.IViewSub, View.OnClickListener {

    @BindView(R.id.groupTab)
    GroupTabView groupTab;

    /**
     * fragment管理
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Transaction currently being built: initView and onChecked each begin a fresh one, and
     * hideFragments and the isTab methods only queue operations on it, so they must run between
     * beginTransaction and commit.
     */
    private FragmentTransaction ft;
    /**
     * 标签页
     */
    private ParkingFragment parkFragment;
    /**
     * Tab fragment fields stay null until the tab is first shown or is found by tag in initView;
     * every use of them is null-checked for that reason.
     */
    private ParkUserFragment userFragment;
    public ParkNearViewFragment nearFragment;
    private ParkServiceFragment serviceFragment;
    private RechargeFragment rechargeFragment;

    /**
     * 2次返回退出APP的间隔时间
     */
    private long mExitTime;
    /**
     * Window in milliseconds within which a second back press exits the app; see exit().
     */
    private static final int INTERVAL = 1500;

    public DialogGPS dialogGPS;
    /**
     * 网络提示
     */
    private View netView;

    /**
     * 默认显示
     */
    private int checkId= R.id.tab1;
    private boolean showClock = false;

    private NetWorkStateRecevier mNetWorkStateRecevier;
    private PromotionPresenter promotionPresenter;
    private UpdateApkPresenter downApkPresenter;
    /**
     * Desc:提示出错
     */
    private PromptDialog errorDialog = null;

    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    public static final int REQ_SELECT_CITY = 6;
    /**
     * 默认不是停车状态
     */
    public static ParkingOrderInfoModel parkState = null;

    // 实时播报
    @Override
    public void setListNews(ResBaseList<ParkConsuInfo> newsInfos) {
        // News that arrives before the parking fragment is created is dropped.
        if (parkFragment != null)
            parkFragment.setListNews(newsInfos);
    }

    public void refreshMainData() {
        mPresenter.refreshMainData();
    }
    /**
     * 选择城市
     */
    private void openCityList() {
        // Opens the picker only when no city has been selected yet; its result comes back through
        // onActivityResult under REQ_SELECT_CITY.
        if (!CitySelectHelper.getDefault().isSelect()) {
            Intent intent = new Intent(MainActivity.this,
                    SelectCityActivity.class);
            MainActivity.this.startActivityForResult(intent, REQ_SELECT_CITY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MainPresenter(this,this,new MainModel());
        // The promotion presenter is registered with the base activity through addOtherPs
        // alongside the main presenter.
        promotionPresenter= new PromotionPresenter(this,this,new PubModel());
        addOtherPs(promotionPresenter);
    }

    @Override
    protected void initData() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 初始化订单标志状态
        DBPreferences.getInstance().setOrderFlag(false, false);
        // Registration lets the @RxBusReact methods at the end of this class receive bus events.
        RxBus.getDefault().register(this);
        startService(new Intent(this, UpdateService.class));
        // If coarse location is already granted, getPermission only logs; otherwise the dispatcher
        // shows the rationale or asks the system.
        MainActivityPermissionsDispatcher.getPermissionWithCheck(this);
        AppFunctionUtil.uploadUserLoc(mContext);
        // initReceiver can trigger setNetView, which dereferences netView, so the view is looked
        // up before the receiver is registered.
        netView = findViewById(R.id.rl_main_no_net);
        netView.setOnClickListener(this);
        initReceiver();
    }

    @Override
    public void initView() {
        groupTab.setOnTabCheckedListener(this);
        ft = fm.beginTransaction();
        // After the activity is recreated, fragments restored by the FragmentManager are found by
        // the same tags the isTab methods use, so they are reused and not added a second time.
        parkFragment = (ParkingFragment) fm.findFragmentByTag("park");
        userFragment = (ParkUserFragment) fm.findFragmentByTag("user");
        nearFragment = (ParkNearViewFragment) fm.findFragmentByTag("near");
        serviceFragment = (ParkServiceFragment) fm.findFragmentByTag("service");
        rechargeFragment = (RechargeFragment) fm.findFragmentByTag("recharge");
        // Every found fragment is hidden first, so only the starting tab is visible after the
        // commit.
        hideFragments();

        // Activity启动，首先显示需要的标签内容
        if("yanan".equals("nanjing")) {
            isTabNear();
            groupTab.checkTab(1);
        }else{
            isTabPark();
        }
        ft.commit();


        // 继续相关业务网络请求
        mPresenter.reqListNews();
        promotionPresenter.reqActShowList();
        // 先判断是否设置了此属性
        if (!LoginActivity.hasCheckVersion) {
            downApkPresenter =new UpdateApkPresenter(this,this,new UpdateApkModel());
            addOtherPs(downApkPresenter);
            downApkPresenter.reqAppUpdate(false);
        }
        test();
    }

    private void test() {
    }

    /**
     * 注册广播
     */
    private void initReceiver() {
        initRxbus();
        mNetWorkStateRecevier = new NetWorkStateRecevier();
        IntentFilter filter = new IntentFilter();
        // Connectivity-change broadcast; each delivery re-evaluates mobile and Wi-Fi state in
        // NetWorkStateRecevier.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetWorkStateRecevier, filter);
    }

    @Override
    public void getUpdateSuc(ResAppUpdate res) {
        // Storage permission is requested before the update dialog appears; the dialog itself is
        // shown from getStoragePermission once the permission is granted.
        MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(this);
    }

    @Override
    public void getUpdateFail(ResAppUpdate res) {

    }

    @Override
    public void getUpdateTimeOut() {
    }

    /**
     * 停车界面被覆盖处理
     */
    private void isTabPark() {
        // On first selection the fragment is added under the tag "park", which initView looks up;
        // on later selections it is only shown.
        if (parkFragment == null) {
            parkFragment = new ParkingFragment();
            ft.add(R.id.realtabcontent, parkFragment, "park");
        } else {
            ft.show(parkFragment);
        }
    }
    /**
     * 充值
     */
    private void isTabRecharge() {
        if (rechargeFragment == null) {
            // The field is typed RechargeFragment but holds a RechargeSubFragment instance.
            rechargeFragment=new RechargeSubFragment();
            ft.add(R.id.realtabcontent, rechargeFragment, "recharge");
        } else {
            ft.show(rechargeFragment);
        }
    }
    /**
     * 个人界面被覆盖处理
     */
    private void isTabUser() {
        if (userFragment == null) {
            userFragment = new ParkUserFragment();
            ft.add(R.id.realtabcontent, userFragment, "user");
        } else {
            ft.show(userFragment);
        }
    }
    /**
     * 更多界面被覆盖处理
     */
    private void isTabService() {
        if (serviceFragment == null) {
            serviceFragment = new ParkServiceFragment();
            ft.add(R.id.realtabcontent, serviceFragment, "service");
        } else {
            ft.show(serviceFragment);
        }
    }



    /**
     * 周边车位界面被覆盖处理
     */
    private void isTabNear() {
        if (nearFragment == null) {
            // The field is typed ParkNearViewFragment but holds a ParkNearViewFragmentSub
            // instance.
            nearFragment = new ParkNearViewFragmentSub();
            ft.add(R.id.realtabcontent, nearFragment, "near");
        } else {
            ft.show(nearFragment);
        }
    }
    /**
     * tab切换
     */
    @Override
    public void onChecked(int checkedId) {
        // The previous transaction is already committed, so each tab switch needs a new one. For
        // example, switching from tab1 to tab3 for the first time hides the parking fragment and
        // adds the service fragment under "service".
        ft = fm.beginTransaction();
        hideFragments();
        checkId = checkedId;
        showClock = false;
        switch (checkedId) {
            case  R.id.tab1:
                isTabPark();
                // Shows a promotion that was stored earlier while another tab was selected, then
                // refreshes parking, balance and reservation data for the parking tab.
                showFirstStop(firstStopResult);
                mPresenter.reqParking();
                mPresenter.reqBaseInfo();
                mPresenter.reqReservedInfo();
                break;
            case  R.id.tab2:
                isTabNear();
                break;
            case  R.id.tab3:
                isTabService();
                break;
            case  R.id.tab4:
                isTabUser();
                break;
            case  R.id.tab5:
                isTabRecharge();
                break;
            default:
                isTabPark();
                break;
        }
        ft.commit();
    }


    /*------------------------------------------------------*/

    /**
     * 标签页隐藏
     */
    private void hideFragments() {
        // Tabs that have never been opened have no fragment yet, so they are skipped.
        if (parkFragment != null) {
            ft.hide(parkFragment);
        }
        if (userFragment != null) {
            ft.hide(userFragment);
        }
        if (serviceFragment!= null) {
            ft.hide(serviceFragment);
        }
        if (nearFragment!= null) {
            ft.hide(nearFragment);
        }
        if (rechargeFragment!= null) {
            ft.hide(rechargeFragment);
        }
    }
    /**
     * 获取当前 有木有停车
     */
    public void requestParkState(Context context) {
        // The result arrives asynchronously in setStateData.
        mPresenter.reqParking();
    }
    // 获取停车状态的结果，尽量封装起来
    @Override
    public void setStateData(ParkingOrderInfoModel parkState) {
        // The value is stored in a static field, so it outlives this instance and is shared with
        // every reader of parkState, such as hasRoadAppPostOrder.
        MainActivity.parkState=parkState;
    }

    /**
     * 定时切换停车状态
     */
    public void getParkStateOnTime() {
        // Polling variant of the parking request, triggered by the bus action handled in
        // handleParkAction.
        mPresenter.reqPollingParking();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_main_no_net:
                // 打开系统设置页面
                Intent netIntent = new Intent(Settings.ACTION_SETTINGS);
                this.startActivity(netIntent);
                break;
        }
    }

    /**
     * 网络监听
     */
    private class NetWorkStateRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null) {
                //判断是否联网
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // The banner appears only when both NetworkInfo objects exist and neither is
                // connected. If either is null, for example on a device with no mobile network
                // type, the else branch hides the banner and refreshes the parking state.
                if (mobNetInfo != null && wifiNetInfo != null
                        && !mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                    setNetView(true);
                } else {
                    setNetView(false);
                    requestParkState(null);
                }
            }
        }
    }
    @Override
    public void setNetView(boolean isVisible) {
        // VISIBLE shows the banner; GONE removes it from the layout.
        netView.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the first-stop dialog and unregisters the receiver registered in initReceiver.
        if(firstStopDialog!=null) firstStopDialog.onDestroy();
        if (mNetWorkStateRecevier != null) {
            unregisterReceiver(mNetWorkStateRecevier);
        }
    }
    /**
     * 退出app
     */
    public void exit() {
        // Example: a press at t=0 shows the toast and stores 0. A press at 1200 ms gives 1200 ≤
        // 1500, so the app exits. A press at 2000 ms instead shows the toast again and restarts
        // the window.
        if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
            TagUtil.showToast(this, this.getResources().getString(R.string.exit_app,getResources().getString(R.string.app_name)));
            mExitTime = System.currentTimeMillis();
        } else {
            ParkApplication.getInstance().exit(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取余额、停车状态和预约信息
          mPresenter.reqBaseInfo();
        mPresenter.reqParking();
        mPresenter.reqReservedInfo();
    }

    /**
     * 选择城市重启App
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A confirmed city choice exits the app through the application object and closes this
        // activity; cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_SELECT_CITY:
                    ParkApplication.getInstance().exit(this);
                    finish();
                    break;
            }
        }
    }

    private FirstStopDialog firstStopDialog;
    private ResPromotionEntity firstStopResult;
    /**
     * 南京分包版 展示 抢停位活动
     */
    @Override
    public void showFirstStop(ResPromotionEntity actresult) {
        if("renqiu".equals("nanjing")&&actresult!=null){
            // The dialog shows only while the parking tab is active and its fragment exists.
            // Otherwise the entity is kept in firstStopResult, and onChecked shows it when tab1 is
            // selected.
            if(parkFragment!=null&&checkId==R.id.tab1){
                if(!isFinishing()){
                    firstStopResult=null;
                    if(firstStopDialog==null){
                        // The dialog is built once from the first entity it receives and is reused
                        // after that, so later entities do not rebuild it.
                        firstStopDialog= FirstStopDialog.createDialog(MainActivity.this,actresult);
                    }
                    if(!firstStopDialog.isShowing()){
                        firstStopDialog.show();
                    }
                }
            }else{
                firstStopResult=actresult;
            }
        }
    }

    /**
     * 弹窗显示
     */
    @Override
    public void showNetError() {
        // A non-null errorDialog means a prompt is already up, so repeated calls do nothing until
        // a button clears the reference.
        if (errorDialog == null) {
            errorDialog = new PromptDialog(this);
            // The dialog is shown before its child views are looked up, because a Dialog builds
            // its content when it is first shown.
            errorDialog.show();
            errorDialog.setCanceledOnTouchOutside(false);
            // 两个按钮三个响应事件：左右两个按钮，点击其他信息不会消失。
            Button dialogCal = (Button) errorDialog.findViewById(R.id.prompt_cal);
            Button dialogbut = (Button) errorDialog.findViewById(R.id.prompt_sub);
            // Only the confirm button is visible; both buttons dismiss the dialog and clear the
            // field so the next error can show it again.
            dialogbut.setVisibility(View.VISIBLE);
            dialogCal.setVisibility(View.GONE);
            dialogbut.setText(mContext.getString(R.string.warm_prompt_i_know));
            dialogCal.setTextColor(getResources().getColor(R.color.theme_01));
            dialogCal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
            dialogbut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
                ((TextView) errorDialog.findViewById(R.id.prompt_text)).setText("系统已检测到您的网络出现异常，当前停车状态显示可能不正确，请检查手机网络！");
        }
    }

    public void setParkRed(boolean isRed){
        groupTab.setRed1Visible(isRed);
    }

    @Override
    public void setMongoliaLayer(boolean isParking) {

    }

    public boolean hasRoadAppPostOrder() {
        // With no known parking state, there is no road order to report.
        if (parkState == null) {
            return false;
        }
        return AppFunctionUtil.hasRoadAppPostOrder(parkState.parkdata);
    }

    @Override
    public void setRedFlag(int redFlag, boolean hasBackBill) {
        // 显示红点
        if (parkFragment != null)
            parkFragment.setRedImg(redFlag, hasBackBill);
    }

    /**
     * @param userMoney 设置用户余额显示
     */
    @Override
    public void setUserMoney(String userMoney) {
        if (parkFragment != null)
            parkFragment.setUserMoney();
    }

    /**
     * 停车成功关闭路内倒计时
     */
    @Override
    public void closeCountText() {
        if (parkFragment != null)
            parkFragment.closeRoadCountText();
    }

    private void hideGroupTabs() {
        groupTab.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Consumes the back key so that leaving the app goes through the double-press check in
        // exit().
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        } else
            return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
    }

    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showRationaleForCallPhone(PermissionRequest request) {
        // The location rationale continues straight to the system request without showing any UI.
        request.proceed();
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        showGPSDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call the matching annotated method for the
        // request code.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void getStoragePermission() {
        TagUtil.showLogDebug("permi---getStoragePermission");
        // Shows the update dialog using the response the update presenter stored when its request
        // succeeded.
        AppUiUtil.showDialog(downApkPresenter.getResAppUpdate(), MainActivity.this);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForStorage(final PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForStorage");
        // Lets the user either continue to the system storage prompt or cancel it, which reports a
        // denial.
        showSelectDialogTips("需要您授权SD卡权限", "", new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        request.proceed();
                    }
                },
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        request.cancel();
                    }
                }, true, "", "");
    }
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForStorage() {
        TagUtil.showLogDebug("permishow--showDeniedForStorage");
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForStorage() {
        TagUtil.showLogDebug("permi---showNeverAskForStorage");
        showGPSDialog(this);
    }

    public  void showGPSDialog(final  Activity context) {
    }
    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean isLogin) {
        // On logout, parking state is cleared at once, and 300 ms later the presenter handles
        // empty polling data on the scheduler supplied by RxUtils.
        if (!isLogin) {
            Observable.timer(300, TimeUnit.MILLISECONDS).compose(RxUtils.getScheduler(false, MainActivity.this))
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mPresenter.handlePollingData(null);
                        }
                    });
            mPresenter.notPaking();
        }
    }

    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_REGISTER_SUCC")
    public void handleRegisterAct(final ResPromotionEntity regiestEntity) {
        if (groupTab != null) {
            // Waits one second before passing the registration promotion to the presenter together
            // with the shared dialog helper.
            groupTab.postDelayed(new Runnable() {
                @Override
                public void run() {
                    promotionPresenter.handleRegisterAct(mPubDialogHelper, regiestEntity);
                }
            }, 1000);
        }
    }

    @RxBusReact(clazz = String.class, tag = "CONSTANT_FLAG_PARK_ACTION")
    public void handleParkAction(String parkAction) {
        // Three action strings are handled: one runs polling, one refreshes all main data one
        // second after a successful park, and one re-requests only the parking state.
        if ("com.szchmtech.parkingfee.services.acition".equals(parkAction)) {
            getParkStateOnTime();
        } else if ("com.lanlatro.epark.pub.park.success.acition".equals(parkAction)) {
            if (netView != null) {
                netView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TagUtil.showLogDebug("停车成功，开始刷新");
                        refreshMainData();
                    }
                }, 1000);
            }
            TagUtil.showLogDebug("PARK_SUCCESS_ACTION");
        } else if ("com.lanlatro.epark.pub.park.park.refresh.acition".equals(parkAction)) {
            // 全局也要刷新的广播
           mPresenter.reqParking();
        }
    }
}
