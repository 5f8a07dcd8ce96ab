/*
 * Loads an unpaid parking order's detail after a scan and decides whether to show the detail,
 * report a failure or go straight to payment. It also verifies or binds the order's plate to the
 * user. The loaded ScanDetailEntity is cached in a field, and reqVerCarNum and bindCarNum read its
 * orderInfo.carplate. Both therefore need a detail with non-null orderInfo to have been loaded
 * first. A PayPresenter can be attached and read back, but this class does not call it itself.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.ScanParkDetailContract;
import com.lanlatro.epark.parking.model.ScanParkDetailModel;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class ScanParkDetailPresenter extends BasePresenter<ScanParkDetailContract.IViewSub, ScanParkDetailModel> {
    /**
     * Last detail received; it is set on success and on user error, but not on unified error, and
     * stays null until the first response.
     */
    private ScanDetailEntity scanDetailEntity;
    public static final String FLAG_CONFIRMATION_BEFORE_PAYMENT_YES = "1";//确认订单后，再缴费
    public static final String FLAG_CONFIRMATION_BEFORE_PAYMENT_NO = "";//不确认订单，直接缴费

    private PayPresenter payPresenter;

    public void setPayPresenter(PayPresenter payPresenter){
        this.payPresenter=payPresenter;
    }

    public PayPresenter getPayPresenter(){
        return payPresenter;
    }

    public ScanParkDetailPresenter(Activity context, ScanParkDetailContract.IViewSub view, ScanParkDetailModel scanParkDetailModel) {
        super(context, view,scanParkDetailModel);
    }

    /**
     * The isconfirm flag picks the outcome. With the empty flag the detail is shown only for
     * billstate 1 or 3, so billstate 2 yields showDetailFail(res, false). With "1" the order
     * reaches onPaymentOrder. Any other value only caches the result. The last request argument
     * passed to the model is null.
     */
    public void reqTobePayiedOrderDetailById(final String orderid, final String isconfirm, String issubstitute) {
        Subscription subscription = getPubModel().reqTobePayiedOrderDetailById(orderid, isconfirm, issubstitute, null).compose(RxUtils.<ScanDetailEntity>getScheduler(true, mView)).subscribe(new BaseSubscriberEx<ScanDetailEntity>(mContext, mView) {
            @Override
            protected void onUserSuccess(final ScanDetailEntity res) {
                scanDetailEntity = res;
                if (FLAG_CONFIRMATION_BEFORE_PAYMENT_NO.equals(isconfirm)) {
                    if (res != null && res.orderInfo != null && (1 == res.orderInfo.billstate || 3 == res.orderInfo.billstate)) {
                        mView.showDetailInfos(res);
                    } else {
                        mView.showDetailFail(res, false);
                    }
                } else if (FLAG_CONFIRMATION_BEFORE_PAYMENT_YES.equals(isconfirm)) {
                    // The confirmation dialog is only shown for the listed areas
                    if (("yinan".equals("nanjing") || "jingzhou".equals("nanjing"))
                            && res != null && res.orderInfo != null) {
                        if (res.orderInfo.isShowDialog()) {
                            mView.showSelectDialog(res.orderInfo.selfCarnumTips, new PubDialogHelper.PubDialogListener() {
                                @Override
                                public void callBack() {
                                    mView.onPaymentOrder(res);
                                }
                            }, new PubDialogHelper.PubDialogListener() {
                                @Override
                                public void callBack() {

                                }
                            }, false, "确认", "取消");
                        } else {
                            mView.onPaymentOrder(res);
                        }
                    } else {
                        // Outside the area-specific check, the order goes straight to payment.
                        mView.onPaymentOrder(res);
                    }
                }
            }
            // A server-side error still carries a detail object, which is cached and shown as a
            // failure with the second flag false.
            @Override
            protected void onUserError(CommonException ex) {
                scanDetailEntity = (ScanDetailEntity) ex.getResObj();
                mView.showDetailFail(scanDetailEntity, false);
            }
            // Unified errors carry no detail, so the view gets null with the flag true and the
            // cached entity is kept.
            @Override
            protected void onUnifiedError(CommonException ex) {
                mView.showDetailFail(null, true);

            }
        });
        rxManage.add(subscription);
    }

    /**
     * Closes the host activity whether or not a detail was loaded and whatever its billstate.
     */
    public void toBack() {
        if (scanDetailEntity == null) {
            mContext.finish();
        } else {
            if (scanDetailEntity.orderInfo != null && 2 == scanDetailEntity.orderInfo.billstate) {
                mContext.finish();
            } else {
                mContext.finish();
            }
        }
    }

    public ScanDetailEntity getScanDetailEntity(){
        return scanDetailEntity;
    }

    /**
     * A verification result of 1 with data fills the plate from the order, marks it as not an
     * energy car and opens VeriCarPlateActivity for result with request code 6. A result of 1
     * without data does nothing, and any other result binds the plate directly. Uses
     * BaseSubscriber rather than BaseSubscriberEx.
     */
    public void reqVerCarNum() {
        Subscription subscription = getPubModel().reqVeriCar(scanDetailEntity.orderInfo.carplate).compose(RxUtils.<ResCarVeri>getScheduler(true, mView)).subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResCarVeri res) {
                if (1 == res.isveri) {
                    if (res.data != null) {
                        res.platenum = scanDetailEntity.orderInfo.carplate;
                        res.isEnergyCar = false;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("INTENT_FLAG_VER_DATA", res);
                        AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, bundle, 6);
                    }
                } else {
                    bindCarNum();
                }
            }
            @Override
            protected void onUserError(CommonException ex) {
                mView.showMsg(ex.getMsg());
            }
        });
        rxManage.add(subscription);
    }

    /**
     * Binds the cached order's plate with both boolean flags false and empty strings. On success
     * the view hides its bind prompt; on error it shows the message.
     */
    public void bindCarNum() {
        Subscription subscription = getPubModel().reqBindCar(scanDetailEntity.orderInfo.carplate, false, false, "", "").compose(RxUtils.<ResBase>getScheduler(true, mView)).subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResBase res) {
                mView.hideToBindCar();
            }
            @Override
            protected void onUserError(CommonException ex) {
                mView.showMsg(ex.getMsg());
            }
        });
        rxManage.add(subscription);
    }
}
