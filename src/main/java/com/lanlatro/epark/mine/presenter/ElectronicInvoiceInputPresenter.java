/*
 * Submits an invoice application built by the input page and closes that page on success. The
 * request goes through ElectronicInvoiceInputModel, the Subscription is kept in rxManage, and
 * failures are left to BaseSubscriber's default handling.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResInvoiceApply;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceInputContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceInputModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 描述：提交开票申请；成功后返回RESULT_OK，开票列表据此刷新
 */
public class ElectronicInvoiceInputPresenter extends BasePresenter<ElectronicInvoiceInputContract.IViewSub, ElectronicInvoiceInputModel> {

    public ElectronicInvoiceInputPresenter(Activity context, ElectronicInvoiceInputContract.IViewSub iView, ElectronicInvoiceInputModel model) {
        super(context, iView, model);
    }

    public void reqApplyInvoice(ResInvoiceApply apply) {
        Subscription s = mModel.reqApplyInvoice(apply)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        // Uses the server's msg when present, otherwise a fixed success text.
                        mView.showMsg(TextUtils.isEmpty(res.msg) ? "提交成功" : res.msg);
                        // setResult must come before finish, or the caller would not receive
                        // RESULT_OK.
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }
                });
        rxManage.add(s);
    }
}
