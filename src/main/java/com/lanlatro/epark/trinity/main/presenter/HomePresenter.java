/*
 * Fetches the home screen's base info from the server and stores it in a static slot, which the
 * static feature checks and payment app id getters read. Each successful result is pushed into the
 * home configuration items and the view. A request starts through reqBaseInfo or
 * changeReqBaseInfo. On success, onRequestSuccess updates the shared state and items,
 * onRequestComplete notifies the view, and handleLoopReqBaseInfo schedules message 0 to repeat the
 * request every mLoopTimeMillis while road parking, parking lot or charging is available. A looped
 * response is applied again only when a server availability flag differs from the last values
 * recorded. onDestroy stops the loop and the order subscription.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.parking.ui.view.ParkToAddCarDialog;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.home.ui.activity.ChargingActivity;
import com.lanlatro.epark.trinity.main.interfaces.HomeContract;
import com.lanlatro.epark.trinity.main.model.HomeModel;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public class HomePresenter extends BasePresenter<HomeContract.IViewSub, HomeModel> {


    /**
     * Static, so the latest base info stays readable by the static helpers after this presenter is
     * gone. It is null until the first successful response.
     */
    private static BaseInfoModel sBaseInfoModel;
    /**
     * Kept apart from rxManage, so starting a base-info request does not cancel a pending
     * parking-order request, and the reverse.
     */
    private RxManage rxManage2 = new RxManage();

    private Set<String> carReqSet;

    ParkToAddCarDialog dialogToAddCar;
    /**
     * 需要循环更新的定时器
     */
    private Handler mLoopHandler;
    /**
     * These three fields hold the availability recorded after the last applied response. They are
     * stored from the hasX checks, which also need the local configuration switch, and are
     * compared against the raw server flags of looped responses.
     */
    private boolean mLastHasRoadParking = false;
    private boolean mLastHasParkingLot = false;
    private boolean mLastHasCharging = false;
    /**
     * The delay between looped requests, 60 000 ms by default. A new value takes effect from the
     * next message scheduled.
     */
    private long mLoopTimeMillis = 60 * 1000;
    private HomeConfigure mHomeConfigure;

    public HomePresenter(Activity context, HomeContract.IViewSub view, HomeModel model) {
        super(context, view, model);
        // The home configuration is read once here, and all item updates below go to this
        // instance.
        mHomeConfigure = Configurator.getConfigure().getHome();
    }

    public HomeConfigure getHomeConfigure() {
        return mHomeConfigure;
    }


    public static BaseInfoModel getBaseInfo() {
        return sBaseInfoModel;
    }

    public void setLoopTimeMillis(long millis) {
        mLoopTimeMillis = millis;
    }

    public static String getWecahtAppId() {
        BaseInfoModel baseInfoModel = getBaseInfo();
        // Returns null when no base info has loaded or the server sent no id.
        if (baseInfoModel != null && baseInfoModel.weixinappid != null) {
            return baseInfoModel.weixinappid;
        }
        return null;
    }

    public static String getAlipayAppId() {
        BaseInfoModel baseInfoModel = getBaseInfo();
        if (baseInfoModel != null && baseInfoModel.alipayappid != null) {
            return baseInfoModel.alipayappid;
        }
        return null;
    }

    /**
     * 是否支持Ecar三合一
     *
     * @return T:支持
     */
    public static boolean isTrinityEnable() {
        // Any stored base info counts as enabled, whatever its contents.
        return getBaseInfo() != null;
    }


    /**
     * 是否支持ecar路边停车
     *
     * @return T:支持
     */
    public static boolean hasRoadParking() {
        // Each feature needs the local switch, a stored base info and the server flag.
        // Short-circuiting keeps getBaseInfo() from being dereferenced while it is null.
        return Configurator.trinity().isSupportAndOpenRoadParking() && isTrinityEnable() && getBaseInfo().isRoadParking();
    }

    /**
     * 是否支持ecar场内停车
     *
     * @return T:支持
     */
    public static boolean hasParkingLot() {
        return Configurator.trinity().isSupportAndOpenParkingLot() && isTrinityEnable() && getBaseInfo().isParkingLot();
    }

    /**
     * 是否支持ecar充电
     *
     * @return T:支持
     */
    public static boolean hasCharging() {
        return Configurator.trinity().isSupportAndOpenCharging() && isTrinityEnable() && getBaseInfo().isCharging();
    }


    public void clear() {
        if (getBaseInfo() != null) {
            // The stored object is cleared in place, then reapplied as a non-loop success so the
            // items and view refresh from it.
            getBaseInfo().clear();
            onRequestSuccess(getBaseInfo(), false);
        }
    }


    public void reqSwitchContribute() {

        // Drops any earlier pending order request, so only the latest one reports back.
        rxManage2.clear();
        Subscription subscribe = getPubModel().getMebRoadParkingOrder()
                .compose(RxUtils.<ParkingOrderInfoModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel infoModel) {
                        //判断有无点击立即贡献的页面
                        boolean toCountDown = false;
                        // Every order marked for the contribute countdown opens its own countdown
                        // screen: two marked orders start two activities. The parking page opens
                        // only when none is marked.
                        for (ParkingOrderInfo info : infoModel.parkdata) {
                            if (info.isToContributeCountDown()) {
                                toCountDown = true;
                                Intent intent = new Intent();
                                intent.setClass(mContext, PayResultCountDownActivity.class);
                                PayResultInfo resultInfo = new PayResultInfo(info.freepaymessage, true);
                                if (info.countdown != null) {
                                    resultInfo.setCountdown(info.countdown);
                                }
                                intent.putExtra("PayResultInfo", resultInfo);
                                mContext.startActivity(intent);

                            }
                        }
                        if (!toCountDown) {
                            AppFunctionUtil.toParking(mContext);
                        }
                    }
                });
        rxManage2.add(subscribe);
    }


    public void reqBaseInfo() {
        // Stops any scheduled loop message and starts a normal, non-loop request.
        changeReqBaseInfo(false);
    }

    public void changeReqBaseInfo(boolean now) {
        // With now set to true, only the scheduled loop message is dropped and no request is sent,
        // so the loop stays paused until the next request succeeds.
        if (mLoopHandler != null)
            mLoopHandler.removeMessages(0);
        if (!now)
            reqBaseInfo(false);
    }

    private void reqBaseInfo(final boolean loop) {
        // Clears every subscription held in rxManage, including an earlier base-info request still
        // in flight.
        rxManage.clear();
        Subscription subscribe = getPubModel().getBaseInfoNew()
                .compose(RxUtils.<BaseInfoModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<BaseInfoModel>(mContext, mView) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The view learns before the request whether it is a looped refresh.
                        mView.onReqBaseInfo(loop);
                    }

                    @Override
                    protected void onUserSuccess(BaseInfoModel model) {
                        // Normal requests always apply the result. A looped one applies only on a
                        // change: if road parking was recorded as true and the server now says
                        // false, the data is applied again. onRequestComplete runs either way.
                        if (!loop || (mLastHasRoadParking != model.isRoadParking()
                                || mLastHasParkingLot != model.isParkingLot()
                                || mLastHasCharging != model.isCharging())) {
                            onRequestSuccess(model, loop);
                            // These are recorded after onRequestSuccess because the hasX checks
                            // read the base info it just stored.
                            mLastHasRoadParking = hasRoadParking();
                            mLastHasParkingLot = hasParkingLot();
                            mLastHasCharging = hasCharging();
                        }
                        onRequestComplete(model, true, loop);

                        // After a success, the pending loop message is replaced, so the next
                        // looped request is timed from this response.
                        handleLoopReqBaseInfo();
                    }

                    @Override
                    protected void onOtherNext(BaseInfoModel baseInfoModel) {
                        super.onOtherNext(baseInfoModel);
                        // A response the subscriber does not treat as success is reported to the
                        // view as a failure with no model.
                        onRequestComplete(null, false, loop);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        onRequestComplete(null, false, loop);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onRequestComplete(null, false, loop);
                    }
                });
        rxManage.add(subscribe);
    }

    private void handleLoopReqBaseInfo() {
        if (mLoopHandler == null) {
            // Created lazily on the first success. It is bound to the looper of the thread that
            // first calls this method.
            mLoopHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Checked each time the message fires, so the loop ends by itself once all
                    // three features are unavailable.
                    if (hasRoadParking() || hasParkingLot() || hasCharging()) {
                        if (msg.what == 0) {
                            // The next message is queued before the request, so the loop goes on
                            // even if that request fails.
                            mLoopHandler.sendEmptyMessageDelayed(0, mLoopTimeMillis);
                            reqBaseInfo(true);
                        }
                    } else {
                        mLoopHandler.removeMessages(0);
                    }
                    return false;
                }
            });
        }
        mLoopHandler.removeMessages(0);
        // Nothing is scheduled when no feature is available, so no loop runs at all.
        if (hasRoadParking() || hasParkingLot() || hasCharging()) {
            mLoopHandler.sendEmptyMessageDelayed(0, mLoopTimeMillis);
        }
    }


    private void onRequestSuccess(BaseInfoModel model, boolean loop) {
        // Stored first, because the steps below and the static checks read the base info through
        // getBaseInfo().
        sBaseInfoModel = model;

        handleFirstStop(model);

        HomeConfigure homeConfigure = getHomeConfigure();
        if (homeConfigure != null) {
            List<ItemConfigure> shortcutList = homeConfigure.getShortcutList();
            if (shortcutList != null && !shortcutList.isEmpty()) {
                // The dot on the arrears shortcut follows the server's arrear flag. It is changed
                // only when the shortcut list has that item.
                ItemConfigure itemConfigure = homeConfigure.getItemConfigure(shortcutList, "ITEM_HOME_PAYMENT_ARREARS"); // 欠费缴纳
                if (itemConfigure != null) {
                    itemConfigure.setShowDot(model.isArrear());
                }
            }
        }

        onHandleDataStart(model);

        // Missing values are saved as empty strings. Coupon support is saved as the openactivity
        // value, or empty when activities are off.
        SettingPreferences.getInstance().setBerthCodeType(TextUtils.isEmpty(model.berthcode) ? "" : model.berthcode);
        SettingPreferences.getInstance().setSupportCoupon(model.isOpenActivity() ? String.valueOf(model.openactivity) : "");
        ConfigInfo.setAutoPay(mContext, model.isautopay);
        mView.onOverBindPlatesCount(model.isOverBindPlates(), model.getMaxbind(), model.getBindcount());

        handleBindPlates(model.carinfo, model.carnumtip, model.isBind());

        // Each section shows only when its server flag is set and its list is non-empty; a set
        // flag with an empty list hides it.
        boolean b = (model.hasNews() && model.newsinfo != null && !model.newsinfo.isEmpty());
        handleNewsflash(model.newsinfo, b);

        b = (model.hasAct() && model.actinfo != null && !model.actinfo.isEmpty());
        handleAdvertising(model.actinfo, b);

        b = (model.hasArticle() && model.articleMap != null && !model.articleMap.isEmpty());
        handleInformation(model.articleMap, b);

        b = (model.hasBanner() && model.bannerMap != null && !model.bannerMap.isEmpty());
        handleBanner(model.bannerMap, b);


        onHandleDataComplete(model, loop);
    }

    private void onRequestComplete(BaseInfoModel model, boolean success, boolean loop) {
        mView.onRequestComplete(model, success, loop);

        // While road parking is unavailable, UpdateService is started with service 1 and null time
        // infos after every request, whether it succeeded or failed.
        if (!hasRoadParking()) {
            Intent intent = new Intent(mContext, UpdateService.class);
            intent.putExtra("service", 1);
            intent.putExtra("timeInfos", (Serializable) null);
            mContext.startService(intent);
        }
    }

    private void onHandleDataStart(BaseInfoModel model) {
        mView.onHandleDataStart(model);
    }

    private void onHandleDataComplete(BaseInfoModel model, boolean loop) {
        mView.onHandleDataComplete(model, loop);
    }


    private void handleFirstStop(BaseInfoModel baseInfoModel) {
        ResPromotionEntity respr = baseInfoModel.actresult;
        // The first-stop dialog is raised only when a promotion result exists and asks to be
        // shown.
        if (respr == null || !respr.isShowResultDialog()) return;
        mView.onHandleFirstStop(respr);
    }

    private void handleBanner(List<BannerMapInfo> bannerMap, boolean has) {
        if (getHomeConfigure() != null) {
            ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_BANNER");
            if (itemConfigure != null) {
                itemConfigure.setTag(bannerMap);
            }
        }
    }


    private void handleInformation(List<ArticleMapInfo> articleMap, boolean has) {
        if (getHomeConfigure() != null) {
            ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_INFORMATION");
            if (itemConfigure != null) {
                itemConfigure.setShow(has);
                itemConfigure.setTag(articleMap);
            }
        }
    }


    private void handleAdvertising(List<ActInfo> actinfo, boolean has) {
        if (getHomeConfigure() != null) {
            ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_ADVERTISING");
            if (itemConfigure != null) {
                itemConfigure.setShow(has);
                itemConfigure.setTag(actinfo);
            }
        }
    }

    private void handleNewsflash(List<NewsflashInfo> newsinfo, boolean has) {
        if (getHomeConfigure() != null) {
            ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_NEWSFLASH");
            if (itemConfigure != null) {
                itemConfigure.setShow(has);
                itemConfigure.setTag(newsinfo);
                // The head item gets a divider below it when there is no newsflash. Its divider is
                // only touched when the newsflash item exists.
                itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_HEAD");
                //无新闻则分割线为true
                if (itemConfigure != null)
                    itemConfigure.setSeparateDown(!has);
            }
        }
    }

    private void handleBindPlates(List<BindCarInfo> carinfo, String carnumtip, boolean bind) {
        if (getHomeConfigure() != null) {
            ItemConfigure itemConfigure = getHomeConfigure().getItemConfigure("ITEM_HOME_BIND_PLATES");
            if (itemConfigure != null) {
                // The bind-plates item is always shown, whatever the bind flag says. Its bundle
                // carries the car list under "list" and the tip under "tips".
                itemConfigure.setShow(true);
                itemConfigure.getBundle().putSerializable("list", (Serializable) carinfo);
                itemConfigure.getBundle().putString("tips", carnumtip);
            }
        }
    }


    @Override
    public void onDestroy() {
        // The loop is stopped first, so no message fires after destroy. Nulling the handler lets a
        // later success build a fresh one.
        if (mLoopHandler != null) {
            mLoopHandler.removeMessages(0);
            mLoopHandler = null;
        }
        if (rxManage2 != null)
            rxManage2.clear();

        super.onDestroy();
        if (dialogToAddCar != null && !dialogToAddCar.isShowing())
            dialogToAddCar.dismiss();
        dialogToAddCar = null;
    }


    /**
     * 跳转Ecar充电
     *
     * @param iView    IView
     * @param activity activity
     */
    public static void toCharging(IView iView, Activity activity) {
        UMAnalyzer.onEvent(activity, "Home_charge");

        // Stops here when the user is not logged in, after the analytics event has been sent.
        if (AppFunctionUtil.isNotLogin(activity, 10))
            return;
        // There are three outcomes. The charging switch off shows an optional prompt. The switch
        // on with charging available opens the charging page. The switch on without it opens the
        // scanner with SCAN_FROM_TYPE 3.
        if (Configurator.trinity().isSupportAndOpenCharging()) {
            if (HomePresenter.hasCharging()) {
                ChargingActivity.to(activity);
            } else {
                Bundle b = new Bundle();
                b.putInt("SCAN_FROM_TYPE", 3);
                AppFunctionUtil.openActivityWithBundle(activity, ScanActivity.class, b);
            }
        } else {
            if (Configurator.trinity().isShowNotOpenPrompt()) {
                iView.showMsg(activity.getString(R.string.tips_not_opened));
            }
        }
    }

}
