/*
 * Hosts the app's main screen: a bottom tab bar is built from the configured tab list, and
 * checking a tab swaps the matching fragment into the main container and sets the status bar
 * style. These overrides are hooks of BasisActivity, and initReq relies on the presenters that
 * initPresenter creates. After initData registers this object with RxBus, registration and promo
 * events reach the RxBusReact handlers. A successful update check leads to a storage permission
 * check through MainActivityPermissionsDispatcher, whose outcomes land on the annotated permission
 * methods here. Leaving by the back key takes two presses within 1.5 seconds.
 */
package com.lanlatro.epark.trinity.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MainConfigure;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.main.ui.fragment.HomeFragmentSub;
import com.lanlatro.epark.main.ui.fragment.MineFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkNearWebViewFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.UpdateApkPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.main.interfaces.MainContract;
import com.lanlatro.epark.trinity.main.model.MainModel;
import com.lanlatro.epark.trinity.main.presenter.MainPresenter;
import com.lanlatro.epark.trinity.utils.FragmentTabChanger;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.trinity.window.GuideWindow;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Description : Main主页面
 */
@RuntimePermissions
public class MainActivity extends BasisActivity<MainPresenter> implements
        MainContract.IViewSub, UpdateApkContract.IViewSub, RadioGroup.OnCheckedChangeListener {

    /**
     * Bottom tab bar. Each child RadioButton carries its tab flag as its tag, and onCheckedChanged
     * and changeTab both match on that tag.
     */
    @BindView(R.id.main_tab)
    RadioGroup mRadioGroup;
    /**
     * Center floating button. initNaviBar sets its image and makes a click check the second tab.
     */
    @BindView(R.id.bt_tab_center)
    ImageButton mCenterButton;

    /**
     * Created lazily by getFragmentTagChanger, so reach it through that getter rather than reading
     * this field directly.
     */
    private FragmentTabChanger mFragmentTabChanger;
    private boolean mCenterSelected = false;
    private PromotionPresenter mPromotionPresenter;
    private UpdateApkPresenter mUpdateApkPresenter;
    public DialogGPS mDialogGPS;

    /**
     * Result reported by the X5 core init callback. It stays false until that callback runs.
     */
    private boolean mUseX5;
    /**
     * Kept across promo events, so later events reuse this dialog instead of building a new one.
     */
    private ShareRechargeDialog mPromoDialog;

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            }
        }
    };

    /**
     * Intent extra that holds a tab flag. onNewIntent checks the tab whose tag equals it.
     */
    public static final String EXTRA_TAB_FLAG = "extra_tab_flag";

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_main;
    }

    @Override
    public void initPresenter() {
        // The main presenter goes into mPresenter, and the other two are added through addOtherPs
        // alongside it.
        mPresenter = new MainPresenter(this, this, new MainModel());
        mPromotionPresenter = new PromotionPresenter(this, this, new PubModel());
        mUpdateApkPresenter = new UpdateApkPresenter(this, this, new UpdateApkModel());
        addOtherPs(mPromotionPresenter);
        addOtherPs(mUpdateApkPresenter);
    }

    @Override
    protected void initData() {
        // Registering lets the RxBusReact methods below receive the events tagged for them.
        RxBus.getDefault().register(this);
        startService(new Intent(this, UpdateService.class));
        AppFunctionUtil.uploadUserLoc(mContext);
    }

    @Override
    public void initView() {
        // X5 init starts first, and its result arrives later through the callback.
        initX5Webview();

        mRadioGroup.setOnCheckedChangeListener(this);

        IntentFilter _IFScreenOff = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOffReceiver, _IFScreenOff);

        // Tabs come only from configuration. With no main configure, no tab is added and
        // initNaviBar is not called.
        MainConfigure configureMain = Configurator.getConfigure().getMain();
        if (configureMain != null) {
            String defaultTab = configureMain.getDefaultTab();
            List<ItemConfigure> configures = configureMain.getList();
            RadioButton defaultRb = null;
            // The null check on configures sits in the loop condition, so a null list adds
            // nothing.
            for (int i = 0; configures != null && i < configures.size(); i++) {
                ItemConfigure itemConfigure = configures.get(i);
                // A hidden item gets no button, but its index still counts for the i == 0 fallback
                // below.
                if (!itemConfigure.isShow()) {
                    continue;
                }
                String flag = itemConfigure.getFlag();
                RadioButton rb = addTabView(mRadioGroup, itemConfigure.getIcon(),
                        itemConfigure.getName(), flag);
                // A tab that matches defaultTab is checked at once and clears any pending
                // fallback; otherwise only the button at list index 0 becomes the fallback.
                // Example: take the list [home, near], both shown, with defaultTab "near". At i=0
                // home becomes defaultRb. At i=1 near is checked and defaultRb is reset to null,
                // so home is not checked afterwards.
                if (!TextUtils.isEmpty(defaultTab) && defaultTab.equals(flag)) {
                    rb.setChecked(true);
                    defaultRb = null;
                } else if (i == 0) {
                    defaultRb = rb;
                }
            }
            // Used only when no shown item matched defaultTab and the item at list index 0 was
            // shown.
            if (defaultRb != null) {
                defaultRb.setChecked(true);
            }
            initNaviBar();
        }
    }

    private void initX5Webview() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // arg0 reports whether the X5 core loaded.
                mUseX5 = arg0;
                Log.d("zpc", arg0 ? "X5 内核加载成功" : "X5 内核加载失败");
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }

    //加载浮动按钮的图片
    private void initNaviBar() {
        mCenterButton.setBackgroundResource(R.drawable.ic_park_center_new);
        // A click on the center button goes through selectParkNearIcon, the same as a direct check
        // of the second tab.
        mCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectParkNearIcon();
            }
        });
    }

    public void selectParkNearIcon() {
        // Expects the child at index 1 to be a RadioButton. Checking it fires onCheckedChanged,
        // which swaps in the fragment for that tab's tag.
        View radioButton = mRadioGroup.getChildAt(1);
        ((RadioButton)radioButton).setChecked(true);
        mCenterSelected = true;
    }

    //首页引导页
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guide shows at most once. The flag is cleared before the drawables are looked up, so
        // it stays off even when they are not found.
        SettingPreferences prefs = SettingPreferences.getInstance();
        if(prefs.hasGuideWindow()){
            prefs.setHasGuideWindow(false);
            int resId1 = ResourceManager.getDrawableId(this, "pic_guide_window_00");
            int resId2 = ResourceManager.getDrawableId(this, "pic_guide_window_01");
            // If either id is 0, the guide is skipped.
            if(resId1!=0 && resId2!=0){
                GuideWindow window = new GuideWindow(this);
                window.show(mRadioGroup,resId1,resId2);
            }
        }
    }

    @Override
    public void initReq() {
        super.initReq();
        // Both presenters come from initPresenter. A successful update check comes back through
        // getUpdateSuc.
        mPromotionPresenter.reqActShowList();
        mUpdateApkPresenter.reqAppUpdate(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String flag = intent.getStringExtra(EXTRA_TAB_FLAG);
        // A missing or empty flag leaves the current tab unchanged.
        if (flag == null || flag.isEmpty()) {
            return;
        }
        changeTab(flag);
    }

    //选中标记与flag相同的tab
    private void changeTab(String flag) {
        // Every button whose tag equals flag gets checked, and a flag with no match changes
        // nothing. A RadioGroup keeps only one button checked, so with duplicate tags the last
        // match wins.
        if (flag != null && !flag.isEmpty() && mRadioGroup != null) {
            int chindCount = mRadioGroup.getChildCount();
            for (int i = 0; i < chindCount; i++) {
                View view = mRadioGroup.getChildAt(i);
                if (view instanceof RadioButton) {
                    RadioButton rb = (RadioButton) view;
                    Object tag = rb.getTag();
                    if (flag.equals(tag)) {
                        rb.setChecked(true);
                    }
                }
            }
        }
    }

    //添加一个底部tab按钮
    private RadioButton addTabView(RadioGroup radioGroup, @DrawableRes int resId, String text, String tag) {
        LayoutInflater inflater = LayoutInflater.from(radioGroup.getContext());
        // Inflated with attachToRoot set to false, so the button can be added below with its own
        // layout params.
        RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.trinity_tab_main, radioGroup, false);
        radioButton.setText(text);
        radioButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        radioButton.setTag(tag);

        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置均分的关键属性
        lp.weight = 1;
        //设置Gravity
        lp.gravity = Gravity.BOTTOM;

        // Buttons are appended in call order, so they follow the configured list order. That is
        // why child index 1 in selectParkNearIcon is the second shown item.
        radioGroup.addView(radioButton, lp);

        return radioButton;
    }

    public FragmentTabChanger getFragmentTagChanger() {
        // Created once, bound to R.id.main_container, and reused for every tab switch.
        if (mFragmentTabChanger == null) {
            mFragmentTabChanger = new FragmentTabChanger(this, R.id.main_container);
        }
        return mFragmentTabChanger;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The tag is the flag string set in addTabView. Flags not listed in the switch fall to
        // default and leave the fragment unchanged.
        View rb = group.findViewById(checkedId);
        Object tag = rb.getTag();
        switch ((String)tag){
            case "TAB_MAIN_HOME":
                getFragmentTagChanger().change(HomeFragmentSub.class, (String)tag);
                ImmerseModeUtils.setStatusBarDarkMode(this, false);
                UMAnalyzer.onEvent(mContext, "Home_click");
                break;
            case "TAB_MAIN_NEAR":
                getFragmentTagChanger().change(ParkNearViewFragmentSub.class, (String)tag);
                //这个地图页面都是用深色模式
                ImmerseModeUtils.setStatusBarDarkMode(this, true);
                UMAnalyzer.onEvent(mContext, "Nearby_click");
                break;
            case "TAB_MAIN_SERVICE":
                // The service tab does not touch the status bar mode, so the mode set by the
                // previous tab stays.
                getFragmentTagChanger().change(ParkNearWebViewFragment.class, (String)tag);
                UMAnalyzer.onEvent(mContext, "Nearby_click");
                break;
            case "TAB_MAIN_MINE":
                getFragmentTagChanger().change(MineFragmentSub.class, (String)tag);
                //个人中心页面都用没有深色模式
                ImmerseModeUtils.setStatusBarDarkMode(this, false);
                UMAnalyzer.onEvent(mContext, "Me_click");
                break;
            default:
                break;
        }
    }

    //返回操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so exit alone decides whether to leave.
                exit();
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    /**
     * Milliseconds allowed between two back presses for the second press to exit.
     */
    private static final int INTERVAL = 1500;
    /**
     * Uptime of the last back press that showed the toast. It starts at 0.
     */
    private long mExitTime;

    public void exit() {
        long temp = SystemClock.uptimeMillis();
        // Example: a first press at uptime 10000 shows the toast and stores 10000. A press at
        // 11200 is only 1200 apart, not above 1500, so it leaves via ParkApplication.back. A press
        // at 12000 instead is 2000 apart and shows the toast again. Uptime does not count deep
        // sleep.
        if ((temp - mExitTime) > INTERVAL) {
            String appName = getResources().getString(R.string.app_name);
            String exitStr = getResources().getString(R.string.exit_app, appName);
            TagUtil.showToast(MainActivity.this, exitStr);
            mExitTime = SystemClock.uptimeMillis();
        } else {
            ParkApplication.getInstance().back(MainActivity.this);
        }
    }

    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_REGISTER_SUCC")
    public void handleRegisterAct(final ResPromotionEntity regiestEntity) {
        if (mRadioGroup != null) {
            // mRadioGroup is used only to post a 1000 ms delayed hand-off to the promotion
            // presenter. If the view is not bound, the event is dropped.
            mRadioGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPromotionPresenter.handleRegisterAct(mPubDialogHelper, regiestEntity);
                }
            }, 1000);
        }
    }

    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_MAIN_PROMO_DATA")
    public void handlePromoData(ResPromotionEntity res) {
        if (res != null) {
            showPromoDialog(res);
        }
    }

    @Override
    public void getUpdateSuc(ResAppUpdate res) {
        // The update result is not read here. Once storage access is granted, getStoragePermission
        // fetches it from mUpdateApkPresenter.
        MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(MainActivity.this);
    }

    @Override
    public void getUpdateFail(ResAppUpdate resAppUpdate) {

    }

    @Override
    public void getUpdateTimeOut() {

    }

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
    }

    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showRationaleForCallPhone(final PermissionRequest request) {
        // The location rationale proceeds at once, so the system prompt appears with no
        // explanation first.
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
        // Forwards the result so the dispatcher can route it by request code to the annotated
        // methods below.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void getStoragePermission() {
        TagUtil.showLogDebug("permi---getStoragePermission");
        Activity activity = MainActivity.this;
        // Shows the update dialog built from the update response stored in the presenter.
        AppUiUtil.showDialog(mUpdateApkPresenter.getResAppUpdate(), activity);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForStorage(final PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForStorage");
        // The positive callback asks again through request.proceed. The negative one calls
        // request.cancel, which ends in showDeniedForStorage.
        showSelectDialogTips("需要您授权SD卡权限","", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                request.proceed();
            }
        },new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                request.cancel();

            }
        },true,"","");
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

    public void showGPSDialog(Activity activity) {
    }

    /**
     * 分享停车优惠推手
     *
     */
    public void showPromoDialog(ResPromotionEntity entity) {
        // The dialog is built from the first entity. Later calls do not pass their entity in and
        // simply show the existing dialog again.
        if (mPromoDialog == null) {
            mPromoDialog = ShareRechargeDialog.createDialog(mContext, entity, "2");
        } else {
            mPromoDialog.show();
        }
        UMAnalyzer.onEvent(mContext, "Home_popup");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        if (mScreenOffReceiver != null) {
            unregisterReceiver(mScreenOffReceiver);
        }
    }

}
