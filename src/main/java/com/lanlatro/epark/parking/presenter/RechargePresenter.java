/*
 * Validates a recharge amount against server-supplied limits, creates a recharge order through
 * RechargeModel, and then starts payment. Channel "1" goes through the Alipay SDK and channel "3"
 * through WeChat. The order returned by the server is kept in resRechargeSubMoney so that
 * handlePaySucc can open the wallet with its id. Results come back through ZFBCallBackImpl, which
 * is registered on AliPayHelper's broadcast, and onDestroy unregisters it. reqLimitRecharge should
 * finish before reqRechargeChannel, or the default limits apply.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import app.util2.JsonUtils;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.interfaces.RechargeContract;
import com.lanlatro.epark.parking.model.RechargeModel;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.wxapi.AliPayHelper;
import com.lanlatro.epark.wxapi.WechatPayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 充值界面
 */
public class RechargePresenter extends BasePresenter<RechargeContract.IViewSub,RechargeModel>{

    // 充值限额
    public double MAX_RECHARGE = 5000d;
    /**
     * Until reqLimitRecharge overwrites them, the limits are 0 and 5000. A MAX_RECHARGE of 0
     * disables the upper check in reqRechargeChannel.
     */
    public double MIN_RECHARGE = 0;
    /**
     * Set by handleRechargeSucc and read by getOrderIdStr after payment succeeds.
     */
    public ResRechargeSubMoney resRechargeSubMoney;//记录请求创建的充值信息
    private AliPayHelper mAliPayHelper;
    private WechatPayHelper mWechatPayHelper;

    public RechargePresenter(Activity context,RechargeContract.IViewSub view,RechargeModel model) {
        super(context,view,model);
        // Only a RechargeFragment view gets the Alipay helper and its receiver at construction;
        // other views create it lazily.
        if(view instanceof RechargeFragment){
            getAliPayHelper();
        }
    }

    /**
     * Lazily creates the helper and registers its broadcast with ZFBCallBackImpl once, so the
     * success and fail handlers are wired a single time per presenter.
     */
    public AliPayHelper getAliPayHelper() {
        if(mAliPayHelper==null){
            mAliPayHelper = new AliPayHelper();
            mAliPayHelper.setShowToast(false).initBroadcast(mContext, new ZFBCallBackImpl());
        }
        return mAliPayHelper;
    }

    private WechatPayHelper getWechatPayHelper(){
        if(mWechatPayHelper==null){
            mWechatPayHelper = new WechatPayHelper(mContext);
        }
        // This also makes sure the AliPayHelper broadcast with ZFBCallBackImpl exists before a
        // WeChat request is sent.
        getAliPayHelper();
        return mWechatPayHelper;
    }

    @Override
    public void onDestroy() {
        if(mAliPayHelper!=null){
            // Any exception from unregistering is logged and swallowed, so super.onDestroy still
            // runs.
            try{
                mAliPayHelper.unReisterZhiFuRecei(mContext);
            }catch (Exception ex){
                TagUtil.showLogDebug("unregister zhifu receiver");
            }
        }
        super.onDestroy();
    }

    public void reqLimitRecharge() {
        Subscription subscription = getPubModel().reqLimitRecharge()
                .compose(RxUtils.getScheduler(false,mView))
                .subscribe(new BaseSubscriberEx<ResLimitRecharge>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResLimitRecharge res) {
                        // 最大充值金额
                        if(res.SingleMaxPrice>=0)MAX_RECHARGE = res.SingleMaxPrice;
                        // 最小充值金额
                        if(res.SingleMinPrice>=0)MIN_RECHARGE = res.SingleMinPrice;
                        // 显示充值提示信息
                        if(!TextUtils.isEmpty(res.rchgdescription))
                            mView.showLimitTips(res.rchgdescription);
                        // 更新用户余额
                        SettingPreferences.getInstance().setUserBalance(DataFormatUtil.doubleTo2pRTstr(res.balance));
                        mView.showUserBalance();
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 获取充值参数
     */
    public void reqParameterList() {
        Subscription deleteSubscription = mModel.reqParameterList()
                .compose(RxUtils.getScheduler(false,mView))
                .subscribe(new BaseSubscriber<ResBaseList<ResParameterInfo>>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<ResParameterInfo> resInfos) {
                        // Both onUserError and onUnifiedError pass null, so the view must handle a
                        // missing parameter list.
                        mView.showPayParameterInfo(resInfos.data);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showPayParameterInfo(null);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.showPayParameterInfo(null);
                    }
                });
        rxManage.add(deleteSubscription);
    }

