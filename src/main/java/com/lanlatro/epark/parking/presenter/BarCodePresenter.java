/*
 * Turns a scanned code into the next step. A charge pile code is looked up through the shared
 * PubModel. An order id or a berth code opens its screen directly and finishes the scanner
 * Activity. In the lookup, every outcome that does not leave the screen ends with onReqCompleted,
 * so the view learns the request is over.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.interfaces.ScanContract;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.ScanParkDetailActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;

import rx.Subscription;

/**
 * 扫码结果的处理：充电桩编号查桩信息，订单号进订单详情，泊位号进路边停车
 */
public class BarCodePresenter extends BasePresenter<ScanContract.IViewSub, IModel> {

    public BarCodePresenter(Activity context, ScanContract.IViewSub view, IModel model) {
        super(context, view, model);
    }

    /**
     * 查询充电桩信息，成功进申请充电页；失败提示后重新扫码
     */
    public void reqChargeInfo(String chargeCode) {
        // reqChargePileInfo is called on getPubModel(), not mModel, which is typed here only as
        // IModel. The second argument is the fixed string "2".
        Subscription subscription = getPubModel().reqChargePileInfo(chargeCode, "2")
                .compose(RxUtils.<ResChargePileInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResChargePileInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResChargePileInfo res) {
                        // A successful reply with no data is treated as a failure: the user gets a
                        // message and onReqCompleted is still called.
                        if (res.data != null) {
                            mView.toApplyChargePage(res.data);
                        } else {
                            mView.showMsg("获取信息异常");
                            mView.onReqCompleted();
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                        mView.onReqCompleted();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        // The base handler runs first and then onReqCompleted, so the completion
                        // callback follows whatever error display super produces.
                        super.onUnifiedError(ex);
                        mView.onReqCompleted();
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 扫到订单号：进订单详情缴费
     */
    public void toScanDetail(String orderId) {
        // The order id, a screen title and the value 4 are passed on. finish() then takes the
        // scanner off the back stack, so Back does not return to it.
        ScanParkDetailActivity.to(mContext, orderId, "扫码缴费", 4);
        mContext.finish();
    }

    /**
     * 扫到泊位号：进路边停车
     */
    public void toFastPark(String berthCode) {
        // The builder carries the berth code into FastParkActivity. As in toScanDetail, the
        // scanner is finished right after the new screen starts.
        FastParkActivity.build().setBerthCode(berthCode).to(mContext);
        mContext.finish();
    }
}
