/*
 * Runs the month-card detail screen's two requests and starts payment. Each request method clears
 * rxManage and subscribes to the model's Observable through RxUtils.getScheduler. On success it
 * forwards the result to the matching view callback. toPay pays a zero amount through the injected
 * PayPresenter and opens PaySubActivity for a positive amount.
 */
package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardDetailContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardDetailModel;

import java.math.BigDecimal;

import rx.Subscription;

public class MonthCardDetailPresenter extends BasePresenter<MonthCardDetailContract.IViewSub, MonthCardDetailModel> {
    /**
     * Set through setPayPresenter after construction; toPay uses it for a zero amount, so it must
     * be set before that happens.
     */
    private PayPresenter payPresenter;

    public MonthCardDetailPresenter(Activity context, MonthCardDetailContract.IViewSub view, MonthCardDetailModel model) {
        super(context, view, model);
    }

    public void setPayPresenter(PayPresenter payPresenter) {
        this.payPresenter = payPresenter;
    }

    /**
     * 计费方案价格信息
     */
    public void getCardDetailInfo(@NonNull String typeid, @Nullable String cardid, @IntRange(from = 1) int num) {
        // Clearing first drops any request still running, including one started by addMonthCard,
        // because both methods share rxManage.
        rxManage.clear();
        Subscription subscribe = mModel.getCardDetailInfo(typeid, cardid, num)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResMonthCardInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResMonthCardInfo resMonthCardInfo) {
                        mView.onCardDetailInfo(resMonthCardInfo);
                    }
                });
        // Keeping the subscription in rxManage lets the next clear() cancel it.
        rxManage.add(subscribe);
    }

    /**
     * 申请月卡
     */
    public void addMonthCard(String carnumber, String cardtypeid, String sectionid,
                             @IntRange(from = 1) int cardnum) {
        rxManage.clear();
        Subscription subscribe = mModel.addMonthCard(carnumber, cardtypeid, sectionid, cardnum)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCardApplyResult>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCardApplyResult resCardApplyResult) {
                        mView.onApplyCardResult(resCardApplyResult);
                    }
                });
        rxManage.add(subscribe);
    }


    public void toPay(String shouldpay, String monthcardid, String sectionname) {
        // BigDecimal compares by value and ignores scale, so "0.00" counts as zero. A shouldpay
        // that is not a number throws NumberFormatException here.
        int compare = new BigDecimal(shouldpay).compareTo(new BigDecimal("0"));
        // compareTo yields -1, 0 or 1 here; a negative amount matches neither branch, so nothing
        // happens.
        if (compare == 0) {
            // 0元用其他方式支付
            payPresenter.payMonthCardOrder(monthcardid, shouldpay, new MultiPayInfo("TYPE_OWN"));
        } else if (compare == 1) {
            //>0的时候 调起支付
            Intent intent = new Intent(mContext, PaySubActivity.class);
            // PaySubActivity reads these extras. The amount goes as a double parsed from the same
            // string, so "12.50" arrives as 12.5.
            intent.putExtra("INTENT_FROM_FLAG", 7);
            intent.putExtra("should_pay_money", Double.parseDouble(shouldpay));
            intent.putExtra("order_address", sectionname);
            intent.putExtra("month_card_id", monthcardid);
            // The result for request code 7 comes back to mContext's onActivityResult.
            mContext.startActivityForResult(intent, 7);
        }
    }
}