    /**
     * 建立本次充值（调用充值接口）
     * @param rechargeType
     * @param moenyStr
     */
    public void reqRechargeChannel(final MultiPayInfo rechargeType, String moenyStr) {
        // An empty string is rejected here; other non-numeric text is rejected when parsed.
        if ("".equals(moenyStr)) {
            mView.showMsg("请输入充值金额");
            return;
        } else {
            double nowMoeny;
            try {
                nowMoeny = Double.parseDouble(moenyStr);
            } catch (NumberFormatException e) {
                mView.showMsg("请输入充值金额");
                return;
            }
            // Zero is checked before the minimum, so "0.00" always gets the zero message even when
            // MIN_RECHARGE is 0. For example, with MIN_RECHARGE 10, "5" gives "充值金额不得少于10.0元!",
            // because the double is concatenated with its decimal.
            if (nowMoeny == 0) {
                mView.showMsg("充值金额不能为0!");
                return;
            } else if (nowMoeny < MIN_RECHARGE) {
                mView.showMsg("充值金额不得少于" + MIN_RECHARGE + "元!");
                return;
            } else if (nowMoeny>MAX_RECHARGE&&MAX_RECHARGE!=0) {
                mView.showMsg("充值金额不得超过" + MAX_RECHARGE + "元!");
                return;
            }
        }
        // Runs only after validation passes, just before the order request.
        mView.setMoneyBtn();
        // The amount keeps the user's original text rather than the parsed double.
        final ParamPayModel paramPayModel = new ParamPayModel(rechargeType,moenyStr,"","0");
        Subscription deleteSubscription = mModel.reqRecharge(paramPayModel)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResRechargeSubMoney>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResRechargeSubMoney res) {
                        // The whole response is handed on, so the payment step has the order and
                        // the SDK fields it needs.
                        handleRechargeSucc(paramPayModel, res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // 友盟分析：充值失败
                        UMAnalyzer.onEvent(mContext, "Topup_failed");
                        // Uses the server's message when present, falling back to "充值失败". The
                        // dialog's callback does nothing.
                        String msg = ex.getMsg();
                        if (TextUtils.isEmpty(msg)) {
                            msg =  "充值失败";
                        }
                        mView.showOnlyMsgDialog(msg, "", new PubDialogHelper.PubDialogListener() {
                                    @Override
                                    public void callBack() {

                                    }
                                },
                                false);
                    }
                });
        rxManage.add(deleteSubscription);
    }

    /**
     * 处理请求充值信息的结果
     * @param paramPayModel
     * @param res
     */
    protected void handleRechargeSucc(ParamPayModel paramPayModel, ResRechargeSubMoney res) {
        // The order is stored before the SDK call, so getOrderIdStr can read it when the payment
        // callback fires. A channel other than "1" or "3" stores the order but starts no payment.
        resRechargeSubMoney = res;
        if ("1".equals(paramPayModel.channel)) {
            getAliPayHelper().requestZhiFuSdk(mContext, res);
        } else if ("3".equals(paramPayModel.channel)){
            handlePayWX(res);
        }
    }

    private String getOrderIdStr() {
        // Returns an empty string when no order was created or its rechargeid is empty.
        return resRechargeSubMoney != null && !TextUtils.isEmpty(resRechargeSubMoney.rechargeid) ? resRechargeSubMoney.rechargeid:"";
    }

    /**支付宝支付回调*/
    private class ZFBCallBackImpl implements AliPayHelper.ZFBCallBack {
        /**
         * Both callbacks log an analytics event before handing off to handlePaySucc or
         * handlePayFail.
         */
        @Override
        public void success() {
            // 友盟分析：充值成功
            UMAnalyzer.onEvent(mContext, "Topup_succeed");
            handlePaySucc();
        }

        @Override
        public void fail() {
            UMAnalyzer.onEvent(mContext, "Topup_failed");
            handlePayFail();
        }
    }

    private void testPay(){
        String wx = "{\"appid\":\"WECHAT_APP_ID\",\"message\":\"充值成功\",\"ngis\":\"SIGN_PLACEHOLDER\",\"noncestr\":\"cx4nkpggfmb34b1n451745294czmuh5a\",\"parampackage\":\"Sign=WXPay\",\"partnerid\":\"PARTNER_ID\",\"prepayid\":\"wx201711211958309e33e9eb570146074876\",\"rechargecode\":\"CZ171121195830111840991133913330\",\"rechargeid\":\"20171121195830111471239974887265\",\"resultcode\":\"\",\"resultmsg\":\"success\",\"runtime\":366,\"sign\":\"SIGN_PLACEHOLDER\",\"state\":1,\"timestamp\":\"1511265510\",\"ts\":1511265510427}";
        ResRechargeSubMoney mWechatResult = JsonUtils.fromJson(wx,ResRechargeSubMoney.class);
        handlePayWX(mWechatResult);
    }


    public void handlePayWX(ResRechargeSubMoney wechatResult) {
        if (wechatResult != null) {
            // The app id is written to a static field on AliPayHelper before the request is sent,
            // so code reading WECHAT_APP_ID sees this order's appid.
            AliPayHelper.WECHAT_APP_ID = wechatResult.appid;
            PayReq req = getPayReq(wechatResult);
            getWechatPayHelper().sendPayReq(req);
        } else {
            mView.showMsg("充值失败");
        }
    }

    /**
     * Copies the server's WeChat fields into a PayReq. The signature comes from wx_sign, and
     * packageValue is always "Sign=WXPay".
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

    /**微信、支付宝支付成功*/
    void handlePaySucc() {
        // Shows the success message, opens the wallet with the current order id, then finishes
        // this activity.
        showPaySuccMsg();
        AppFunctionUtil.toWallet(mContext,getOrderIdStr());
        mContext.finish();
    }

    /**微信、支付宝支付失败*/
    void handlePayFail() {
        mView.showMsg("充值失败");
    }

    /**
     * 已弃用
     * @param rechargeid
     */
    @Deprecated
    private void checkShareDialog2(String rechargeid){
        Subscription subscription = ACache.get(mContext).getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.getScheduler(false,null))
                .map(new Func1<Object, ResPromotionEntity>() {
                    @Override
                    public ResPromotionEntity call(Object object) {
                        if(object != null){
                            ResPromotionMultiEntity res = (ResPromotionMultiEntity) object;
                            if(res.data != null && res.data.recharge != null && !res.data.recharge.isEmpty()){
                                for(ResPromotionEntity entity : res.data.recharge){
                                    if(entity.isDialogDisplay()){
                                        return entity;
                                    }
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new Subscriber<ResPromotionEntity>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        showPaySuccMsg();
                    }

                    @Override
                    public void onNext(ResPromotionEntity res) {
                        if(res != null){
                            mView.showShareDialog(res, rechargeid);
                        } else {
                            showPaySuccMsg();
                        }
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 根据活动ID进行请求后显示分享弹窗
     * @param rechargeid
     */
    private void checkShareDialog(final String rechargeid) {
        final ResPromotionEntity[] result = new ResPromotionEntity[1];
        Subscription subscription = ACache.get(mContext).getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.getScheduler(false,null))
                .flatMap(new Func1<Object, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Object object) {
                        if (object != null) {
                            ResPromotionMultiEntity res = (ResPromotionMultiEntity) object;
                            if (res.data != null && res.data.recharge != null && !res.data.recharge.isEmpty()) {
                                for (ResPromotionEntity entity : res.data.recharge) {
                                    if (entity.isDialogDisplay()) {
                                        result[0] = entity;
                                        break;
                                    }
                                }
                                if (result[0] != null) {
                                    return getPubModel().reqActShow(result[0].id)
                                            .compose(RxUtils.getScheduler(false, mView));
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new BaseSubscriberEx<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if(result[0] != null){
                            mView.showShareDialog(result[0], rechargeid);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(result[0] != null){
                            mView.showShareDialog(result[0], rechargeid);
                        }
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Shared by handlePaySucc and the promotion checks so every success path shows the same text.
     */
    private void showPaySuccMsg(){
        mView.showMsg("您已充值成功");
    }
}
