/*
 * Handles two road-parking actions for MainActivity's home screen: toggling an order's lock and
 * opening the pay-out flow for a parking order. reqLockCar sends a signed lockOrder request and,
 * on success, shows the server message and hands the view the flipped lock flag. reqSwithContribut
 * runs only when logged in; it fetches the current parking state and finds the order with the same
 * orderid. It then opens the detail page, the countdown page or a no-data page, depending on that
 * order. Both requests share one lazily made rxManage, which onDestroy clears before dropping
 * mContext and view.
 */
package com.lanlatro.epark.parking.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.activity.manage.home.HomeRoadSideView;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.AutonomyPayPostActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;

import java.util.Iterator;
import java.util.TreeMap;

import rx.Subscription;

/**
 * HomePagePresenter
 * 首页关于道路停车的控制
 *
 */
public class HomePagePresenter {
    private MainActivity mContext;
    private PubModel pubModel;
    private RxManage rxManage;
    //锁车请求的lock参数："2"或"1"
    private String isLockOrNot;
    private HomeRoadSideView view;

    public HomePagePresenter(MainActivity mContext, HomeRoadSideView view) {
        this.mContext = mContext;
        this.view = view;
    }


    //道路停车占道锁车
    public void reqLockCar(String orderid, final String isLockOrNotParam) {
        // rxManage is created here or in reqSwithContribut, whichever runs first, and both reuse
        // that one instance.
        if (rxManage == null) {
            rxManage = new RxManage();
        }
        // An order flag of "1" sends lock "2"; any other value, null included, sends "1".
        isLockOrNot = getOrderLockFlag(isLockOrNotParam) ? "2" : "1";
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "lockOrder");
        tMap.put("orderid", orderid);
        tMap.put("lock", isLockOrNot);
        // The keys must all be in the map before this call, and tMap is replaced by the returned
        // map, so the encoded map is what gets sent.
        tMap = MajorEx.securityKeyMethodEnc(tMap);

        //----- 创建网络请求并订阅
        ApiService service = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx);
        Subscription sub = service.reqLockCar(tMap).compose(RxUtils.<ResBase>getScheduler(true, mContext)).subscribe(new BaseSubscriber<ResBase>(mContext, mContext) {
            @Override
            protected void onUserSuccess(ResBase res) {
                // The view gets the reverse of the flag passed in, not the value sent: "1" becomes
                // "0" and anything else becomes "1"; the first argument is false on every success.
                String orderlock = getReverseOrderLock(isLockOrNotParam);
                TagUtil.showToast(mContext, res.msg);
                view.setLock(false, orderlock);
            }
        });
        rxManage.add(sub);
    }

    //订单锁车标识是否为"1"
    private boolean getOrderLockFlag(String orderlock) {
        // Calling equals on the literal makes a null flag count as not "1" instead of throwing.
        return "1".equals(orderlock);
    }

    //取反后的锁车标识
    private String getReverseOrderLock(String orderlock) {
        return getOrderLockFlag(orderlock) ? "0" : "1";
    }

    /**
     * Ends the requests still held in rxManage before the references are cleared, so no callback
     * arrives after this call to find mContext or view null.
     */
    public void onDestroy() {
        if (rxManage != null) {
            rxManage.clear();
        }
        this.mContext = null;
        this.view = null;
    }

    //推出条款支付
    public void reqSwithContribut(final ParkingOrderInfo fieldTimeInfo) {
        if (SettingPreferences.getInstance().isLogin()) {
            // rxManage is checked only when pubModel is first made; after that both stay non-null,
            // since onDestroy clears rxManage but never nulls it.
            if (pubModel == null) {
                pubModel = new PubModel();
                if (rxManage == null) {
                    rxManage = new RxManage();
                }
            }
            Subscription sub = pubModel.getParkingState().compose(RxUtils.<ParkingOrderInfoModel>getScheduler(true, mContext)).subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mContext) {
                @Override
                protected void onUserSuccess(ParkingOrderInfoModel resParkState) {
                    ParkingOrderInfo currOrderInfo = getCurrTimeInfo(resParkState, fieldTimeInfo);
                    toContributePaye(currOrderInfo);
                }

                @Override
                protected void onUserError(CommonException ex) {
                    // Only this user-level error path also refreshes park data; a unified error
                    // just shows the message.
                    AppFunctionUtil.refreshParkDataNow();
                    mContext.showMsg(ex.getMsg());
                }

                @Override
                protected void onUnifiedError(CommonException ex) {
                    mContext.showMsg(ex.getMsg());
                }
            });
            rxManage.add(sub);
        }
    }

    //从停车状态中查找与当前订单号相同的订单信息
    private ParkingOrderInfo getCurrTimeInfo(ParkingOrderInfoModel resParkState, ParkingOrderInfo fieldTimeInfo) {
        if (resParkState != null && resParkState.parkdata != null && !resParkState.parkdata.isEmpty()) {
            Iterator<ParkingOrderInfo> iterator = resParkState.parkdata.iterator();
            while (iterator.hasNext()) {
                ParkingOrderInfo info = iterator.next();
                if (fieldTimeInfo.orderid.equals(info.orderid)) {
                    return info;
                }
            }
        }
        return null;
    }

    //根据订单状态跳转到推出条款详情或倒计时页面
    private void toContributePaye(ParkingOrderInfo fieldTimeInfo) {
        // A null from getCurrTimeInfo lands here, so an order that is no longer in the parking
        // state is shown as finished.
        if (fieldTimeInfo == null || TextUtils.isEmpty(fieldTimeInfo.orderid)) {
            toContributeNoData("您的订单已完成");
        } else {
            Intent intent = new Intent();
            // The detail check wins when both hold; when neither holds, no page is opened.
            if (fieldTimeInfo.isToContributeDetail()) {
                intent.setClass(mContext, AutonomyPayPostActivity.class);
                intent.putExtra("orderid", fieldTimeInfo.orderid);
                intent.putExtra("timeinfo", fieldTimeInfo);
                mContext.startActivity(intent);
            } else if (fieldTimeInfo.isToContributeCountDown()) {
                intent.setClass(mContext, PayResultCountDownActivity.class);
                PayResultInfo resultEntity = new PayResultInfo(fieldTimeInfo.freepaymessage, true);
                // The countdown is copied only when present, and otherwise PayResultInfo keeps
                // whatever it holds by default.
                if (fieldTimeInfo != null && fieldTimeInfo.countdown != null) {
                    resultEntity.setCountdown(fieldTimeInfo.countdown);
                }
                intent.putExtra("PayResultInfo", resultEntity);
                mContext.startActivity(intent);
            }
        }
    }

    //推出条款自动结算没有数据提示
    public void toContributeNoData(String content) {
        // The message goes under "msgtips" to the same AutonomyPayPostActivity used for the
        // detail, with no orderid or timeinfo extras.
        Bundle bundle = new Bundle();
        bundle.putSerializable("msgtips", content);
        AppFunctionUtil.openActivityWithBundle(mContext, AutonomyPayPostActivity.class, bundle);
    }


}
