/*
 * Presenter for a payment screen: it sends payment requests through the model (overdue fees, berth
 * reservations, renewals, month cards, password-free payment) and then either reports the outcome
 * directly or hands the server response to a payment SDK. The SDK paths are the Alipay helper, a
 * WeChat PayReq, or a renbenix PayTask run on a background thread. Most outcomes end in payResult,
 * which reads the host activity's INTENT_FROM_FLAG extra to pick a message, a dialog, setResult
 * plus finish, or a result or countdown activity. Password-free requests store orderInfo and
 * resRechargeMoney, which toPayResultCountDownActivity later reads. Each subscription is added to
 * rxManage, and onDestroy unregisters the Alipay receiver if one was registered.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.wxapi.AliPayHelper;
import com.lanlatro.epark.wxapi.WechatPayHelper;
import com.renbenix.sdk.app.PayResultStatus;
import com.renbenix.sdk.app.PayTask;
import com.renbenix.sdk.model.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.Subscription;

/**
 * 支付
 */

public class PayPresenter extends BasePresenter<PayContract.IViewSub, PayModel> {

    /**
     * Created lazily by getAliPayHelper, or eagerly by the constructor for PayActivity views. Its
     * broadcast registration is tied to mContext and is undone in onDestroy.
     */
    private AliPayHelper mAliPayHelper;
    /**
     * Created lazily by getWechatPayHelper on the first WeChat payment and reused afterwards.
     */
    private WechatPayHelper mWechatPayHelper;
    /**
     * Set only by the success handlers of parkFreePay, parkFreePay_gov and prepaymentparkFreePay,
     * and never reset in this class. toPayResultCountDownActivity prefers its freepaymessage and
     * countdown over the message it is given, so a stored response also affects later countdown
     * launches from this presenter.
     */
    private ResRechargeSubMoney resRechargeMoney;
    /**
     * Stored before the password-free requests are sent. It is read only by getOrderIdStr to fill
     * the "refid" extra of the countdown page.
     */
    private ResOrderInfo orderInfo;


    /**
     * Only PayActivity views get the Alipay helper, and its receiver, at construction. Other views
     * get them lazily the first time a payment path calls getAliPayHelper or getWechatPayHelper.
     */
    public PayPresenter(Activity context, PayContract.IViewSub view, PayModel model) {
        super(context, view, model);
        if (view instanceof PayActivity) {//仅在支付页面注册支付宝广播
            getAliPayHelper();
        }
    }

    /**
     * Creates the helper once with toasts disabled and registers its broadcast receiver with a
     * ZFBCallBackImpl. Later calls return the same instance, so the receiver is registered at most
     * once per presenter.
     */
    private AliPayHelper getAliPayHelper() {
        if (mAliPayHelper == null) {
            mAliPayHelper = new AliPayHelper();
            mAliPayHelper.setShowToast(false).initBroadcast(mContext, new ZFBCallBackImpl());//动态注册 广播
        }
        return mAliPayHelper;
    }

    /**
     * Besides creating the WeChat helper on first use, this calls getAliPayHelper. That ensures
     * the receiver wired to ZFBCallBackImpl is registered before a WeChat request is sent, even
     * when the view is not a PayActivity.
     */
    private WechatPayHelper getWechatPayHelper() {
        if (mWechatPayHelper == null)
            mWechatPayHelper = new WechatPayHelper(mContext);
        getAliPayHelper();
        return mWechatPayHelper;
    }

    /**
     * Runs the cleanup before delegating to the base class.
     */
    @Override
    public void onDestroy() {
        // Unregistering is attempted only if the helper was ever created. Any exception is logged
        // and swallowed, so super.onDestroy still runs.
        if (mAliPayHelper != null) {
            try {
                mAliPayHelper.unReisterZhiFuRecei(mContext);
            } catch (Exception e) {
                TagUtil.showLogDebug("unregister zhifu receiver");
            }
        }
        super.onDestroy();
    }

    /**
     * 支付结果处理
     */
    void payResult(String msg, boolean isSuccess) {
        // A missing extra falls back to INTENT_FROM_FLAG_BACK, so an activity started without the
        // flag is treated as an overdue payment. Analytics is logged before routing, because
        // routing may finish the activity.
        int intForFrom = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_BACK);

