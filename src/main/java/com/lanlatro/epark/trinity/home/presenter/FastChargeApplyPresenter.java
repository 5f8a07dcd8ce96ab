/*
 * Polls a fast-charge application every 6 seconds until the pile reports a status other than 2. It
 * then either opens the charging screen and finishes this Activity with RESULT_OK, or shows the
 * server message. Each request method clears rxManage first, so starting a new poll cancels the
 * old one. Any final status or user error clears it again, which stops the polling. carno and
 * cartype are stored through their setters, but neither request method reads those fields.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeApplyContract;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;
import com.lanlatro.epark.trinity.home.ui.activity.ChargingActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class FastChargeApplyPresenter extends BasePresenter<FastChargeApplyContract.IViewSub, FastChargeApplyModel> {

    /**
     * The most recent poll. Polls are stopped with rxManage.clear(), never through this field.
     */
    private Subscription subscribe;
    /**
     * Only reachable through getCarno and setCarno. The three-argument request uses its own carno
     * parameter instead.
     */
    private String carno;
    private String cartype;
    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }
    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }
    public FastChargeApplyPresenter(Activity context, FastChargeApplyContract.IViewSub mView, FastChargeApplyModel mModel) {
        super(context, mView, mModel);
    }

    public void reqApplyChargeInfo(final String chargeCode) {
        rxManage.clear();
        //每6秒轮询一次快充申请状态
        subscribe = Observable.interval(0L, 6L, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(true, mView))
                .flatMap(new Func1<Long, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Long aLong) {
                        return mModel.reqApplyCharge(chargeCode)
                                .compose(RxUtils.getScheduler(false, mView));
                    }
                })
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resChargePileInfo) {
                        //接口返回充电桩连接状态 2连接桩中 3连接桩成功
                        if (resChargePileInfo.status == 2) {
                            mView.setBtnTips("连接中", false);
                        } else {
                            // Clearing before navigation means no later tick sends another request
                            // once this Activity is finishing.
                            rxManage.clear();//清楚定时器
                            //状态码3启用充电界面
                            if (resChargePileInfo.status == 3) {
                                ChargingActivity.to(mContext);
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            } else {
                                mView.showMsg(resChargePileInfo.msg);
                            }
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // After the default handling, a user error stops polling for good. Trying
                        // again needs another reqApplyChargeInfo call.
                        super.onUserError(e);
                        rxManage.clear();
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * The same poll and status handling, except each request also sends the carno and cartype
     * arguments, which hide the fields of the same names.
     */
    public void reqApplyChargeInfo(final String chargeCode, final String carno, final String cartype) {
        rxManage.clear();
        //每6秒轮询一次快充申请状态
        subscribe = Observable.interval(0L, 6L, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(true, mView))
                .flatMap(new Func1<Long, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Long aLong) {
                        return mModel.reqApplyCharge(chargeCode,carno,cartype)
                                .compose(RxUtils.getScheduler(false, mView));
                    }
                })
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resChargePileInfo) {
                        //接口返回充电桩连接状态 2连接桩中 3连接桩成功
                        if (resChargePileInfo.status == 2) {
                            mView.setBtnTips("连接中", false);
                        } else {
                            // Any final status ends polling before the status decides between
                            // opening ChargingActivity and showing the message.
                            rxManage.clear();//清楚定时器
                            //状态码3启用充电界面
                            if (resChargePileInfo.status == 3) {
                                ChargingActivity.to(mContext);
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            } else {
                                mView.showMsg(resChargePileInfo.msg);
                            }
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        super.onUserError(e);
                        rxManage.clear();
                    }
                });
        rxManage.add(subscribe);
    }
}
