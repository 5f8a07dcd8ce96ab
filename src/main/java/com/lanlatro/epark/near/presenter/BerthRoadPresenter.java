/*
 * Feeds the road berth detail screen by fetching road details and the berth list of a section, and
 * handing each result to the view. Each request waits on a timer before the model call. It also
 * decides whether a logged-in user may start parking at a berth. Every request checks that the
 * activity is still alive, and checks again when results arrive, because the screen may have
 * closed in the meantime. Errors from the two data requests are swallowed, so the view only hears
 * about success. Parking state is shared through MainActivity.parkState, which reqParking reads
 * and overwrites.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.near.interfaces.BerthRoadContract;
import com.lanlatro.epark.near.model.BerthRoadModel;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.util.AppFunctionUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class BerthRoadPresenter extends BasePresenter<BerthRoadContract.IViewSub, BerthRoadModel> {
    public BerthRoadPresenter(Activity context, BerthRoadContract.IViewSub mView, BerthRoadModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * 刷新界面详情
     */
    public void refreshDetails(String id, String longitude, String latitude, String secid) {
        // Passes a delay of 0, so the timer does not hold the request back.
        reqRoadDetails(id, longitude, latitude, 0, secid);
    }

    /**
     * 请求车位详情数据
     */
    private void reqRoadDetails(final String id, final String longitude, final String latitude, long time, final String secid) {
        // Stops before building the chain when the activity is gone or finishing, so no request is
        // made for a dead screen.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        // The timer delays the model call by time milliseconds, and flatMap replaces the timer's
        // single tick with the details request.
        Observable<RoadDataModel> lObservable = Observable.timer(time, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<RoadDataModel>>() {
            @Override
            public Observable<RoadDataModel> call(Long aLong) {
                return mModel.reqRoadDetails(id, longitude, latitude, secid);
            }
        }).compose(RxUtils.<RoadDataModel>getScheduler(false, mView));

        Subscription subscribe = lObservable.onBackpressureLatest().subscribe(new BaseSubscriber<RoadDataModel>(mContext, mView) {
            // Both error hooks are empty overrides, so a failed details request shows nothing to
            // the user.
            @Override
            protected void onUserError(CommonException ex) {

            }

            @Override
            protected void onUnifiedError(CommonException ex) {

            }

            @Override
            protected void onUserSuccess(RoadDataModel res) {
                // Checked again because the response arrives asynchronously and the activity may
                // have finished meanwhile.
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                mView.handleDetailsData(res);
            }
        });
        rxManage.add(subscribe);
    }

    /**
     * 刷新区间
     */
    public void refreshSection(String sectionId, String comid) {
        reqBerthList(sectionId, comid, 0);
    }

    /**
     * Uses the same timer-then-request chain as reqRoadDetails, here for the berth records of a
     * section.
     */
    private void reqBerthList(final String sectionId, final String comid, long time) {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        Observable<ResBerthRecord> lObservable = Observable.timer(time, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .flatMap(new Func1<Long, Observable<ResBerthRecord>>() {
                    @Override
                    public Observable<ResBerthRecord> call(Long aLong) {
                        return mModel.reqBerthList(sectionId, comid);
                    }
                }).compose(RxUtils.<ResBerthRecord>getScheduler(false, mView));

        Subscription subscribe = lObservable.subscribe(new BaseSubscriber<ResBerthRecord>(mContext, mView) {
            @Override
            protected void onUserError(CommonException ex) {

            }

            @Override
            protected void onUnifiedError(CommonException ex) {

            }

            @Override
            protected void onUserSuccess(ResBerthRecord res) {
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                //只取前三条
                if (res != null && res.data != null && res.data.size() > 3) {
                    for (int i = res.data.size() - 1; i >= 3; i--) {
                        res.data.remove(i);
                    }
                }
                mView.handleMonitorData(res);
            }
        });
        rxManage.add(subscribe);
    }

    /**
     * Skips the server check only when the cached state says not parked ("未停车"); in that case
     * the fast-park screen opens directly.
     */
    private void reqParking(final String berthCode) {
        if (MainActivity.parkState == null || !"未停车".equals(MainActivity.parkState.msg)) {
            // Asks the server for the current parking state, and the result also replaces the
            // shared MainActivity.parkState cache.
            Subscription subscribe = getPubModel().getParkingState().compose(RxUtils.<ParkingOrderInfoModel>getScheduler(false, mView)).subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                @Override
                protected void onUserError(CommonException ex) {
                    // Only user errors show their message. Unified errors are ignored.
                    mView.showMsg(ex.getMsg());
                }

                @Override
                protected void onUnifiedError(CommonException ex) {

                }

                @Override
                protected void onUserSuccess(ParkingOrderInfoModel resParkState) {
                    MainActivity.parkState = resParkState;
                    // With no parking records the user is free to park, so the fast-park screen
                    // opens for this berth with request code 1. Only the first record's parktype
                    // is checked after that: "1" means parking is already in progress, and any
                    // other value also opens fast park.
                    if (resParkState.parkdata == null || MainActivity.parkState.parkdata.size() == 0) {
                        FastParkActivity.build()
                                .setBerthCode(berthCode)
                                .to(mContext, 1);
                    } else if ("1".equals(MainActivity.parkState.parkdata.get(0).parktype)) {
                        //正在停车中
                        mView.showMsg("您已正在停车");
                        // Disables the apply button so a second parking session cannot be started
                        // from this screen.
                        mView.setBtnEnable(false);
                    } else {
                        FastParkActivity.build()
                                .setBerthCode(berthCode)
                                .to(mContext, 1);
                    }
                }
            });
            rxManage.add(subscribe);
        } else {
            FastParkActivity.build()
                    .setBerthCode(berthCode)
                    .to(mContext, 1);
        }
    }

    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }

    /**
     * 申请停车
     */
    public void toApplyPark(String berthCode) {
        // When AppFunctionUtil reports the user as not logged in, no parking check or navigation
        // happens.
        if (AppFunctionUtil.isNotLogin(mContext, 10)) {
            return;
        }
        reqParking(berthCode);
    }
}