        payUMAnalyzer(intForFrom, msg, isSuccess);
        payResult(intForFrom, msg, isSuccess);
    }

    /**
     * Only the BACK, SCAN_BACK and OTHER_BACK origins log an event. Every other origin logs
     * nothing. The success flag picks between the paired event names.
     */
    private void payUMAnalyzer(int from, String msg, boolean isSuccess) {
        switch (from) {
            case PayActivity.INTENT_FROM_FLAG_BACK:
                UMAnalyzer.onEvent(mContext, isSuccess ? "Overdue_succeed" : "Overdue_failed");
                break;
            case PayActivity.INTENT_FROM_FLAG_SCAN_BACK:
            case PayActivity.INTENT_FROM_FLAG_OTHER_BACK:
                UMAnalyzer.onEvent(mContext, isSuccess ? "onbehalf_succeed" : "onbehalf_failed");
                break;
        }
    }

    /**
     * Routing by origin: SCAN_BACK and OTHER_BACK open PayResultActivity, and AUTO_PAY_POST opens
     * the countdown page. APPLY_CARD returns RESULT_SUCCESS or RESULT_FAILURE and finishes. All
     * other origins show the message on failure, or a dialog on success whose confirmation runs
     * payResultForDialog.
     */
    protected void payResult(int from, String msg, boolean isSuccess) {
        if (PayActivity.INTENT_FROM_FLAG_SCAN_BACK != from && PayActivity.INTENT_FROM_FLAG_OTHER_BACK != from) {
            if (PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST == from) {
                toPayResultCountDownActivity(msg, isSuccess);
            } else if (PayActivity.INTENT_FROM_FLAG_APPLY_CARD == from) {
                mContext.setResult(isSuccess ? PayActivity.RESULT_SUCCESS : PayActivity.RESULT_FAILURE);
                mContext.finish();
            } else {
                if (!isSuccess) {//失败
                    mView.showMsg(msg);
                } else {//成功
                    // The final false argument is passed through to the dialog helper unchanged.
                    // The follow-up action runs only from the dialog callback, not immediately.
                    mView.showOnlyMsgDialog(msg, "", new PubDialogHelper.PubDialogListener() {
                        @Override
                        public void callBack() {
                            payResultForDialog(from, msg, isSuccess);
                        }
                    }, false);
                }
            }
        } else {
            toPayResultActivity(msg, isSuccess);//跳转到支付结果页面
        }
    }

    /**
     * Called after the success dialog is confirmed. BACK returns RESULT_OK and finishes.
     * APPLY_PARK and RENEW_PARK first post the park-success notice and navigate to parking, then
     * return RESULT_OK and finish. Any other origin leaves the screen open.
     */
    protected void payResultForDialog(int from, String msg, boolean isSuccess) {
        if (PayActivity.INTENT_FROM_FLAG_BACK == from) {//逾期代付
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        } else if (PayActivity.INTENT_FROM_FLAG_APPLY_PARK == from || PayActivity.INTENT_FROM_FLAG_RENEW_PARK == from) {
            AppFunctionUtil.postParkSuccess();
            AppFunctionUtil.toParking(mContext);
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        }
    }

    /****************************************************************************************/
    /*********************************逾期罚款*******************************/
    /****************************************************************************************/
    /**
     * 滞纳金缴费
     */
    public void reqArrearsOwn(ParamPayModel model) {
        // Both outcomes go through payResult, so the server message and the exception message get
        // the same analytics and origin routing as SDK results.
        Subscription subscribe = mModel.reqArrearsPay(model)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        payResult(res.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        payResult(ex.getMsg(), false);
                    }
                });
        rxManage.add(subscribe);
    }


    /**
     * 滞纳金缴费(gov)
     */
    public void reqArrearsOwn_JZ(ParamPayModel model) {
        // Same flow as reqArrearsOwn, but it calls the model's gov endpoint.
        Subscription subscribe = mModel.reqArrearsPay_gov(model)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        payResult(res.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        payResult(ex.getMsg(), false);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 带入充值
     */
    public void reqBackChargeNum(ParamPayModel model) {
        // Does nothing when multiPayInfo is null. On success the response is handed to the SDK
        // chosen by select_type. Errors only show a message and skip payResult, so no failure
        // analytics is logged.
        if (model.multiPayInfo != null) {
            Subscription subscribe = mModel.reqChargeNum(model, "1")
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney res) {
                            handleCallPaySdk(model.multiPayInfo, res);
                        }

                        @Override
                        protected void onUserError(CommonException ex) {
                            mView.showMsg(ex.getMsg());
                        }
                    });
            rxManage.add(subscribe);
        }
    }

    /**
     * 执行微信支付
     */
    private void handlePayWX(ResRechargeSubMoney wechatResult) {
        // The returned appid is written into the static AliPayHelper.WECHAT_APP_ID before the
        // request is sent, so the value is shared by every user of that class. A null response
        // only shows a toast.
        if (wechatResult != null) {
            AliPayHelper.WECHAT_APP_ID = wechatResult.appid;
            PayReq req = getPayReq(wechatResult);
            getWechatPayHelper().sendPayReq(req);
        } else {
            TagUtil.showToast("支付失败");
        }
    }

    /**
     * Copies the server's signed fields into the WeChat request unchanged. packageValue is the
     * fixed "Sign=WXPay" string that the WeChat app-pay API expects.
     */
    private PayReq getPayReq(ResRechargeSubMoney entity) {
        PayReq req = new PayReq();
        req.appId = entity.appid;
        req.partnerId = entity.partnerid;
        req.nonceStr = entity.noncestr;
        req.prepayId = entity.prepayid;
        req.packageValue = "Sign=WXPay";
        req.sign = entity.wx_sign;
        req.timeStamp = entity.timestamp;
        return req;
    }

    /**
     * Receives the Alipay broadcast results. success sets RESULT_OK first, but payResult may call
     * setResult again (APPLY_CARD, or BACK after the dialog), and the later call decides the final
     * result.
     */
    private class ZFBCallBackImpl implements AliPayHelper.ZFBCallBack {

        @Override
        public void success() {
            mContext.setResult(Activity.RESULT_OK);
            payResult("支付成功", true);
        }

        @Override
        public void fail() {
            payResult("支付失败", false);
        }
    }

    /****************************************************************************************/
    /*********************************泊位预约*******************************/
    /****************************************************************************************/

    /**
     * 预定-泊位    提交预定操作
     */
    public void reqPreApply(String berthCode, String applyDuration, String vehicleType, String reComId, String afterDiscountMoney, String couponno, BindCarInfo carInfo) {
        // Uses getPubModel rather than mModel. Analytics is logged in both outcomes. Only success
        // goes through payResult, while a failure just shows the error.
        Subscription subscribe = getPubModel().reqParkApply(berthCode, applyDuration, vehicleType, reComId, afterDiscountMoney, couponno, carInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark res) {
                        UMAnalyzer.onEvent(mContext, "Park_succeed");
                        payResult(res.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        UMAnalyzer.onEvent(mContext, "Park_failed");
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 续期
     */
    public void reqApplyRenew(String berthCode, String applyDuration, String recomid) {
        // On success the flow goes through payResult. For the RENEW_PARK origin, that means the
        // dialog, then parking navigation and finish. Errors only show the message.
        Subscription subscribe = mModel.reqApplyRenew(berthCode, applyDuration, recomid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark res) {
                        payResult(res.msg, true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 泊位预约-托管预约-订单生成
     */
    public void reqPreEscrowApply(String berthCode, String applyDuration, String vehicletype, String escrowPrice, String applyType, String reComId, String couponno, BindCarInfo carInfo, MultiPayInfo multiPayInfo) {
        // Returns silently when the payment choice is not usable. On success, handleEscroPay
        // either completes directly or launches the chosen SDK.
        if (multiPayInfo.isUsable()) {
            Subscription subscribe = mModel.prepaymentParkingPay(berthCode, applyDuration, vehicletype, escrowPrice, applyType, reComId, couponno, carInfo, multiPayInfo)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney res) {
                            handleEscroPay(multiPayInfo, res);
                        }

                        @Override
                        protected void onUserError(CommonException ex) {
                            mView.showMsg(ex.getMsg());
                        }
                    });
            rxManage.add(subscribe);
        }
    }

    /**
     * 停车中订单支付
     */
    public void payOrderUnderway(String orderid, String comid, String berthcode, String issubstitute, String mebid, String applyType, String cartype, String carplate, String applyduration, String escrowPrice, MultiPayInfo multiPayInfo) {
        // Same gate and success handling as reqPreEscrowApply, applied to an order for a car that
        // is already parked.
        if (multiPayInfo.isUsable()) {
            Subscription subscribe = mModel.payOrderUnderway(orderid, comid, berthcode, issubstitute, mebid, applyType, cartype, carplate, applyduration, escrowPrice, multiPayInfo)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney res) {
                            handleEscroPay(multiPayInfo, res);
                        }

                        @Override
                        protected void onUserError(CommonException ex) {
                            mView.showMsg(ex.getMsg());
                        }
                    });
            rxManage.add(subscribe);
        }
    }

    /****************************************************************************************/
    /*********************************停车缴费*******************************/
    /****************************************************************************************/

    //免密支付请求
    public void parkFreePay(String payType, ResOrderInfo orderInfo) {
        // orderInfo is stored before the request so the countdown page can get its refid. The
        // response is stored before navigating, so its freepaymessage and countdown are what the
        // countdown page shows.
        this.orderInfo = orderInfo;
        Subscription s = mModel.parkFreePay(orderInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        resRechargeMoney = res;
                        handleAutoPayPost(payType, res.freepaymessage, true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(s);
    }


    /**
     * 免密支付请求(gov)
     */
    public void parkFreePay_gov(String payType, String carnum, ResOrderInfo orderInfo) {
        // Same as parkFreePay, except that the car number is also sent to the model's gov
        // endpoint.
        this.orderInfo = orderInfo;
        Subscription s = mModel.parkFreePay_gov(carnum, orderInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        resRechargeMoney = res;
                        handleAutoPayPost(payType, res.freepaymessage, true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(s);
    }

    /**
     * 泊位预约-免费预约-托管缴费
     */
    public void prepaymentparkFreePay(ResOrderInfo orderInfo, String escrowPrice, MultiPayInfo multiPayInfo) {
        // Proceeds only when the payment is a third-party one. Any other choice does nothing. On
        // success the stored response feeds the SDK dispatch rather than the countdown page, but
        // it stays stored for any later countdown launch.
        if (multiPayInfo.isThirdPay()) {
            //第三方支付
            this.orderInfo = orderInfo;
            Subscription s = mModel.prepaymentparkFreePay(orderInfo, escrowPrice, multiPayInfo)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney res) {
                            resRechargeMoney = res;
                            handleCallPaySdk(multiPayInfo, res);
                        }

                        @Override
                        protected void onUserError(CommonException ex) {
                            mView.showMsg(ex.getMsg());
                        }
                    });
            rxManage.add(s);
        }
    }

    /**
     * Same usable-gate and handleEscroPay flow as the reservation orders, applied to buying a
     * month card.
     */
    public void payMonthCardOrder(String monthcardid, String price, MultiPayInfo multiPayInfo) {
        if (multiPayInfo.isUsable()) {
            Subscription m = mModel.payMonthCardOrder(monthcardid, price, multiPayInfo)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney res) {
                            handleEscroPay(multiPayInfo, res);
                        }

                        @Override
                        protected void onUserError(CommonException ex) {
                            mView.showMsg(ex.getMsg());
                        }
                    });
            rxManage.add(m);
        }
    }

    /**
     * Renewal variant of payMonthCardOrder, which also sends the existing order, card type and
     * section ids.
     */
    public void payMonthCardOrderRenew(String monthcardid, String orderid, String cardtypeid, String sectionid, String price, MultiPayInfo multiPayInfo) {
        if (multiPayInfo.isUsable()) {
            Subscription m = mModel.payMonthCardOrderRenew(monthcardid, orderid, cardtypeid, sectionid, price, multiPayInfo)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResRechargeSubMoney res) {
                            handleEscroPay(multiPayInfo, res);
                        }

                        @Override
                        protected void onUserError(CommonException ex) {
                            mView.showMsg(ex.getMsg());
                        }
                    });
            rxManage.add(m);
        }
    }

    /**
     * With select_type "TYPE_OWN", the server response already completes the payment, so it goes
     * straight to payResult as a success. Any other type needs an SDK call.
     */
    protected void handleEscroPay(MultiPayInfo multiPayInfo, ResRechargeSubMoney res) {
        if ("TYPE_OWN".equals(multiPayInfo.select_type)) {
            payResult(res.msg, true);
        } else {
            handleCallPaySdk(multiPayInfo, res);
        }
    }

    /**
     * Dispatches on the exact select_type string. A value other than the three listed triggers
     * nothing: no SDK, no message and no payResult.
     */
    protected void handleCallPaySdk(MultiPayInfo multiPayInfo, ResRechargeSubMoney res) {
        if ("ITEM_PAY_ALIPAY".equals(multiPayInfo.select_type)) {
            getAliPayHelper().requestZhiFuSdk(mContext, res);
        } else if ("ITEM_PAY_WECHAT".equals(multiPayInfo.select_type)) {
            handlePayWX(res);
        } else if ("ITEM_PAY_SUNIN".equals(multiPayInfo.select_type)) {
            handleSUNIN(res);
        }
    }

    /**
     * The response's url field is used as the order string for PayTask.pay. The call runs on a new
     * thread, and its result comes back through mHandler.
     */
    private void handleSUNIN(ResRechargeSubMoney res) {
        String orderInfo = res.url;
        // This local orderInfo shadows the field of the same name. It holds only res.url, and the
        // field is not changed here.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mContext);
            PayResult result = alipay.pay(orderInfo, false);
            Log.i("msp", result + "");
            // what is set to 0, and mHandler does not check it. The whole PayResult object travels
            // in obj.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the presenter. Results are not passed through payResult, so no analytics and no
     * origin routing apply. Every outcome opens PayResultActivity with an empty message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = (PayResult) msg.obj;
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, PayResultActivity.class);
            // Success means that resultStatus equals the SDK's REQ_SUCCESS_CODE text. Any other
            // status, including null, is treated as a failure and also shows resultInfo in a
            // toast.
            if (TextUtils.equals(resultStatus, PayResultStatus.REQ_SUCCESS_CODE.getText())) {
                //支付成功
                PayResultInfo entity = new PayResultInfo("", true);
                intent.putExtra("PayResultInfo", entity);
                mContext.startActivity(intent);
            } else {
                //支付失败
                PayResultInfo entity = new PayResultInfo("", false);
                intent.putExtra("PayResultInfo", entity);
                mContext.startActivity(intent);
                Toast.makeText(mContext, resultInfo, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 查询余额
     */
    public void reqBalance() {
        // Only the success handler is overridden, so any error is handled by BaseSubscriberEx
        // itself. The balance goes to the view through handleBalance.
        Subscription subscribe = getPubModel().reqLimitRecharge()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResLimitRecharge>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResLimitRecharge res) {
                        handleBalance(res);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Forwards the balance field unchanged. A null res would throw here.
     */
    private void handleBalance(ResLimitRecharge res) {
        mView.handleUserBalance(res.balance);
    }

    /****************************************************************************************/


    private void handleAutoPayPost(String payType, String msg, boolean isSuccess) {
        //跳转-免密支付
        toPayResultCountDownActivity(msg, isSuccess);
    }

    /****************************************************************************************/
    /*********************************跳转支付结果*******************************/
    /****************************************************************************************/
    private void toPayResultActivity(String msg, boolean isSuccess) {
        // The fallback here is SCAN_BACK, unlike the BACK fallback in payResult. The origin flag
        // serves both as the startActivityForResult request code and as an extra, so with
        // OTHER_BACK the result page receives OTHER_BACK and also returns it as requestCode.
        int intForFrom = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_SCAN_BACK);
        Intent intent = new Intent(mContext, PayResultActivity.class);
        PayResultInfo resultEntity = new PayResultInfo(msg, isSuccess);
        intent.putExtra("PayResultInfo", resultEntity);
        intent.putExtra("INTENT_FROM_FLAG", intForFrom);

        mContext.startActivityForResult(intent, intForFrom);
    }

    /**
     * 跳转至支付倒计时页面
     */
    private void toPayResultCountDownActivity(String reMsg, boolean isSuccess) {
        // The request code is always AUTO_PAY_POST, whatever the real origin. Example: after
        // parkFreePay the stored freepaymessage replaces reMsg. After reqArrearsOwn with an
        // AUTO_PAY_POST origin and nothing stored, reMsg is shown with no countdown.
        int intForFrom = PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST;
        Intent intent = new Intent(mContext, PayResultCountDownActivity.class);
        PayResultInfo resultEntity = new PayResultInfo(resRechargeMoney != null ? resRechargeMoney.freepaymessage : reMsg, isSuccess);

        // The countdown is copied only when a response was stored and it carries one. Otherwise
        // the entity keeps its default.
        if (resRechargeMoney != null && resRechargeMoney.countdown != null) {//倒计时
            resultEntity.setCountdown(resRechargeMoney.countdown);
        }
        intent.putExtra("PayResultInfo", resultEntity);
        intent.putExtra("fromPay", true);
        intent.putExtra("refid", getOrderIdStr());

        mContext.startActivityForResult(intent, intForFrom);
    }

    /**
     * Returns an empty string when no order was stored or its orderid is null or empty. The refid
     * extra is therefore never null.
     */
    private String getOrderIdStr() {
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.orderid)) {
            return orderInfo.orderid;
        }
        return "";
    }

}
