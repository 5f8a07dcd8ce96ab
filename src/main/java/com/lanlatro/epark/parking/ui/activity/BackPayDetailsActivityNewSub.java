/*
 * Extends the arrears detail screen with different label contents and region-specific payment
 * routes. setData lets the parent fill everything first and then overwrites several labels with
 * the plate, type, entry time and parking time. toPayBack picks a route from the record. It either
 * uploads order info through a second presenter, requests a CCB payment through that presenter, or
 * opens PaySubActivity with extra payment data. The presenter callbacks
 * onUploadOrderArrearsinfoSuccess and CCBPaySuccess carry those first two routes on to their next
 * step.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.ccb.ccbnetpay.CcbMorePay;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.interfaces.UploadOrderArrearsinfoContract;
import com.lanlatro.epark.parking.model.UploadOrderArrearsinfoModel;
import com.lanlatro.epark.parking.presenter.UploadOrderArrearsinfoPresenter;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

import java.util.Map;

/**
 * 欠费详情
 */
public final class BackPayDetailsActivityNewSub extends BackPayDetailsActivityNew implements UploadOrderArrearsinfoContract.IViewSub {
    /**
     * This second presenter handles the upload and CCB routes. It is created next to the parent's
     * presenter.
     */
    private UploadOrderArrearsinfoPresenter uploadOrderArrearsinfoPresenter;

    @Override
    public void initPresenter() {
        // The parent's presenter is still built here because initReq uses it for the detail
        // request.
        super.initPresenter();
        uploadOrderArrearsinfoPresenter = new UploadOrderArrearsinfoPresenter(this, this, new UploadOrderArrearsinfoModel());
    }

    @Override
    public void setData(ResBackDetail info) {
        // The parent runs first so the discount panel and the remaining labels keep its values.
        // The lines below then overwrite the same TextViews, so this order matters.
        super.setData(info);
        backdecode.setText(info.carplate);//"车牌号码"
        berthcode.setText(info.getCarTypeName());//"欠费类型"
        backdetime.setText(DateDeserializer.longDateToStr2(info.intime));//入场时间
        backdestop.setText(info.parktime);//停车时长
        backdeplace.setText(info.secname);//"停车地点"
        backdeprice.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.shouldpay)));//实际应缴金额

    }

    @Override
    protected void toPayBack(String shouldpay, String couponno) {
        // The checks run in order, so a record that matches isJiangning never reaches the
        // isGaoChun branch. The CCB branch uses mInfo.shouldpay, not the shouldpay argument.
        if (mInfo.isJiangning()) {
            uploadOrderArrearsinfoPresenter.uploadOrderArrearsinfo(mInfo.ordercode, mInfo.orderid, mArrearsId, mInfo.cantonid, "2");
        } else if (mInfo.isGaoChun()) {//高淳接口,从这里拉起插件
            uploadOrderArrearsinfoPresenter.ccbPayment(mInfo.shouldpay, mInfo.orderid);
        } else {
            toPayBack2(shouldpay, couponno);
        }
    }

    /**
     * {@link BackPayDetailsActivityNew#toPayBack()}
     */
    protected void toPayBack2(String shouldpay, String couponno) {
        // Builds the same intent as the parent's toPayBack(String, String) and adds the order
        // code, canton id and a ParkingPaymentInfo.
        if (null == mInfo || null == mArrearsId || mArrearsId.isEmpty()) {
            return;
        }
        try {
            Intent payIntent = new Intent(mContext, PaySubActivity.class);
            payIntent.putExtra("INTENT_FROM_FLAG", 3);
            payIntent.putExtra(ARREARS_MONEY, Double.parseDouble(shouldpay));
            payIntent.putExtra(ARREARS_ORDER_ID, mInfo.orderid);
            payIntent.putExtra(ARREARS_BOOKRECORD_ID, mInfo.bookrecordid);
            payIntent.putExtra(ARREARS_ARREARS_ID, mArrearsId);
            payIntent.putExtra(ARREARS_ADDRESS, mContext.getString(R.string.string_arrears).concat("-") + mInfo.secname);
            if (null != couponno && !couponno.isEmpty())
                payIntent.putExtra(ARREARS_COUPONNO, couponno);

            // The payment info object carries the canton, order id and order code under
            // "nj_data_object". The code and canton are also sent as separate extras.
            ParkingPaymentInfo parkingPaymentInfo = new ParkingPaymentInfo();
            parkingPaymentInfo.cantonid = mInfo.cantonid;
            parkingPaymentInfo.orderid = mInfo.orderid;
            parkingPaymentInfo.ordercode = mInfo.ordercode;
            payIntent.putExtra("ordercode", mInfo.ordercode);
            payIntent.putExtra("cantonid", mInfo.cantonid);
            payIntent.putExtra("nj_data_object", parkingPaymentInfo);
            // When isJiangNing is true this screen is closed, not left waiting in
            // onActivityResult. The payment activity is still started on the next line.
            if (parkingPaymentInfo.isJiangNing()) {
                finish();
            }
            mContext.startActivityForResult(payIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadOrderArrearsinfoFail() {

    }

    @Override
    public void onUploadOrderArrearsinfoSuccess(String cantonId, String orderId, String ordercode, String url) {
        // The canton and order id are copied from mInfo, not from the callback arguments. The
        // returned url becomes dockingpay, and orderId is sent as "nj_order_id".
        ParkingPaymentInfo parkingPaymentInfo = new ParkingPaymentInfo();
        parkingPaymentInfo.cantonid = mInfo.cantonid;
        parkingPaymentInfo.orderid = mInfo.orderid;
        parkingPaymentInfo.dockingpay = url;
        Intent inCheck = new Intent(this, PaySubActivity.class);
        inCheck.putExtra("INTENT_FROM_FLAG", 3);
        inCheck.putExtra("nj_data_object", parkingPaymentInfo);
        inCheck.putExtra("nj_order_id", orderId);
        if (parkingPaymentInfo.isJiangNing()) {
            finish();
        }
        startActivityForResult(inCheck, 3);
    }

    /**
     * 高淳CCB：拉起建行支付插件
     *
     * @param url 支付参数
     */
    @Override
    public void CCBPaySuccess(String url) {
        // Passes the payment parameter string to the CcbMorePay plugin. If the result's ERRCODE
        // equals "000000" the screen closes, and for any other code ERRMSG is shown. onFailed
        // shows its message.
        CcbMorePay.getInstance().pay(mContext, url, new CcbPayResultListener() {
            @Override
            public void onSuccess(Map<String, String> result) {
                // Logs the whole result map before checking it.
                Log.e("onSuccess: ", result.toString());
                if ("000000".equals(result.get("ERRCODE"))) {
                    finish();
                } else {
                    showMsg(result.get("ERRMSG"));
                }
            }

            @Override
            public void onFailed(String s) {
                showMsg(s);
            }
        });
    }
}
