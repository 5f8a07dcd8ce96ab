/*
 * Submits a complaint or feedback text through ComplaintModel and reports every outcome back to
 * the view. Each call subscribes once and stores the Subscription in rxManage; complaintSuccess()
 * runs on success and on both error paths, so the view always hears back.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.interfaces.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 描述：提交投诉/意见反馈；成功后关闭页面，失败时提示并恢复提交按钮
 */
public class ComplaintPresenter extends BasePresenter<ComplaintContract.IViewSub, ComplaintModel> {

    public ComplaintPresenter(Activity context, ComplaintContract.IViewSub iView, ComplaintModel model) {
        super(context, iView, model);
    }

    /**
     * Convenience overload that sends a null opinion type.
     */
    public void reqComplaint(String content) {
        reqComplaint(content, null);
    }

    public void reqComplaint(String content, String opinionType) {
        Subscription s = mModel.reqComplaint(content, opinionType)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        // The server's msg wins; an empty or null msg falls back to a fixed
                        // success text.
                        mView.showMsg(TextUtils.isEmpty(res.msg) ? "提交成功" : res.msg);
                        mView.complaintSuccess();
                        // The page is closed only after the view has been told, so
                        // complaintSuccess runs while the activity is still open.
                        mContext.finish();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // The default error handling runs first, then the view is notified just as
                        // on success; onUnifiedError below does the same.
                        super.onUserError(ex);
                        mView.complaintSuccess();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        mView.complaintSuccess();
                    }
                });
        rxManage.add(s);
    }
}
