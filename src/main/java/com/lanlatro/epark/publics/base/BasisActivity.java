/*
 * Base screen for MVP activities. onCreate sets up the layout, view binding and a shared dialog
 * helper, then calls the subclass hooks initPresenter, initData, initView and initReq in that
 * order. onDestroy tears down the presenter, any extra presenters added through addOtherPs, the
 * view bindings and the RxBus registration. IView calls go to three places: loading and dialog
 * requests to PubDialogHelper, messages to one reused centered toast, and no-data states to an
 * optional ListNoDataView. The static fields for screen size and resumed activities are shared by
 * every subclass instance.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.IntRange;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synedex.mylibrary.StatusBarUtil;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.safe.AtyModule;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public abstract class BasisActivity<T extends BasePresenter> extends AppCompatActivity implements IView {

    /**
     * Uptime in milliseconds recorded by startPageDuration; 0 means no measurement is running.
     */
    private long UM_PAGE_DURATION = 0;

    //region ==============获取屏幕宽高=====================================================
    public static int mScreenWidth, mScreenHeight;

    /**
     * Measures the default display only while either static value is still 0, so the first
     * activity created fills both and later activities reuse them.
     */
    public void getScreenSize() {
        if (mScreenWidth == 0 || mScreenHeight == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            mScreenWidth = metric.widthPixels;  // 屏幕宽度（像素）
            mScreenHeight = metric.heightPixels;  // 屏幕高度（像素）
        }
    }
    //endregion

    //region ===============初始化==============================================================
    private Unbinder mUnbinder;
    protected Activity mContext;// 这是当前的上下文

    static {
        // Runs once when the class is loaded, before any subclass inflates a layout, so AppCompat
        // can inflate vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);//使矢量图生效
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if("qiandongnan".equals("nanjing")){
            //禁止截屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        }
        super.onCreate(savedInstanceState);
        ImmerseModeUtils.openImmerseStatusBar(this);// 开启全屏显示模式
        getScreenSize();
        setContentView();
        // Binding must come after setContentView because ButterKnife looks up views in the content
        // that was just set.
        mUnbinder = ButterKnife.bind(this);
        // mContext has to be assigned before initPubDialogHelper, which passes it to the helper's
        // constructor.
        mContext = this;
        initPubDialogHelper();
        // The presenter is created before initData, initView and initReq so those hooks can
        // already call into it.
        initPresenter();
        initData();
        initView();
        initReq();
        Log.i("okhttp","" + this);

    }

    /** 设置活动状态，避免重复点击 */
    protected void setEnableDelayed(final View view) {
        // The view is disabled at once and re-enabled 3000 ms later. The re-enable is skipped when
        // mContext was cleared in onDestroy or the activity is finishing, so the callback never
        // touches a dead screen.
        view.setClickable(false);
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.removeCallbacks(this);
                if (mContext != null && !mContext.isFinishing()) {
                    view.setClickable(true);
                    view.setEnabled(true);
                }
            }
        }, 3000);
    }


    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_01), 0);
    }

    protected void setStatusBarToWhite() {
        StatusBarUtil.setColor(this, Color.WHITE, 50);
    }
    //endregion

    public void setTitleTxet(String title) {

        // Only layouts that contain a head_title view are changed; on any other layout the call
        // does nothing.
        TextView txt_title = (TextView) findViewById(R.id.head_title);
        if (txt_title != null) {
            txt_title.setText(title);
        }
    }

    /**
     * Used by setContentView only when getLayoutView returns null.
     */
    public abstract int getLayoutId();

    public abstract void initPresenter();

    protected abstract void initData();

    public abstract void initView();

    //region ==============请求网络=====================================================
    public void initReq() {
    }
    //endregion

    //用于收集其他的presenter
    protected List<BasePresenter> otherPs;

    //region ==============Rxbus==================================================================
    public void initRxbus() {
        RxBus.getDefault().register(this);
    }

    public void initRxbus(Class aClass) {
        // If the given class is not this object's runtime class (for example, a parent class
        // passing its own class while a subclass instance runs), the two-argument register with
        // true is used. If the names match, it falls back to the plain registration.
        if (!aClass.getName().equals(getClass().getName())) {
            RxBus.getDefault().register(this, true);
        } else {
            initRxbus();
        }
    }

    /**
     * The list is created on first use. onDestroy calls onDestroy on each entry alongside
     * mPresenter.
     */
    protected void addOtherPs(BasePresenter p) {
        if (otherPs == null) {
            otherPs = new ArrayList<>();
        }
        otherPs.add(p);
    }
    //endregion

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
        // Added here and removed in onPause, so the list holds only activities that are currently
        // resumed.
        activities.add(this);
        UMAnalyzer.onActivityResume(this, getClass().getSimpleName());// 统计时长
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
        activities.remove(this);
        //友盟统计
        UMAnalyzer.onActivityPause(this, getClass().getSimpleName());
    }

    /**
     * Static and shared by all subclasses; this class changes it only from onResume and onPause.
     */
    public static List<Activity> activities = new ArrayList<>();

    public static String CITY = "";

    public static String[] locInfo = new String[2];


    public void startPageDuration(){
        UM_PAGE_DURATION = SystemClock.uptimeMillis();
    }

    public void stopPageDuration(){
        if(UM_PAGE_DURATION > 0){
            // The cast applies to the millisecond difference before integer division. A start at
            // 10000 ms and a stop at 13700 ms gives 3700 / 1000 = 3 seconds. Anything under 1000
            // ms gives 0, and no callback follows.
            int time = (int) (SystemClock.uptimeMillis() - UM_PAGE_DURATION) / 1000;
            if(time > 0){
                onPageDuration(time);
            }
        }
        // Resetting here means a second stop with no new start reports nothing.
        UM_PAGE_DURATION = 0;
    }

    /**
     * Empty hook for subclasses; it receives only whole seconds of at least 1.
     */
    protected void onPageDuration(@IntRange(from = 1, to = Integer.MAX_VALUE) int duration){}
    //-------------------------------------------设置界面----------------------------------------

    public void setContentView() {
        // A view returned by getLayoutView takes precedence; otherwise the resource from
        // getLayoutId is inflated.
        View layoutView = getLayoutView();
        if (layoutView != null) {
            super.setContentView(layoutView);
        } else {
            super.setContentView(getLayoutId());
        }
    }

    public View getLayoutView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPubDialogHelper.onDestroy();
        // mPresenter is set to null after its onDestroy so nothing later in this instance can
        // reach the destroyed presenter.
        if (null != mPresenter) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        if (otherPs != null) {
            for (BasePresenter p : otherPs) {
                p.onDestroy();
            }
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        unregisterRxbus();
        // With mContext cleared, showMsg, showMsgLong and the delayed re-enable in
        // setEnableDelayed do nothing from here on.
        mContext = null;
    }

    //region==========注销Rxbus===============================================================
    public void unregisterRxbus() {
        RxBus.getDefault().unregister(this);
    }
    //endregion

    protected T mPresenter;// 这是Presenter

    //-------------------------------------------设置界面显示-----------------------------------

    //region===================处理对话框===================================
    public PubDialogHelper mPubDialogHelper;

    private void initPubDialogHelper() {
        // Created in onCreate after mContext is set. Every loading and dialog method below
        // forwards to this one helper, so none of them may be called before onCreate.
        mPubDialogHelper = new PubDialogHelper(mContext);
    }


    @Override
    public void showLoading() {
        mPubDialogHelper.showLoading();
    }

    @Override
    public void dismissLoading() {
        mPubDialogHelper.dismissLoading();
    }

    public void showMsg(@StringRes int msg) {
        // Resolves the string resource and shows it through the short-message path.
        showMsg(getString(msg));
    }

    /**
     * One toast is cached and shared by showMsg and showMsgLong, so a new message replaces the
     * text in that toast instead of stacking new toasts.
     */
    private Toast mToast;
    TextView iostoastView;
    @Override
    public void showMsgLong(String msg) {
        if (mContext != null) {
            // A null or empty message is replaced by fixed fallback text, so the toast is never
            // blank.
            if (TextUtils.isEmpty(msg)) {
                msg = "接口异常，msg为空";
            }
            // On API 28 the cached toast is dropped, so a fresh one is built for every long
            // message on that version.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                mToast = null;
            }
            if (mToast == null) {
                // The plain toast made here is replaced below by one that uses the ios_toast
                // layout centered on screen.
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
                if("nanjing".equals("nanjing")){
                    LayoutInflater inflater=mContext.getLayoutInflater();
                    final View view = inflater.inflate(R.layout.ios_toast,null);
                    // Keeps a handle on the layout's TextView so later calls only change its text.
                    iostoastView=(TextView)view.findViewById(R.id.iostoast);
                    mToast = new Toast(mContext);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setView(view);
                    mToast.setGravity(Gravity.CENTER,0,0);
                }
            }
            if("nanjing".equals("nanjing")) {
                // The text goes into the TextView captured when the toast was built, so
                // iostoastView must be set whenever mToast is created.
                iostoastView.setText(msg);
            }else{
                mToast.setText(msg);
            }
            mToast.show();
        }
    }
    public void showMsg(@StringRes int msg, Object... formatArgs) {
        // Formats the string resource with the given arguments before showing it.
        showMsg(getString(msg, formatArgs));
    }

    @Override
    public void showMsg(String msg) {
        if (mContext != null) {
            if (TextUtils.isEmpty(msg)) {
                msg = "接口异常，msg为空";
            }
            // Unlike showMsgLong, this path keeps the cached toast on every API level, so a toast
            // first built here can later carry long messages too.
            if (mToast == null) {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);

                if("nanjing".equals("nanjing")) {
                    LayoutInflater inflater = mContext.getLayoutInflater();
                    final View view = inflater.inflate(R.layout.ios_toast, null);
                    iostoastView = (TextView) view.findViewById(R.id.iostoast);
                    mToast = new Toast(mContext);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setView(view);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                }
            }
            if("nanjing".equals("nanjing")) {
                iostoastView.setText(msg);
            }else {
                mToast.setText(msg);
            }
            mToast.show();
        }
    }


    @Override
    public void showOnlyMsgDialog(Object msg, String topTips, PubDialogHelper.PubDialogListener subCallBack, boolean canCancel) {
        mPubDialogHelper.showOnlyMsgDialog(msg, topTips, subCallBack, canCancel);
    }

    @Override
    public void showSelectDialog(Object msg, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr) {
        mPubDialogHelper.showSelectDialog(msg, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
    }

    @Override
    public void showSelectDialogTips(Object msg, String topTips, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr) {
        mPubDialogHelper.showSelectDialogTips(msg, topTips, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
    }

    @Override
    public void showSubmitDialog(Object msg, String topTips, String sureStr, PubDialogHelper.PubDialogListener subCallBack, boolean canCancel, boolean isSucc) {
        mPubDialogHelper.showSubmitDialog(msg, topTips, sureStr, subCallBack, canCancel, isSucc);
    }

    @Override
    public void reLogin(Context context, String msg) {
        if (context != null) {
            // The passed context is only checked for null; the re-login prompt is shown through
            // this activity's own helper.
            mPubDialogHelper.reLogin(msg);
        } else {
            TagUtil.showLogDebug("httpresponse 上下文为空");
        }
    }
    //endregion

    //region===================处理无数据===================================
    private ListNoDataView mBaseNoDataView;

    /**
     * @param view 设置默认的无数据view
     */
    public void setNoDataView(ListNoDataView view) {
        // Until a view is set, onNoData, onDataFail and onDataTimeOut do nothing.
        this.mBaseNoDataView = view;
    }

    /**
     * 如果无数据view不为空，设置无数据背景
     */
    @Override
    public void onNoData(String msg) {
        if (mBaseNoDataView != null) {
            // State 1 shows the view's preset content when it has one. The message is used only
            // when that content is empty, with null turned into an empty string.
            mBaseNoDataView.setContentState(1, TextUtils.isEmpty(mBaseNoDataView.content) ? (msg != null ? msg : "") : mBaseNoDataView.content);
        }
    }

    /**
     * @param msg 请求数据失败的文字
     */
    @Override
    public void onDataFail(String msg) {
        if (mBaseNoDataView != null) {
            // State 2 always shows the given message, with null turned into an empty string.
            mBaseNoDataView.setContentState(2, msg == null ? "" : msg);
        }
    }

    /**
     * @param msg 请求超时的文字
     */
    @Override
    public void onDataTimeOut(String msg) {
        if (mBaseNoDataView != null) {
            // Same as onDataFail but with state 3.
            mBaseNoDataView.setContentState(3, msg == null ? "" : msg);
        }
    }

    @Override
    public void hasNoDataCallback() {

    }
    //endregion

}
