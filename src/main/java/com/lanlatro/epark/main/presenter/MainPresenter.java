/*
 * Drives the main screen: it loads the parking state, news list, account data and reservation
 * hints, and turns them into view calls, RxBus posts and preference writes. refreshMainData fires
 * these requests together, and most of them return at once when no user is logged in. Parking
 * results go through handlePollingData, which stores them in parkState and updates the view. It
 * then either starts UpdateService with the current orders or, on the change from parking to not
 * parking, stops it and broadcasts an empty list. showPark carries that parking flag between
 * calls, and the static hasBacks is set from each account response.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.interfaces.MainContract;
import com.lanlatro.epark.main.model.MainModel;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.ui.view.ParkToAddCarDialog;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class MainPresenter extends BasePresenter<MainContract.IViewSub,MainModel> {

    /**
     * Last parking response, replaced on every successful parking request and read by isParking
     * and setOrderState.
     */
    private ParkingOrderInfoModel parkState;
    public static final int BACK_IF_HAS_ARR = 1;
    public static final int BACK_IF_PARK = 2;
    /**
     * Static, so it holds the value from the most recent account response across all instances;
     * true only when ifpark equals BACK_IF_PARK.
     */
    public static boolean hasBacks = false;
    private Set<String> carReqSet;
    /**
     * Holds isPayEnough as text from the last post-paid order that setAboutPay handled.
     */
    private String curMoneyEnough;
    /**记录显示停车时长*/
    private boolean showPark=false;

    public MainPresenter(Activity context, MainContract.IViewSub mView, MainModel model) {
        super(context, mView,model);
    }

    private void setUserMoney(String money) {
        mView.setUserMoney(money);
    }

    /**
     * Starts four independent requests; their results can arrive in any order and each one updates
     * its own part of the view.
     */
    public void refreshMainData() {
        reqParking();
        reqListNews();
        reqBaseInfo();
        reqReservedInfo();
    }

    private boolean isLogin(){
        return SettingPreferences.getInstance().isLogin();
    }


    public void reqReservedInfo() {
        if (!isLogin() || !"yichang".equals("nanjing")) {
            return;
        }

        Subscription subscribe = getPubModel().reqBookRecordForHint()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResReservedCancelInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedCancelInfo bean) {
                        handleReservedDatas(bean);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Always posts the booking state for the reservation countdown, but shows the cancellation
     * dialog only when the cancel list string is non-empty and differs from the one saved last
     * time. Saving it afterwards means each cancellation list is shown once. Example: saved "A",
     * received "A" gives no dialog; received "B" shows the dialog and then saves "B".
     */
    private void handleReservedDatas(ResReservedCancelInfo bean) {
        String lastCancelSring = SettingPreferences.getInstance().getLastCancelReserved();
        RxBus.getDefault().post(bean.getBookingState(), "RX_MAIN_RESERVED_COUNTING");
        String cancelSring = bean.getCancelListStr();
        if (TextUtils.isEmpty(cancelSring) || cancelSring.equals(lastCancelSring))
            return;
        // An empty hint from the server is replaced by a default apology saying the reservation
        // was cancelled because of a berth fault.
        bean.cancelhint = TextUtils.isEmpty(bean.cancelhint) ? "由于泊位故障，您的预约暂被取消，还请谅解！" : bean.cancelhint;
        mView.showOnlyMsgDialog(bean.cancelhint, "", null, true);
        SettingPreferences.getInstance().setLastCancelReserved(cancelSring);

    }

    public void reqBaseInfo(){
        if (!isLogin())
            return;
        Subscription subscribe = getPubModel().getBaseInfo()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<UserModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserModel bean) {
                        // Steps run in this order on success: auto-pay flag, then the balance
                        // (formatted for display, stored raw), red flags, berth code type, coupon
                        // support, hiding the network view, and finally the first-stop dialog.
                        ConfigInfo.setAutoPay(mContext, bean.isautopay);
                        handleToBindCar(bean);
                        String money = MathsUtil.formatMoneyData("" + bean.getBalance());
                        SettingPreferences.getInstance().setUserBalance("" + bean.getBalance());
                        setUserMoney(money);
                        handlerBacksData(bean);
                        handleBerthCodeType(bean);
                        handleHasCoupon(bean);
                        mView.setNetView(false);
                        handleFirstStop(bean);
                    }
                    @Override
                    protected void onUserError(CommonException e) {
                        // The network view is also hidden when the request fails with a user
                        // error.
                        mView.setNetView(false);
                    }
                });

        rxManage.add(subscribe);
    }

    private void handleFirstStop(UserModel bean) {
        final ResPromotionEntity firstStopInfo = bean.actresult;
        // Shows the first-stop dialog only when the response carries actresult and that result
        // asks for the dialog.
        if (firstStopInfo == null || !firstStopInfo.isShowResultDialog())
            return;
        mView.showFirstStop(firstStopInfo);
    }

    private void handleBerthCodeType(UserModel bean) {
        // An empty value is saved as an empty string, so a berth code type from an earlier
        // response does not linger.
        if (!TextUtils.isEmpty(bean.berthcodetype)) {
            SettingPreferences.getInstance().setBerthCodeType(bean.berthcodetype);
        } else {
            SettingPreferences.getInstance().setBerthCodeType("");
        }
    }

    private void handleHasCoupon(UserModel bean) {
        // Same rule as the berth code type: missing activity info overwrites the stored value with
        // an empty string.
        if (!TextUtils.isEmpty(bean.openactivity)) {
            SettingPreferences.getInstance().setSupportCoupon(bean.openactivity);
        } else {
            SettingPreferences.getInstance().setSupportCoupon("");
        }
    }

    private void handleToBindCar(UserModel bean) {
    }

    private void handlerBacksData(UserModel res) {
        if (BACK_IF_PARK == res.ifpark) {
            hasBacks = true;
        } else {
            hasBacks = false;
        }
        // The back red flag in ParkingFragment is shown only when ifhasarr equals BACK_IF_HAS_ARR.
        setRedFlag(ParkingFragment.BACK_RED_FLAG, BACK_IF_HAS_ARR == res.ifhasarr);
    }


    private void setRedFlag(int type, boolean isShow) {
        mView.setRedFlag(type, isShow);
    }

    ParkToAddCarDialog dialogToAddCar;

    @Override
    public void onDestroy() {
        // Base cleanup runs first; then the add-car dialog is dismissed if it is on screen, and
        // the reference is cleared.
        super.onDestroy();
        if(dialogToAddCar!=null&&dialogToAddCar.isShowing())
        dialogToAddCar.dismiss();
        dialogToAddCar=null;
    }

    public void reqListNews() {
        // Success passes the list, and both overridden error callbacks pass null, so the view is
        // told about failures as well.
        Subscription subscribe = getPubModel().reqListNews("1", "2", "1")
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBaseList<ParkConsuInfo>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<ParkConsuInfo> res) {
                        mView.setListNews(res);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.setListNews(null);
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        mView.setListNews(null);
                    }
                });

        rxManage.add(subscribe);
    }

    /**
     * Used for refreshes: the not-logged-in case, success, user errors and other errors each post
     * REFRESH_COMPLITE, with true only on success, so listeners learn the refresh ended.
     */
    public void reqParking() {
        if(!isLogin()) {
            RxBus.getDefault().post(false, "REFRESH_COMPLITE");
            return;
        }
        TagUtil.showLogDebug("reqParking");
        // onBackpressureLatest keeps only the newest parking state if results arrive faster than
        // they are consumed.
        Subscription subscribe = getPubModel().getParkingState().onBackpressureLatest()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext,mView) {

                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel bean) {
                        handlePollingData(bean);
                        RxBus.getDefault().post(true, "REFRESH_COMPLITE");
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                        RxBus.getDefault().post(false, "REFRESH_COMPLITE");
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        // The network error view is shown only while a parking timer is displayed.
                        if (showPark)
                            handleGetFail();
                        RxBus.getDefault().post(false, "REFRESH_COMPLITE");
                    }
                });

        rxManage.add(subscribe);
    }

    private void handleGetFail() {
        if(showPark) {
            TagUtil.showLogDebug("handleGetFail Get_Error");
            mView.showNetError();
        }
    }

    /**
     * Quiet variant for polling: user errors are ignored, other errors are only logged, and
     * REFRESH_COMPLITE is not posted.
     */
    public void reqPollingParking() {
        if (!isLogin())
            return;
        TagUtil.showLogDebug("PollingParking");

        Subscription subscribe = getPubModel().getParkingState()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel bean) {
                        handlePollingData(bean);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        handlePollingFail();
                    }
                });

        rxManage.add(subscribe);
    }

    /**
     * Stores the response, pushes it to the view, then branches on whether any order is active.
     * With none, the service is stopped, the to-park item and money-enough flag are reset, and
     * showPark is cleared after notPaking has read it. With orders, showPark is set and the orders
     * are counted forward and sent to UpdateService.
     */
    public void handlePollingData(ParkingOrderInfoModel resParkingData) {
        parkState = resParkingData;
        setOrderState();
        boolean hasGo = isParking();
        if (!hasGo) {
            notPaking();
            if (showPark) { }
            RxBus.getDefault().post(false, "RV_MAIN_ITEM_TO_PARK");
            RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
            showPark = false;
        } else {
            showTime();
            startParkService(parkState.parkdata);
        }
    }

    private void handlePollingFail() {
        if(showPark)
            TagUtil.showLogDebug("handlePollingFail Get_Error");
    }

    /**
     * An active order means parkdata is present and holds at least one entry.
     */
    private boolean isParking() {
        return parkState != null
                && parkState.parkdata != null
                && parkState.parkdata.size() > 0;
    }

    /**显示停车时长*/
    private void showTime() {
        showPark=true;
    }

    public void notPaking() {
        TagUtil.showLogError("notParking");
        stopParkService();
        // Checked before handlePollingData clears showPark, so handleNotPark runs only on the
        // change from parking to not parking.
        if (showPark)
            handleNotPark();
    }

    private void sendTimeInfos() {
        RxBus.getDefault().post(timeInfos,
                "com.lanlatro.epark.pub.times.acition.one.all.items.changenanjing");
    }

    private void setOrderState() {
        mView.setStateData(parkState);
    }

    /**
     * Orders last sent to UpdateService and over RxBus; replaced by the latest list, or by an
     * empty list when parking ends.
     */
    List<ParkingOrderInfo> timeInfos = new ArrayList<ParkingOrderInfo>();

    private void startParkService(List<ParkingOrderInfo> timeInfosCurr) {
        boolean isClickBayTime = false;
        if (timeInfosCurr != null) {

            for (ParkingOrderInfo timeInfo : timeInfosCurr) {
                boolean isPay = timeInfo.isPostPaid();
                if ("1".equals(timeInfo.parktype) && isPay && timeInfo.isApplyWayForApp()) {
                    setAboutPay(timeInfo);
                }

                // 非后付费且时长未开始时向下计，其余每次加一分钟
                if (!isPay && timeInfo.parktime <= 0) {
                    timeInfo.parktime -= 60;
                } else
                    timeInfo.parktime += 60;

            }

            if (timeInfosCurr.size() > 0) {
                isClickBayTime = true;
            }

            if (isClickBayTime) {
                // Only the first order decides the to-park item: a parktype other than "1" also
                // forces money-enough to true, while "1" leaves that flag to setAboutPay.
                if (!"1".equals(timeInfosCurr.get(0).parktype)) {
                    RxBus.getDefault().post(true, "IS_MONEY_ENOUGH");
                    RxBus.getDefault().post(true, "RV_MAIN_ITEM_TO_PARK");
                } else {
                    RxBus.getDefault().post(false, "RV_MAIN_ITEM_TO_PARK");
                }
            }

            timeInfos = timeInfosCurr;
            sendTimeInfos();
            Intent intent = new Intent(mContext, UpdateService.class);
            intent.putExtra("service", 1);
            // The cast requires the list object to implement Serializable; otherwise it throws
            // ClassCastException.
            intent.putExtra("timeInfos", (Serializable) timeInfos);
            mContext.startService(intent);
        }
    }

    private void setAboutPay(ParkingOrderInfo timeInfo) {
        // isPayEnough 为 "1" 表示余额充足
        curMoneyEnough = String.valueOf(timeInfo.isPayEnough);
        // Any value not equal to the string "1" posts false.
        boolean isPayEnough = "1".equals(timeInfo.isPayEnough);
        RxBus.getDefault().post(isPayEnough, "IS_MONEY_ENOUGH");

    }

    private void stopParkService() {
        Intent intent = new Intent(mContext, UpdateService.class);
        mContext.stopService(intent);
    }

    private void handleNotPark() {
        // Clears the stored orders and broadcasts the empty list, then closes the count text on
        // the view after a 100 ms timer.
        timeInfos = new ArrayList<>();
        sendTimeInfos();
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(RxUtils.getScheduler(false,mView))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                        mView.closeCountText();
                    }
                });
    }

}
